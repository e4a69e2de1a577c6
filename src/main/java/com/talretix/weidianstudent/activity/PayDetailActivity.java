/*
 * Shows the course and student details from extras and pays the registration deposit. onResume
 * refreshes the wallet balance and the password flag; the pay button then leads to setting a
 * password, topping up the shortfall, or entering the password. A password the server accepts runs
 * baoMing, which posts the registration; a rejected one reopens the prompt. A successful answer
 * closes the screen.
 */
package com.talretix.weidianstudent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.QianBaoZhiFuUtil;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

/**
 * 预报名付费: pays the course deposit from the Kaola wallet (payment password checked by the
 * server), then registers with the deposit: SAVETRADE, or URL_TUOGUANPAY for an after-school
 * care course (extra "tg").
 */
public class PayDetailActivity extends UIFragmentActivity implements View.OnClickListener {

	/** A payment password is set; from URL_WODEYUE, and set by SetPayPswActivity. */
	public static boolean mimaOk = false;
	/**
	 * Request code handed to the top-up screen; the balance is reread in onResume when this screen
	 * comes back.
	 */
	private static final int REQUEST_CHONGZHI = 88;

	private TextView tv_pay_yue;

	private boolean tg;
	private String studentId;
	private String studentName;
	private String studentPhone;
	private String studentRemark;
	private String brokerCode;
	private String courseId;
	private double deposit;
	/**
	 * Balance as text from the last wallet query; null until the first answer arrives.
	 */
	private String keYongJinE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_detail_yubaoming);
		setTitle("支付预报名费");

		tg = getIntent().getBooleanExtra("tg", false);
		studentId = getIntent().getStringExtra("studentId");
		studentName = getIntent().getStringExtra("studentName");
		studentPhone = getIntent().getStringExtra("studentPhone");
		studentRemark = getIntent().getStringExtra("studentRemark");
		brokerCode = getIntent().getStringExtra("brokerCode");
		courseId = getIntent().getStringExtra("courseId");
		// A missing "deposit" extra gives 0.
		deposit = getIntent().getDoubleExtra("deposit", 0);
		String classAvatar = getIntent().getStringExtra("classAvatar");

		((TextView) findViewById(R.id.tv_pay_course_name)).setText(getIntent().getStringExtra("courseName"));
		((TextView) findViewById(R.id.tv_pay_class_name)).setText(getIntent().getStringExtra("className"));
		((TextView) findViewById(R.id.tv_pay_pre_num)).setText("已有" + getIntent().getIntExtra("preNum", 0) + "人预报名");
		((TextView) findViewById(R.id.tv_pay_start_time)).setText("开课时间：" + getIntent().getStringExtra("startTime"));
		((TextView) findViewById(R.id.tv_pay_course_times)).setText("课次：" + getIntent().getIntExtra("courseTimes", 0) + "次");
		((TextView) findViewById(R.id.tv_pay_price)).setText("课程价格：￥" + StringFormatUtil.moneyToStr(getIntent().getDoubleExtra("price", 0)));
		((TextView) findViewById(R.id.tv_pay_student)).setText("报读学生：" + studentName + "  " + studentPhone);
		((TextView) findViewById(R.id.tv_pay_deposit)).setText("预报名费：￥" + StringFormatUtil.moneyToStr(deposit));
		tv_pay_yue = (TextView) findViewById(R.id.tv_pay_yue);
		if (!TextUtils.isEmpty(classAvatar)) {
			Picasso.with(mContext).load(classAvatar).into((ImageView) findViewById(R.id.iv_pay_class_avatar));
		}
		findViewById(R.id.btn_pay_deposit).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so after topping up or setting a password the balance and mimaOk
		// are current before the next tap.
		QianBaoZhiFuUtil.huoQuYuE(mContext, DemoApplication.getInstance().landUser.yongHuId, new QianBaoZhiFuUtil.YuECallBack() {
			@Override
			public void onYuE(String jinE, boolean youMiMa) {
				keYongJinE = jinE;
				mimaOk = youMiMa;
				tv_pay_yue.setText("钱包余额：￥" + keYongJinE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The checks run in order: a password must exist first, then the balance must cover the
		// deposit; with a balance of "30.00" and a deposit of 50, the top-up is asked for 20.0.
		if (!mimaOk) {
			QianBaoZhiFuUtil.sheZhiMiMa(this);
		} else if (TextUtils.isEmpty(keYongJinE) || QianBaoZhiFuUtil.toDouble(keYongJinE) < deposit) {
			QianBaoZhiFuUtil.chongZhi(this, deposit - QianBaoZhiFuUtil.toDouble(keYongJinE), REQUEST_CHONGZHI);
		} else {
			shuRuMiMa();
		}
	}

	private void shuRuMiMa() {
		QianBaoZhiFuUtil.shuRuMiMa(this, "预报名费", "￥" + StringFormatUtil.moneyToStr(deposit), new QianBaoZhiFuUtil.MiMaCallBack() {
			@Override
			public void onMiMa(String zhiFuMiMa) {
				// The first Runnable registers once the password matches; the second reopens the
				// password prompt so the user can try again.
				QianBaoZhiFuUtil.heDuiMiMa(PayDetailActivity.this, DemoApplication.getInstance().landUser.yongHuId, zhiFuMiMa,
						new Runnable() {
							@Override
							public void run() {
								baoMing();
							}
						}, new Runnable() {
							@Override
							public void run() {
								shuRuMiMa();
							}
						});
			}
		});
	}

	/** Registers with the deposit paid from the wallet; success is code 0. */
	private void baoMing() {
		RequestParams params = new RequestParams();
		params.put("courseId", courseId);
		params.put("payName", studentName);
		params.put("payPhone", studentPhone);
		// Remark and broker code are sent only when non-empty.
		if (!TextUtils.isEmpty(studentRemark)) {
			params.put("message", studentRemark);
		}
		if (!TextUtils.isEmpty(brokerCode)) {
			params.put("agentPhone", brokerCode);
		}
		params.put("studentId", studentId);
		params.put("ruankuUserName", DemoApplication.getInstance().parentInfo.ruankoUserName);
		params.put("role", 1);
		params.put("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
		// Locale.US keeps a dot as decimal separator on any device; a deposit of 50 is sent as
		// "50.00" and 12.5 as "12.50".
		params.put("money", String.format(java.util.Locale.US, "%.2f", deposit));
		showProgressDialog();
		// The "tg" extra picks the after-school care endpoint; otherwise the normal trade endpoint
		// is used.
		HttpUtil.startHttp(this, tg ? CommLinUtils.URL_TUOGUANPAY : CommLinUtils.SAVETRADE, params, new HttpUtil.HttpCallBack() {
			@Override
			public void onOk(JSONObject json) {
				dismissProgressDialog();
				// A missing code counts as −1, so only an explicit 0 closes the screen; any other
				// answer shows the server's msg and stays here.
				if (json.optInt("code", -1) == 0) {
					showToast("预报名成功，稍后机构老师将会联系您");
					finish();
				} else {
					showToast(json.optString("msg"));
				}
			}

			@Override
			public void onFail() {
				// A network failure only closes the dialog, leaving the user free to tap pay
				// again.
				dismissProgressDialog();
			}
		});
	}
}
