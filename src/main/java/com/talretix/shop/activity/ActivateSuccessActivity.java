/*
 * Shows the result after a card is activated. onCreate reads the type, amount and balance extras
 * into the title and two text lines, and onClick closes the screen from either button, opening the
 * wallet screen first when the wallet button was tapped.
 */
package com.talretix.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KaoLaQianBaoActivity;

/**
 * 激活成功 after a scanned card was activated; type 1 is a recharge card: the amount put into the
 * wallet (orderMoney) and the balance now (keYongJinE).
 */
public class ActivateSuccessActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activate_success_shop);
		// With no "type" extra the default of 1 applies, so the screen reads as a recharge-card
		// success.
		int type = getIntent().getIntExtra("type", 1);
		String orderMoney = getIntent().getStringExtra("orderMoney");
		String keYongJinE = getIntent().getStringExtra("keYongJinE");
		showView(type == 1 ? "充值成功" : "激活成功", View.VISIBLE, View.GONE, View.GONE);

		((TextView) findViewById(R.id.tv_activate_title)).setText(type == 1 ? "充值卡激活成功" : "激活成功");
		((TextView) findViewById(R.id.tv_activate_money)).setText(TextUtils.isEmpty(orderMoney) ? "" : "充值金额：￥" + orderMoney);
		((TextView) findViewById(R.id.tv_activate_yue)).setText(TextUtils.isEmpty(keYongJinE) ? "" : "钱包余额：￥" + keYongJinE);
		findViewById(R.id.btn_activate_qianbao).setOnClickListener(this);
		findViewById(R.id.btn_activate_wancheng).setOnClickListener(this);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		// Both buttons reach finish(), so this screen is removed either way; only the wallet
		// button starts KaoLaQianBaoActivity before closing.
		if (v.getId() == R.id.btn_activate_qianbao) {
			startActivity(KaoLaQianBaoActivity.class);
		}
		finish();
	}
}
