/*
 * Shows the total amount received from the launching intent and sends the user on to recharge or
 * withdrawal. Recharge is started for a result with request code 1, and a successful return closes
 * this screen. Withdrawal forwards both amounts and closes this screen at once.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

public class BalanceActivity extends BaseActivity implements android.view.View.OnClickListener {

	private Intent intent;
	private TextView tv_zongJinE;
	private String zongJinE;
	private String keYongYuE;
	private static final int code =1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		findViewById(R.id.btn_chongzhi).setOnClickListener(this);
		findViewById(R.id.btn_tixian).setOnClickListener(this);
		tv_zongJinE = (TextView) findViewById(R.id.tv_zongJinE);

		zongJinE = getIntent().getStringExtra("zongJinE");
		// The available amount arrives under the key keYongJinE but is forwarded to the withdrawal
		// screen under keYongYuE.
		keYongYuE = getIntent().getStringExtra("keYongJinE");
		tv_zongJinE.setText(zongJinE);
		showView("考拉钱包",View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the recharge screen closes this one; a cancelled recharge leaves
		// the balance showing.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_chongzhi:
			intent = new Intent(mContext, ChongZhiActivity.class);
			startActivityForResult(intent, 1);
			break;

		case R.id.btn_tixian:

			intent = new Intent(mContext, MeTiXianActivity.class);
			intent.putExtra("zongJinE", zongJinE);
			intent.putExtra("keYongYuE", keYongYuE);
			startActivity(intent);
			// Finishing here removes this screen from the back stack, so leaving the withdrawal
			// screen does not come back to it.
			finish();


			break;

		default:
			break;
		}

	}

}
