/*
 * Shows the points-rules menu and opens one of three rule screens for whichever entry is tapped;
 * the screen keeps no state of its own.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

/**
 * 积分规则: leads to the three rule pages (what points are, how they are counted, how to use them).
 */
public class IntegralRuleActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_rule_n);
		showView("积分规则", View.VISIBLE, View.GONE, View.GONE);
		findViewById(R.id.tv_integral_what).setOnClickListener(this);
		findViewById(R.id.tv_integral_calculate).setOnClickListener(this);
		findViewById(R.id.tv_integral_usage).setOnClickListener(this);
	}

	@Override
	protected void setStatusBar() {
		// Lets the title bar take the system window insets, so it is laid out below the status bar
		// rather than under it.
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here do nothing; each case opens its screen through the base class's
		// startActivity(Class) helper.
		switch (v.getId()) {
		case R.id.tv_integral_what:
			startActivity(IntegralWhatActivity.class);
			break;
		case R.id.tv_integral_calculate:
			startActivity(IntegralCalculateActivity.class);
			break;
		case R.id.tv_integral_usage:
			startActivity(IntegralUsageActivity.class);
			break;
		}
	}
}
