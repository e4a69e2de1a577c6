/*
 * Confirms a finished voucher activation and tells any subscribed voucher lists to reload.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.event.RefreshJuan;

import de.greenrobot.event.EventBus;

/**
 * 激活成功: a voucher was activated into a class; the voucher lists reload (RefreshJuan).
 */
public class JiHuoSuccessfulActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jihuo_successful_n);
		showView("激活成功", View.VISIBLE, View.GONE, View.GONE);
		// Posted once on creation, before the user touches anything, so the lists refresh even
		// when the screen is left with the back key instead of the button.
		EventBus.getDefault().post(new RefreshJuan());
		findViewById(R.id.btn_jihuo_wancheng).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button only closes the screen; nothing more is sent.
				finish();
			}
		});
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
