/*
 * Loads the member details once when created and shows the current level, fees, rebates, voucher
 * count and next level. The wallet balance and password flag are fetched again on every resume, so
 * they are current after returning from the top-up or password screens. Both the open button and
 * the renew button go through zhiFu. zhiFu sends the user to set a password if none exists, or to
 * top up if the balance is short. Otherwise it asks for the password, and fuKuan posts the
 * payment. A successful payment reloads both the member data and the balance. A response of -60
 * lets the user retry through zhiFu, and a response of -50 only shows the error dialog.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.HuiYuanZhongXinBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.QianBaoZhiFuUtil;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员中心: the member level, its fee and rebates, the next level (URL_HUIYUANZHONGXINXIANGQING);
 * opening the next level (URL_KAITONGXIAYIJIHUIYUAN) or renewing (URL_XUFEIHUIYUAN) is paid from
 * the Kaola wallet with the payment password.
 */
public class HuiYuanZhongXinActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Passed to the top-up screen; no onActivityResult handles it, and the new balance is picked
	 * up by onResume instead.
	 */
	private static final int REQUEST_CHONGZHI = 88;

	private TextView tv_hy_dangqian;
	private TextView tv_hy_nianfei;
	private TextView tv_hy_fanli;
	private TextView tv_hy_leiji;
	private TextView tv_hy_daijinquan;
	private View ll_hy_xiayiji;
	private TextView tv_hy_xiayiji;
	private TextView tv_hy_xiayiji_fanli;
	private Button btn_hy_kaitong;
	private Button btn_hy_xufei;
	private TextView tv_hy_yue;

	/**
	 * Null until the first detail request succeeds; both pay buttons ignore clicks until then.
	 */
	private HuiYuanZhongXinBean.ListEntity mHuiYuan;
	/**
	 * Set only by the balance callback; until it arrives youMiMa is false, so zhiFu sends the user
	 * to set a password.
	 */
	private String keYongJinE;
	private boolean youMiMa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huiyuan_zhongxin_n);
		showView("会员中心", View.VISIBLE, View.GONE, View.GONE);
		tv_hy_dangqian = (TextView) findViewById(R.id.tv_hy_dangqian);
		tv_hy_nianfei = (TextView) findViewById(R.id.tv_hy_nianfei);
		tv_hy_fanli = (TextView) findViewById(R.id.tv_hy_fanli);
		tv_hy_leiji = (TextView) findViewById(R.id.tv_hy_leiji);
		tv_hy_daijinquan = (TextView) findViewById(R.id.tv_hy_daijinquan);
		ll_hy_xiayiji = findViewById(R.id.ll_hy_xiayiji);
		tv_hy_xiayiji = (TextView) findViewById(R.id.tv_hy_xiayiji);
		tv_hy_xiayiji_fanli = (TextView) findViewById(R.id.tv_hy_xiayiji_fanli);
		btn_hy_kaitong = (Button) findViewById(R.id.btn_hy_kaitong);
		btn_hy_xufei = (Button) findViewById(R.id.btn_hy_xufei);
		tv_hy_yue = (TextView) findViewById(R.id.tv_hy_yue);
		btn_hy_kaitong.setOnClickListener(this);
		btn_hy_xufei.setOnClickListener(this);
		findViewById(R.id.ll_hy_daijinquan).setOnClickListener(this);
		getHuiYuan();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and after every return from another screen, so the balance check in
		// zhiFu uses fresh values.
		shuaXinYuE();
	}

	private void shuaXinYuE() {
		QianBaoZhiFuUtil.huoQuYuE(mContext, application.landUser.yongHuId, new QianBaoZhiFuUtil.YuECallBack() {
			@Override
			public void onYuE(String jinE, boolean mimaOk) {
				keYongJinE = jinE;
				youMiMa = mimaOk;
				tv_hy_yue.setText("钱包余额：￥" + keYongJinE);
			}
		});
	}

	private void getHuiYuan() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		LogUtils.i("会员中心详情>>>  " + CommLinUtils.URL_HUIYUANZHONGXINXIANGQING + "?" + params.toString());
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.URL_HUIYUANZHONGXINXIANGQING, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				HuiYuanZhongXinBean bean = GsonUtils.json2Bean(json, HuiYuanZhongXinBean.class);
				// Success needs code "1" and a non-empty list, and only the first entry is used;
				// an unparseable response shows nothing.
				if (bean != null && "1".equals(bean.getCode()) && bean.getList() != null && bean.getList().size() > 0) {
					mHuiYuan = bean.getList().get(0);
					showHuiYuan();
				} else if (bean != null) {
					showToast(bean.getMessage());
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	private void showHuiYuan() {
		// Only huiYuanBiaoZhi 1 counts as a member; everyone else sees no fee and rebate lines and
		// no renew button.
		boolean shiHuiYuan = mHuiYuan.getHuiYuanBiaoZhi() == 1;
		if (shiHuiYuan) {
			tv_hy_dangqian.setText("当前等级：" + mHuiYuan.getDangQianMingCheng());
			tv_hy_nianfei.setText("年费：￥" + StringFormatUtil.moneyToStr(mHuiYuan.getDangQianNianFei()));
			tv_hy_fanli.setText("返券比例：" + StringFormatUtil.moneyToStr(mHuiYuan.getDangQianFanQuanBi())
					+ "  返现比例：" + StringFormatUtil.moneyToStr(mHuiYuan.getDangQianFanXianBi()));
			btn_hy_xufei.setVisibility(View.VISIBLE);
		} else {
			tv_hy_dangqian.setText("您还不是会员");
			tv_hy_nianfei.setText("");
			tv_hy_fanli.setText("");
			btn_hy_xufei.setVisibility(View.GONE);
		}
		tv_hy_leiji.setText("累计激活：￥" + StringFormatUtil.moneyToStr(mHuiYuan.getLeiJiHuoYi()));
		tv_hy_daijinquan.setText(mHuiYuan.getHuiYuanDaiJinQuanShuLiang() + "张");
		// An empty next-level id hides the whole next-level block.
		if (TextUtils.isEmpty(mHuiYuan.getXiaYiJiId())) {
			ll_hy_xiayiji.setVisibility(View.GONE);
		} else {
			ll_hy_xiayiji.setVisibility(View.VISIBLE);
			tv_hy_xiayiji.setText("下一级：" + mHuiYuan.getXiaYiJiMingCheng() + "  年费￥"
					+ StringFormatUtil.moneyToStr(mHuiYuan.getXiaYiJiNianFei()));
			tv_hy_xiayiji_fanli.setText("返券比例：" + StringFormatUtil.moneyToStr(mHuiYuan.getXiaYiJiFanQuanBi())
					+ "  返现比例：" + StringFormatUtil.moneyToStr(mHuiYuan.getXiaYiJiFanXianBi()));
			// Members see "升级为" plus the next level's name, and others see "开通".
			btn_hy_kaitong.setText((shiHuiYuan ? "升级为" : "开通") + mHuiYuan.getXiaYiJiMingCheng());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_hy_daijinquan:
			startActivity(WoDeDaiJinQuanActivity_N.class);
			break;
		case R.id.btn_hy_kaitong:
			if (mHuiYuan == null) {
				return;
			}
			// The server's flag must be "1"; any other value, including null, only shows a toast.
			if (!"1".equals(mHuiYuan.getFuHeXiaYiJiBiaoZhi())) {
				showToast("暂未达到开通" + mHuiYuan.getXiaYiJiMingCheng() + "的条件");
				return;
			}
			zhiFu(CommLinUtils.URL_KAITONGXIAYIJIHUIYUAN, "xiaYiJiId", mHuiYuan.getXiaYiJiId(), mHuiYuan.getXiaYiJiNianFei(),
					"开通" + mHuiYuan.getXiaYiJiMingCheng());
			break;
		case R.id.btn_hy_xufei:
			if (mHuiYuan == null) {
				return;
			}
			// Renewal pays the current level's fee against the current level id.
			zhiFu(CommLinUtils.URL_XUFEIHUIYUAN, "dangQianId", mHuiYuan.getDangQianId(), mHuiYuan.getDangQianNianFei(), "续费会员");
			break;
		}
	}

	/** Checks the password flag and the balance, then asks for the password and pays the fee. */
	private void zhiFu(final String url, final String idKey, final String id, final double nianFei, final String what) {
		// The checks run in order: first the password, then the balance. An empty balance string
		// also counts as not enough money.
		if (!youMiMa) {
			QianBaoZhiFuUtil.sheZhiMiMa(this);
		} else if (TextUtils.isEmpty(keYongJinE) || QianBaoZhiFuUtil.toDouble(keYongJinE) < nianFei) {
			// Asks only for the shortfall; e.g. a balance of "30.00" and a fee of 100 opens the
			// top-up for 70.
			QianBaoZhiFuUtil.chongZhi(this, nianFei - QianBaoZhiFuUtil.toDouble(keYongJinE), REQUEST_CHONGZHI);
		} else {
			QianBaoZhiFuUtil.shuRuMiMa(this, what, "￥" + StringFormatUtil.moneyToStr(nianFei), new QianBaoZhiFuUtil.MiMaCallBack() {
				@Override
				public void onMiMa(String zhiFuMiMa) {
					fuKuan(url, idKey, id, nianFei, what, zhiFuMiMa);
				}
			});
		}
	}

	private void fuKuan(final String url, final String idKey, final String id, final double nianFei, final String what,
			String zhiFuMiMa) {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put(idKey, id);
		params.put("zhiFuMiMa", zhiFuMiMa);
		// The password is kept out of this log line, unlike the params logged elsewhere.
		LogUtils.i(what + ">>>  " + url + "?yongHuId=" + application.landUser.yongHuId + "&" + idKey + "=" + id);
		showProgressDialog();
		NetUtils.doPost(mContext, url, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				try {
					JSONObject obj = new JSONObject(json);
					String code = obj.optString("code");
					// Both the level and the balance change after paying, so both are fetched
					// again.
					if ("1".equals(code)) {
						showToast(what + "成功");
						getHuiYuan();
						shuaXinYuE();
					} else if ("-60".equals(code)) {
						// On -60 the dialog is given a retry that calls zhiFu again, so the
						// balance and password flag are checked again before the password is asked
						// for once more.
						QianBaoZhiFuUtil.miMaCuoWu(HuiYuanZhongXinActivity.this, false, new Runnable() {
							@Override
							public void run() {
								zhiFu(url, idKey, id, nianFei, what);
							}
						});
					} else if ("-50".equals(code)) {
						// On -50 the dialog gets true and no retry.
						QianBaoZhiFuUtil.miMaCuoWu(HuiYuanZhongXinActivity.this, true, null);
					} else {
						showToast(obj.optString("message"));
					}
				} catch (JSONException e) {
					// A malformed response is only printed; the progress dialog is already closed
					// above.
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				// A network failure only closes the progress dialog, with no message to the user.
				dismissProgressDialog();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}
}
