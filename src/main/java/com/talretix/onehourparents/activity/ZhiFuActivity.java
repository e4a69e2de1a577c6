/*
 * Shows an order's cost and pays it from the wallet balance with a payment password. onCreate
 * reads dingDanId and content, then loads the order through getDingDan, which shows it through
 * showDingDan and sets shiFu. onResume runs after onCreate and on each return, and reloads the
 * balance and the has-password flag into keYongJinE and mimaOk. The confirm button does nothing
 * until the order has loaded. After that it leads to setting a password, topping up the shortfall,
 * or entering the password, which posts to fuKuanUrl(). biaoTi and fuKuanUrl are the two hooks a
 * subclass overrides.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ZhiFuBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.QianBaoZhiFuUtil;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付: 订单 dingDanId 的费用 (URL_DINGDANZHIFU), 扣掉订单带的代金券, 用考拉钱包余额和支付密码付款
 * (URL_QUERENZHIFU). 余额不足时先充值. content 0: 刚下的单, 付完去订单列表; 1: 从订单页来, 付完刷新订单.
 */
public class ZhiFuActivity extends BaseActivity implements OnClickListener {

	/** A payment password is set; from URL_WODEYUE, and set by SetPayPswActivity (as YingKeZhiFuActivity.mimaOk). */
	public static boolean mimaOk = false;
	/**
	 * Request code handed to QianBaoZhiFuUtil.chongZhi for the top-up screen.
	 */
	private static final int REQUEST_CHONGZHI = 88;

	private TextView tv_dingdan_bianhao;
	private TextView tv_zhifu_laoshi;
	private TextView tv_zhifu_kecheng;
	private TextView tv_zhifu_keci;
	private TextView tv_zhifu_danjia;
	private TextView tv_zhifu_changdi;
	private TextView tv_zhifu_zongfeiyong;
	private LinearLayout ll_zhifu_daijinquan;
	private TextView tv_zhifu_daijinquan;
	private TextView tv_zhifu_shifu;
	private TextView tv_zhifu_yue;
	private Button btn_zhifu_queren;

