/*
 * Pays an amount through WeChat. The button checks that WeChat is available, then posts the user,
 * operation type and id, amount and description to the order endpoint. It builds a PayReq from the
 * signed fields in the same reply and hands it to the WeChat API. Just before sending, the
 * operation type, id and isYueJuanXuanShang flag are copied into public statics for the activity
 * that receives WeChat's result. The outcome returns through EventBus as a WXPayEvent; a
 * resultCode of 1 ends this screen with RESULT_OK.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ShangWuDingDanHaoBean;
import com.talretix.onehourparents.event.WXPayEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.WechatUtil;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付 of jinQian (a top-up or the part the balance lacks): a business order on the market
 * server (shengChengShangWuDingDan), then WeChat Pay. WXPayEntryActivity reports the outcome as
 * WXPayEvent, read from the statics below; a paid order closes this screen with RESULT_OK.
 */
public class Activity_Pay extends BaseActivity {

	/** 0 充值, 1 购买资源, 2 普通问答, 3 悬赏; read by WXPayEntryActivity. */
	public static int caoZuoLeiXing;
	/**
	 * Set from this screen's fields only once an order is created, just before WeChat is launched,
	 * so they describe the latest payment started.
	 */
	public static String caoZuoId;
	public static boolean isYueJuanXuanShang;

	private String yongHuId;
	/**
	 * Shown with a ￥ sign and sent to the server with two decimals.
	 */
	private float jinQian;
	private String miaoShu;
	private String body;
	private int leiXing;
	private String id;
	private boolean yueJuan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_weixin);
		showView("支付", View.VISIBLE, View.GONE, View.GONE);

		yongHuId = getIntent().getStringExtra("yongHuId");
		leiXing = getIntent().getIntExtra("caoZuoLeiXing", 0);
		id = getIntent().getStringExtra("caoZuoId");
		// total_fee wins when present; otherwise jinQian is used, otherwise 0.
		jinQian = getIntent().getFloatExtra("total_fee", getIntent().getFloatExtra("jinQian", 0));
		miaoShu = getIntent().getStringExtra("miaoShu");
		body = getIntent().getStringExtra("body");
		yueJuan = getIntent().getBooleanExtra("isYueJuanXuanShang", false);

		((TextView) findViewById(R.id.tv_pay_subject)).setText(getIntent().getStringExtra("subject"));
		((TextView) findViewById(R.id.tv_pay_jine)).setText("￥" + String.format("%.2f", jinQian));
		Button btn_pay_weixin = (Button) findViewById(R.id.btn_pay_weixin);
		btn_pay_weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weiXinZhiFu();
			}
		});
		// Paired with the unregister in onDestroy; between the two, onEvent receives posted
		// WXPayEvent objects.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/** Posted by WXPayEntryActivity once WeChat reports the payment done. */
	public void onEvent(WXPayEvent event) {
		// resultCode is checked for null before unboxing; any value other than 1 leaves the screen
		// open.
		if (event.resultCode != null && event.resultCode == 1) {
			setResult(RESULT_OK);
			finish();
		}
	}

	private void weiXinZhiFu() {
		// Stops before any order is created when WeChat cannot take the request.
		if (!WechatUtil.isWXAppInstalledAndSupported(mContext)) {
			showToast("您还没有安装微信，请先安装微信客户端");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("yongHuId", yongHuId);
		params.put("caoZuoLeiXing", String.valueOf(leiXing));
		params.put("caoZuoId", TextUtils.isEmpty(id) ? "" : id);
		// Locale.US fixes the decimal point, so 12.5 is sent as "12.50" even where the default
		// locale would write a comma.
		params.put("jinQian", String.format(java.util.Locale.US, "%.2f", jinQian));
		// body, when set, replaces miaoShu as the order description.
		params.put("miaoShu", TextUtils.isEmpty(body) ? miaoShu : body);
		LogUtils.i("生成商务订单>>>  " + CommLinUtils.shengChengShangWuDingDan + "?" + params.toString());
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.shengChengShangWuDingDan, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				ShangWuDingDanHaoBean bean = GsonUtils.json2Bean(json, ShangWuDingDanHaoBean.class);
				// A null bean, or any code other than "1", ends here with the server message or a
				// generic failure text.
				if (bean == null || !"1".equals(bean.code)) {
					showToast(bean == null ? "生成订单失败" : bean.message);
					return;
				}
				try {
					// The same reply is read again as raw JSON because the signed WeChat fields
					// are taken from it by key. A missing key gives an empty string.
					JSONObject obj = new JSONObject(json);
					PayReq req = new PayReq();
					req.appId = obj.optString("appid");
					req.partnerId = obj.optString("partnerid");
					req.prepayId = obj.optString("prepayid");
					req.packageValue = obj.optString("package");
					req.nonceStr = obj.optString("noncestr");
					req.timeStamp = obj.optString("timestamp");
					req.sign = obj.optString("sign");
					req.transaction = bean.shangWuDingDanId;

					caoZuoLeiXing = leiXing;
					caoZuoId = id;
					isYueJuanXuanShang = yueJuan;
					DemoApplication.getInstance().caoZuoLeiXing = 3;

					IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
					api.registerApp("YOUR_WX_APP_ID");
					// A false return means the request did not reach WeChat; the statics set above
					// keep their new values.
					if (!api.sendReq(req)) {
						showToast("微信支付启动失败");
					}
				} catch (JSONException e) {
					// A malformed reply is only logged; the progress dialog was already dismissed
					// above.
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
}
