/*
 * Shows a consult dialog with two rows and passes the choice to an ICallBack. The chat row calls
 * cancel, and the phone row calls confirm; its label shows the number given to the constructor.
 */
package com.talretix.weidianstudent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.talretix.ruanko.R;
import com.talretix.weidianstudent.utils.ICallBack;

public class ZiXunDialog extends Dialog implements OnClickListener{

	private ICallBack iCallBack;
	private TextView take_phone;
	private String phone;

	public ZiXunDialog(Context context, int theme, ICallBack iCallBack, String phone) {
		super(context, theme);
		this.iCallBack = iCallBack;
		this.phone = phone;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_zixun);
		initView();
		
	}

	public void initView() {
		findViewById(R.id.to_chat_ly).setOnClickListener(this);
		findViewById(R.id.take_phone_ly).setOnClickListener(this);
		take_phone = (TextView)findViewById(R.id.take_phone_txt);
		// The number is read when the dialog is first created, so it must come through the
		// constructor; a null phone shows as "null".
		take_phone.setText("电话咨询（"+phone+"）");
	}

	@Override
	public void onClick(View view) {
		// Neither branch dismisses the dialog; that is left to the callback.
		switch (view.getId()){
			case R.id.to_chat_ly:
				iCallBack.cancel();
				break;
			case R.id.take_phone_ly:
				iCallBack.confirm();
				break;
		}
	}
}