	private String dingDanId;
	private int content;
	/**
	 * First row of the order response; it stays null until getDingDan succeeds, and onClick checks
	 * it before any payment step.
	 */
	private ZhiFuBean.ZhiFuZ mZhiFu;
	/** 实付: the order total less the voucher. */
	private double shiFu;
	/**
	 * Balance as returned, still a string; until the first balance callback it is null, which
	 * onClick treats as too little money.
	 */
	private String keYongJinE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu_dingdan);
		showView(biaoTi(), View.VISIBLE, View.GONE, View.GONE);

		tv_dingdan_bianhao = (TextView) findViewById(R.id.tv_dingdan_bianhao);
		tv_zhifu_laoshi = (TextView) findViewById(R.id.tv_zhifu_laoshi);
		tv_zhifu_kecheng = (TextView) findViewById(R.id.tv_zhifu_kecheng);
		tv_zhifu_keci = (TextView) findViewById(R.id.tv_zhifu_keci);
		tv_zhifu_danjia = (TextView) findViewById(R.id.tv_zhifu_danjia);
		tv_zhifu_changdi = (TextView) findViewById(R.id.tv_zhifu_changdi);
		tv_zhifu_zongfeiyong = (TextView) findViewById(R.id.tv_zhifu_zongfeiyong);
		ll_zhifu_daijinquan = (LinearLayout) findViewById(R.id.ll_zhifu_daijinquan);
		tv_zhifu_daijinquan = (TextView) findViewById(R.id.tv_zhifu_daijinquan);
		tv_zhifu_shifu = (TextView) findViewById(R.id.tv_zhifu_shifu);
		tv_zhifu_yue = (TextView) findViewById(R.id.tv_zhifu_yue);
		btn_zhifu_queren = (Button) findViewById(R.id.btn_zhifu_queren);
		btn_zhifu_queren.setOnClickListener(this);

		dingDanId = getIntent().getStringExtra("dingDanId");
		// Defaults to 1, the from-order-page case, when the extra is missing.
		content = getIntent().getIntExtra("content", 1);
		getDingDan();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every return, e.g. after a top-up or after setting the password.
		QianBaoZhiFuUtil.huoQuYuE(mContext, application.landUser.yongHuId, new QianBaoZhiFuUtil.YuECallBack() {
			@Override
			public void onYuE(String jinE, boolean youMiMa) {
				keYongJinE = jinE;
				mimaOk = youMiMa;
				tv_zhifu_yue.setText("￥" + keYongJinE);
			}
		});
	}

	/**
	 * Title shown in the bar and in the password prompt; subclasses override it.
	 */
	protected String biaoTi() {
		return "订单支付";
	}

	/** The payment endpoint for this kind of order. */
	protected String fuKuanUrl() {
		return CommLinUtils.URL_QUERENZHIFU;
	}

	private void getDingDan() {
		RequestParams params = new RequestParams();
		params.put("dingDanId", dingDanId);
		params.put("yongHuId", application.landUser.yongHuId);
		LogUtils.i("订单支付>>>  " + CommLinUtils.URL_DINGDANZHIFU + "?" + params.toString());
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.URL_DINGDANZHIFU, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				ZhiFuBean bean = GsonUtils.json2Bean(json, ZhiFuBean.class);
				// Any other answer toasts the server message when the body parsed, and leaves the
				// fields empty and the button inactive.
				if (bean != null && "1".equals(bean.code) && bean.list != null && bean.list.size() > 0) {
					mZhiFu = bean.list.get(0);
					showDingDan();
				} else if (bean != null) {
					showToast(bean.message);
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

	private void showDingDan() {
		tv_dingdan_bianhao.setText(mZhiFu.dingDanBianHao);
		tv_zhifu_laoshi.setText(mZhiFu.xianShiMing);
		// The stage, grade and subject names are joined, and every "不限" is removed from the
		// combined text.
		tv_zhifu_kecheng.setText((NianJiXueKeUtil.xueDuan(mZhiFu.xueDuan) + NianJiXueKeUtil.nianJi(mZhiFu.nianJi)
				+ NianJiXueKeUtil.xueKe(mZhiFu.xueKe)).replace("不限", ""));
		tv_zhifu_keci.setText((TextUtils.isEmpty(mZhiFu.keCi) ? "0" : mZhiFu.keCi) + "次课，共" + StringFormatUtil.keciToStr(mZhiFu.newZongKeShi) + "课时");
		tv_zhifu_danjia.setText(TextUtils.isEmpty(mZhiFu.keChengDanJia) ? "" : "￥" + mZhiFu.keChengDanJia + "/课时");
		tv_zhifu_changdi.setText("￥" + (TextUtils.isEmpty(mZhiFu.changDiZongFeiYong) ? "0" : mZhiFu.changDiZongFeiYong));
		double zong = QianBaoZhiFuUtil.toDouble(mZhiFu.zongFeiYong);
		tv_zhifu_zongfeiyong.setText("￥" + StringFormatUtil.moneyToStr(zong));

		// A voucher on the order counts when the total reaches its threshold (type 1) or always
		// (general voucher, type 0); it never takes more than the total.
		double diKou = 0;
		// For example, a type 1 voucher of 50 with threshold 200 gives nothing on a 180 total, and
		// gives 50 on a 300 total, making shiFu 250. A general voucher of 50 on a 30 total is
		// capped at 30, making shiFu 0.
		if (!TextUtils.isEmpty(mZhiFu.yongHuDaiJinQuanId) && (mZhiFu.leiXing != 1 || zong >= mZhiFu.mianTiaoJian)) {
			diKou = Math.min(mZhiFu.mianZhi, zong);
		}
		if (diKou > 0) {
			ll_zhifu_daijinquan.setVisibility(View.VISIBLE);
			tv_zhifu_daijinquan.setText("-￥" + StringFormatUtil.moneyToStr(diKou));
		} else {
			ll_zhifu_daijinquan.setVisibility(View.GONE);
		}
		shiFu = zong - diKou;
		tv_zhifu_shifu.setText("￥" + StringFormatUtil.moneyToStr(shiFu));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.btn_zhifu_queren || mZhiFu == null) {
			return;
		}
		// The checks run in order. Without a password the user sets one first. Next, a missing or
		// short balance starts a top-up of the exact gap, so a balance of 120 with shiFu 250 asks
		// for 130. Only after both checks pass is the password requested.
		if (!mimaOk) {
			QianBaoZhiFuUtil.sheZhiMiMa(this);
		} else if (TextUtils.isEmpty(keYongJinE) || QianBaoZhiFuUtil.toDouble(keYongJinE) < shiFu) {
			QianBaoZhiFuUtil.chongZhi(this, shiFu - QianBaoZhiFuUtil.toDouble(keYongJinE), REQUEST_CHONGZHI);
		} else {
			shuRuMiMa();
		}
	}

	private void shuRuMiMa() {
		QianBaoZhiFuUtil.shuRuMiMa(this, biaoTi(), "￥" + StringFormatUtil.moneyToStr(shiFu), new QianBaoZhiFuUtil.MiMaCallBack() {
			@Override
			public void onMiMa(String zhiFuMiMa) {
				fuKuan(zhiFuMiMa);
			}
		});
	}

	private void fuKuan(String zhiFuMiMa) {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("dingDanId", dingDanId);
		params.put("zhiFuMiMa", zhiFuMiMa);
		// The voucher id is sent whenever the order carries one.
		if (!TextUtils.isEmpty(mZhiFu.yongHuDaiJinQuanId)) {
			params.put("yongHuDaiJinQuanId", mZhiFu.yongHuDaiJinQuanId);
		}
		// The logged query leaves out the password parameter.
		LogUtils.i("确认支付>>>  " + fuKuanUrl() + "?yongHuId=" + application.landUser.yongHuId + "&dingDanId=" + dingDanId);
		showProgressDialog();
		NetUtils.doPost(mContext, fuKuanUrl(), params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				try {
					JSONObject obj = new JSONObject(json);
					String code = obj.optString("code");
					if ("1".equals(code)) {
						zhiFuChengGong();
					} else if ("-60".equals(code)) {
						QianBaoZhiFuUtil.miMaCuoWu(ZhiFuActivity.this, false, new Runnable() {
							@Override
							public void run() {
								shuRuMiMa();
							}
						});
					} else if ("-50".equals(code)) {
						QianBaoZhiFuUtil.miMaCuoWu(ZhiFuActivity.this, true, null);
					} else {
						showToast(obj.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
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

	private void zhiFuChengGong() {
		showToast("支付成功");
		// Posted on every success, whichever way the screen was opened.
		EventBus.getDefault().post(new EventBusBean(6, "order_refresh"));
		// content 0 opens OrderActivity at orderIndex 0; in both cases this screen then finishes.
		if (content == 0) {
			Intent intent = new Intent(mContext, OrderActivity.class);
			intent.putExtra("orderIndex", 0);
			startActivity(intent);
		}
		finish();
	}
}
