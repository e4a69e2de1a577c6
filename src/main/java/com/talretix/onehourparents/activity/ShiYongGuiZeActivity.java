/*
 * Shows a voucher's usage rules: the string extra "shiYongGuiZe" goes into a single TextView under
 * the 使用规则 title.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

/**
 * 使用规则 of a voucher: the text the caller passes as "shiYongGuiZe".
 */
public class ShiYongGuiZeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shiyong_guize_n);
		showView("使用规则", View.VISIBLE, View.GONE, View.GONE);
		((TextView) findViewById(R.id.tv_shiyong_guize)).setText(getIntent().getStringExtra("shiYongGuiZe"));
	}

	@Override
	protected void setStatusBar() {
		// Lets the title bar be padded for the system status bar.
		line_title.setFitsSystemWindows(true);
	}
}
