/*
 * Shows how far a transfer into the wallet has got, using the step number and two time strings
 * from the starting Intent, and closes when the finish button is tapped. A time line stays empty
 * when its string is missing. The second time reads as a completion time from step 3 on, and as an
 * expected time before that.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

/**
 * 转入详情 of an ERP-to-wallet transfer: steps 1 提交, 2 处理中, 3 成功, the reached ones
 * highlighted ("step"), with the application and expected completion times.
 */
public class ZhuanRuJieGuoDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanru_jieguo_n);
		showView("转入详情", View.VISIBLE, View.GONE, View.GONE);
		// Defaults to 1 when the extra is absent, so only the first label turns green.
		int step = getIntent().getIntExtra("step", 1);
		String shenQingShiJian = getIntent().getStringExtra("shenQingShiJian");
		String yuJiWanChengShiJian = getIntent().getStringExtra("yuJiWanChengShiJian");

		int[] ids = { R.id.tv_zhuanru_step1, R.id.tv_zhuanru_step2, R.id.tv_zhuanru_step3 };
		// Label i is green when i < step. Step 2 colours the first two labels and leaves the third
		// gray; step 0 leaves all three gray, and any step above 3 colours all three.
		for (int i = 0; i < ids.length; i++) {
			((TextView) findViewById(ids[i])).setTextColor(getResources().getColor(i < step ? R.color.main_green : R.color.low_gray));
		}
		((TextView) findViewById(R.id.tv_zhuanru_shenqing_shijian))
				.setText(TextUtils.isEmpty(shenQingShiJian) ? "" : "申请时间：" + shenQingShiJian);
		((TextView) findViewById(R.id.tv_zhuanru_yuji_shijian))
				.setText(TextUtils.isEmpty(yuJiWanChengShiJian) ? "" : (step >= 3 ? "完成时间：" : "预计完成时间：") + yuJiWanChengShiJian);
		findViewById(R.id.btn_zhuanru_wancheng).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Makes the title bar fit the system windows.
	 */
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
