/*
 * Buys a live lesson from the wallet, either one lesson at keChengShouJia or, when both ticket
 * fields are positive, a ticket at taoPiaoJiaGe. onResume fetches the balance and whether a
 * payment password exists into keYongJinE and youMiMa. A tap on the buy button then goes one of
 * three ways: to password setup, to a top-up of the shortfall, or to password entry. A password
 * the server accepts leads to gouMai, which posts the purchase; a rejected one opens the prompt
 * again. jiaGe reads the radio state on each call, so the price shown, compared and sent follows
 * the current choice.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ZbYueBean;
import com.talretix.onehourparents.bean.ZhiBoTangBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.QianBaoZhiFuUtil;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

/**
 * 购买直播课 after the free trial: the lesson (keChengShouJia) or, when offered, the ticket of
 * taoPiaoKeCiShu lessons (taoPiaoJiaGe), paid from the Kaola wallet (URL_YUEZHIFUFORZHIBOKEAPP)
 * once the server has checked the payment password.
 */
public class PayDirectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code handed to the wallet top-up flow.
	 */
	private static final int REQUEST_CHONGZHI = 88;

	private RadioButton rb_zb_taopiao;
	private TextView tv_zb_yue;

	/**
	 * Read from the Parcelable extra "bean" and dereferenced in onCreate with no check, so callers
	 * must pass it.
	 */
	private ZhiBoTangBean.JiaZhangKeBiaoListBean mBean;
	/**
	 * Null until the first balance callback arrives.
	 */
	private String keYongJinE;
	/**
	 * False until the balance callback says otherwise, so a tap before the answer arrives goes to
	 * password setup.
	 */
	private boolean youMiMa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_direct_zhibo);
		showView("购买课程", View.VISIBLE, View.GONE, View.GONE);
		mBean = getIntent().getParcelableExtra("bean");

		((TextView) findViewById(R.id.tv_zb_kecheng)).setText(mBean.keChengMingCheng);
		((TextView) findViewById(R.id.tv_zb_laoshi)).setText("老师：" + (mBean.laoShiXingMing == null ? "" : mBean.laoShiXingMing));
		((TextView) findViewById(R.id.tv_zb_banji)).setText("班级：" + (mBean.banJiMingCheng == null ? "" : mBean.banJiMingCheng));
		((TextView) findViewById(R.id.tv_zb_shijian)).setText("上课时间：" + (mBean.qiShiShiJian == null ? "" : mBean.qiShiShiJian));
		((RadioButton) findViewById(R.id.rb_zb_danci)).setText("单次购买 ￥" + StringFormatUtil.moneyToStr(mBean.keChengShouJia));
		rb_zb_taopiao = (RadioButton) findViewById(R.id.rb_zb_taopiao);
		// The ticket choice is hidden unless both the price and the lesson count are positive.
		if (mBean.taoPiaoJiaGe > 0 && mBean.taoPiaoKeCiShu > 0) {
			rb_zb_taopiao.setText("套票" + mBean.taoPiaoKeCiShu + "次课 ￥" + StringFormatUtil.moneyToStr(mBean.taoPiaoJiaGe));
		} else {
			rb_zb_taopiao.setVisibility(View.GONE);
		}
		tv_zb_yue = (TextView) findViewById(R.id.tv_zb_yue);
		findViewById(R.id.btn_zb_goumai).setOnClickListener(this);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the balance and password state are fetched again after the
		// top-up or password-setup screens return.
		QianBaoZhiFuUtil.huoQuYuE(mContext, application.landUser.yongHuId, new QianBaoZhiFuUtil.YuECallBack() {
			@Override
			public void onYuE(String jinE, boolean mimaOk) {
				keYongJinE = jinE;
				youMiMa = mimaOk;
				tv_zb_yue.setText("钱包余额：￥" + keYongJinE);
			}
		});
	}

	private double jiaGe() {
		// With the ticket checked and taoPiaoJiaGe at 300 this returns 300; otherwise it returns
		// the single-lesson price.
		return rb_zb_taopiao.isChecked() ? mBean.taoPiaoJiaGe : mBean.keChengShouJia;
	}

	@Override
	public void onClick(View v) {
		if (!youMiMa) {
			QianBaoZhiFuUtil.sheZhiMiMa(this);
		} else if (TextUtils.isEmpty(keYongJinE) || QianBaoZhiFuUtil.toDouble(keYongJinE) < jiaGe()) {
			QianBaoZhiFuUtil.chongZhi(this, jiaGe() - QianBaoZhiFuUtil.toDouble(keYongJinE), REQUEST_CHONGZHI);
		} else {
			shuRuMiMa();
		}
	}

	private void shuRuMiMa() {
		QianBaoZhiFuUtil.shuRuMiMa(this, "购买课程", "￥" + StringFormatUtil.moneyToStr(jiaGe()), new QianBaoZhiFuUtil.MiMaCallBack() {
			@Override
			public void onMiMa(String zhiFuMiMa) {
				// The first Runnable runs once the server accepts the password. The second reopens
				// this prompt, so each rejection asks again.
				QianBaoZhiFuUtil.heDuiMiMa(PayDirectActivity.this, application.landUser.yongHuId, zhiFuMiMa, new Runnable() {
					@Override
					public void run() {
						gouMai();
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

	/** gouMaiLeiXing 1 单次, 2 套票; code 1 means the parent now holds the lesson. */
	private void gouMai() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("ruankoId", application.parentInfo.ruankoUserId);
		params.put("keCiId", mBean.keCiId);
		params.put("erpDaKeBiaoKeCiUuid", mBean.erpDaKeBiaoKeCiUuid);
		params.put("erpBanJiId", mBean.erpBanJiId);
		// "2" is sent for the ticket and "1" for a single lesson, matching the radio state that
		// jiaGe also reads.
		params.put("gouMaiLeiXing", rb_zb_taopiao.isChecked() ? "2" : "1");
		// Locale.US keeps a dot as the decimal separator whatever the device locale, so 39.5 is
		// sent as "39.50".
		params.put("jinE", String.format(java.util.Locale.US, "%.2f", jiaGe()));
		LogUtils.i("直播课余额支付>>>  " + CommLinUtils.URL_YUEZHIFUFORZHIBOKEAPP + "?" + params.toString());
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.URL_YUEZHIFUFORZHIBOKEAPP, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				ZbYueBean bean = GsonUtils.json2Bean(json, ZbYueBean.class);
				// An unreadable reply leaves the outcome unknown, so the user is told to check the
				// balance rather than to pay again.
				if (bean == null) {
					showToast("支付结果未确认，请稍后查看钱包余额");
					return;
				}
				// Only code 1 closes the screen. Any other code keeps it open and shows the
				// server's message.
				if (bean.code == 1) {
					showToast(TextUtils.isEmpty(bean.message) ? "购买成功" : bean.message);
					finish();
				} else {
					showToast(bean.message);
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
				// A network failure also leaves the payment unconfirmed, since the request may
				// have reached the server.
				showToast("网络异常，支付结果未确认，请稍后查看钱包余额");
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}
}
