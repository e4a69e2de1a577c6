/*
 * Base screen that wraps each subclass layout under a shared title bar and offers a reused
 * centered toast and a loading dialog. A subclass calls setContentView(layout) first. That call
 * inflates the frame, places the layout inside ui_content and makes left_button call finish().
 * setTitle reaches the bar only once title_text exists, and onDestroy dismisses any dialog still
 * open.
 */
package com.talretix.weidianstudent.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.onehourparents.view.CustomProgressDialog;
import com.talretix.ruanko.R;

/**
 * 微店页面的父类：标题栏（返回键 left_button、标题）包住页面自己的布局，另有提示和加载框。
 */
public class UIFragmentActivity extends FragmentActivity {

	/**
	 * Set to this in onCreate, so it is null before super.onCreate has run in a subclass.
	 */
	public Context mContext;
	/** 标题栏返回键（id left_button），默认关闭页面 */
	public ImageView left_button;
	private TextView title_text;
	private View ui_title_bar;
	private CustomProgressDialog pd;
	private Toast mToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/**
	 * Puts the screen's layout under the shared title bar.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// A window feature must be requested before any content is added, so this override has to
		// be the screen's first content call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View root = View.inflate(this, R.layout.ui_fragment_activity, null);
		FrameLayout content = (FrameLayout) root.findViewById(R.id.ui_content);
		// Inflating with the FrameLayout as parent and attach true applies the layout's own layout
		// params and adds it to the frame.
		getLayoutInflater().inflate(layoutResID, content, true);
		ui_title_bar = root.findViewById(R.id.ui_title_bar);
		title_text = (TextView) root.findViewById(R.id.title_text);
		left_button = (ImageView) root.findViewById(R.id.left_button);
		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		super.setContentView(root);
		// Applies any title set before this call, or the activity's default label otherwise.
		title_text.setText(getTitle());
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Before setContentView the field is null; the title is then copied from getTitle() when
		// the layout is built.
		if (title_text != null) {
			title_text.setText(title);
		}
	}

	public void setTitleBarVisible(boolean visible) {
		if (ui_title_bar != null) {
			ui_title_bar.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/** A new message replaces the one showing. */
	public void showToast(String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}

	public void showProgressDialog() {
		if (pd == null) {
			pd = CustomProgressDialog.createDialog(this);
		}
		pd.setMessage("努力加载中...");
		pd.setCanceledOnTouchOutside(true);
		// While the activity is finishing, the dialog is created and kept but not shown.
		if (!isFinishing()) {
			pd.show();
		}
	}

	public void dismissProgressDialog() {
		if (pd != null) {
			pd.dismiss();
			// Clearing pd makes the next showProgressDialog build a fresh dialog.
			pd = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog from outliving its window.
		dismissProgressDialog();
		super.onDestroy();
	}
}
