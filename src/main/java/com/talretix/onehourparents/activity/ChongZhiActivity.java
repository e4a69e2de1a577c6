/*
 * Reads a top-up amount, checks its format and that it is above zero, then opens Activity_Pay for
 * a result. The current balance loads in the background while the user types; it is only shown and
 * is not used for the check. The payment screen does the paying, and this screen only reacts when
 * that screen reports success.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.QianBaoZhiFuUtil;

/**
 * 充值: tops up the Kaola wallet through Activity_Pay (caoZuoLeiXing 0). A done top-up returns
 * RESULT_OK to the caller and closes this screen.
 */
public class ChongZhiActivity extends BaseActivity {

	/**
	 * Passed to startActivityForResult and matched again in onActivityResult, so only results from
	 * the payment screen close this one.
	 */
	private static final int REQUEST_PAY = 1;

	private TextView tv_chongzhi_yue;
	private EditText et_chongzhi_jine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhi_qianbao);
		showView("充值", View.VISIBLE, View.GONE, View.GONE);
		tv_chongzhi_yue = (TextView) findViewById(R.id.tv_chongzhi_yue);
		et_chongzhi_jine = (EditText) findViewById(R.id.et_chongzhi_jine);
		findViewById(R.id.btn_chongzhi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chongZhi();
			}
		});
		// The balance arrives asynchronously, so the label keeps its layout text until the
		// callback runs; the password flag is ignored here.
		QianBaoZhiFuUtil.huoQuYuE(mContext, application.landUser.yongHuId, new QianBaoZhiFuUtil.YuECallBack() {
			@Override
			public void onYuE(String keYongJinE, boolean youMiMa) {
				tv_chongzhi_yue.setText("￥" + keYongJinE);
			}
		});
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	private void chongZhi() {
		String jinE = et_chongzhi_jine.getText().toString().trim();
		if (TextUtils.isEmpty(jinE)) {
			showToast("请输入充值金额");
			return;
		}
		// Accepts digits with an optional point and at most two decimals, e.g. "12", "12.5", ".5";
		// "12.345" and "1,5" fail. A lone "." also fits the pattern because both parts may be
		// empty, so it is rejected separately before parseFloat would throw on it.
		if (!jinE.matches("\\d*(\\.\\d{0,2})?") || ".".equals(jinE)) {
			showToast("请输入正确的金额");
			return;
		}
		float jinQian = Float.parseFloat(jinE);
		// "0" and "0.00" pass the pattern but parse to 0, so they are stopped here.
		if (jinQian <= 0) {
			showToast("金额不能为0");
			return;
		}
		Intent intent = new Intent(mContext, Activity_Pay.class);
		intent.putExtra("yongHuId", application.landUser.yongHuId);
		intent.putExtra("caoZuoLeiXing", 0);
		intent.putExtra("caoZuoId", "");
		// The same float goes out under both jinQian and total_fee.
		intent.putExtra("jinQian", jinQian);
		intent.putExtra("total_fee", jinQian);
		intent.putExtra("miaoShu", "考拉钱包充值");
		intent.putExtra("subject", "考拉钱包充值");
		intent.putExtra("body", "考拉钱包充值");
		startActivityForResult(intent, REQUEST_PAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed payment leaves this screen open, so the user can change the amount
		// and try again.
		if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
			showToast("充值成功");
			setResult(RESULT_OK);
			finish();
		}
	}
}
