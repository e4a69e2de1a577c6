/*
 * Confirmation dialog built from the alertdialog_voucher layout, with a title, a message, an
 * avatar image and cancel and confirm buttons. Button clicks go only to the ClickListener given to
 * the constructor. onCreate assigns the views, so setMessage must be called after the dialog has
 * been created, for example after show(); before that the text views are still null.
 */
package com.talretix.onehourparents.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.squareup.picasso.Picasso;

public class MyAlertDialog extends AlertDialog {

	private ImageView img_voucher_touxiang;
	private TextView tv_voucher_content;
	private TextView tv_voucher_title;
	private TextView tv_cancel;
	private TextView tv_queren;
	private Context context;
	private ClickListener listener;

	// 自定义一个Listener对象
	public interface ClickListener {
		public void cancel();

		public void confirm();
	}

	public MyAlertDialog(Context context, ClickListener listener) {
		super(context);

		this.context = context;
		this.listener = listener;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.alertdialog_voucher);
		tv_voucher_title = (TextView) findViewById(R.id.tv_voucher_title);
		tv_voucher_content = (TextView) findViewById(R.id.tv_voucher_content);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_queren = (TextView) findViewById(R.id.tv_queren);
		// 头像
		img_voucher_touxiang = (ImageView) findViewById(R.id.img_voucher_touxiang);

		// Neither button dismisses the dialog here; the listener has to do that if it is wanted.
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 调用自定义Listener对象的cancel方法处理事件
				listener.cancel();
			}
		});
		tv_queren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 调用自定义Listener对象的confirm方法处理事件
				listener.confirm();
			}
		});

		// 实现dialog的透明
		Window window = getWindow();
		window.setBackgroundDrawable(new BitmapDrawable());

	}

	public void setMessage(String title, String message, String imgUrl) {

		// A null title or message is shown as a single space. Picasso loads the image
		// asynchronously and shows ic_jiazhang while it loads and when loading fails.
		if (title == null) {
			title = " ";
		}
		if (message == null) {
			message = " ";
		}
		tv_voucher_title.setText(title);
		tv_voucher_content.setText(message);

		Picasso.with(context).load(imgUrl).placeholder(R.drawable.ic_jiazhang).error(R.drawable.ic_jiazhang).into(img_voucher_touxiang);
	}

}
