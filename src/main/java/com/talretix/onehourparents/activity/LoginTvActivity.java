/*
 * Confirms a TV login from a scanned QR code. onCreate parses the code and checks, in order, that
 * it is a login code, that it has not expired and that a user is logged in; only then does saoMa
 * report the scan to the server. The confirm button's enabled state acts as the shared flag: every
 * failed check or failed scan report turns it off, and tongYi sends the user's choice only while
 * it stays on. A successful tongYi closes the screen.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.LaoShiInfo;
import com.talretix.onehourparents.bean.QRCodeEntity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

/**
 * 扫电视端二维码登录。Extra "result"：QRCodeEntity 的 JSON（首页扫码得到）。打开时告诉服务器已扫码，
 * 用户点"确认登录"或"取消登录"后把结果发给服务器，电视端据此登录。
 */
public class LoginTvActivity extends BaseActivity implements View.OnClickListener {

	private QRCodeEntity codeEntity;
	private TextView tv_login_tv_tishi, tv_login_tv_queren;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_tv);
		showView("电视端登录", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		tv_login_tv_tishi = (TextView) findViewById(R.id.tv_login_tv_tishi);
		tv_login_tv_queren = (TextView) findViewById(R.id.tv_login_tv_queren);
		tv_login_tv_queren.setOnClickListener(this);
		findViewById(R.id.tv_login_tv_quxiao).setOnClickListener(this);

		// Bad or missing JSON is treated the same as a code that is not a login code.
		try {
			codeEntity = JSON.parseObject(getIntent().getStringExtra("result"), QRCodeEntity.class);
		} catch (Exception e) {
			codeEntity = null;
		}
		// Every failing branch disables confirm, which also turns the cancel button into a plain
		// close.
		if (codeEntity == null || !codeEntity.isQrcode_login()) {
			tv_login_tv_tishi.setText("无法识别的二维码");
			tv_login_tv_queren.setEnabled(false);
		} else if (codeEntity.isExpire()) {
			tv_login_tv_tishi.setText("二维码已过期，请在电视上刷新二维码后重新扫描");
			tv_login_tv_queren.setEnabled(false);
		} else if (application.getUser_2() == null) {
			tv_login_tv_tishi.setText("请先登录");
			tv_login_tv_queren.setEnabled(false);
		} else {
			tv_login_tv_tishi.setText("即将在电视上登录，请确认是本人操作");
			saoMa();
		}
	}

	/**
	 * Assumes codeEntity and a logged-in user are present; it is only reached after onCreate's
	 * checks have passed.
	 */
	private RequestParams params() {
		LaoShiInfo user = application.getUser_2();
		RequestParams params = new RequestParams();
		params.put("uuid", codeEntity.getUuid());
		params.put("role", codeEntity.getRole());
		params.put("time", codeEntity.getTime());
		params.put("yongHuId", user.getYongHuId());
		params.put("yongHuMing", user.yongHuMing);
		return params;
	}

	/** 告诉电视端：手机已扫码，等待确认。 */
	private void saoMa() {
		RequestParams params = params();
		LogUtils.i("手机扫描二维码>>> " + CommLinUtils.LOGINTV_URL + "?" + params.toString());
		// On success nothing changes. A code other than "1", or a reply that cannot be read, shows
		// the server message or a network error and disables confirm.
		NetUtils.doPost(mContext, CommLinUtils.LOGINTV_URL, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				CodeAndMsgBean bean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
				if (bean == null || !"1".equals(bean.getCode())) {
					tv_login_tv_tishi.setText(bean == null ? "网络出错了,稍后再试" : bean.getMessage());
					tv_login_tv_queren.setEnabled(false);
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				tv_login_tv_tishi.setText("网络出错了,稍后再试");
				tv_login_tv_queren.setEnabled(false);
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	/** tongYi 1 同意登录，0 取消。 */
	private void tongYi(final int tongYi) {
		RequestParams params = params();
		// The same five fields as the scan report, plus the user's choice.
		params.put("tongYi", tongYi);
		LogUtils.i("手机同意登录或取消>>> " + CommLinUtils.AGREE_LOGINTV_URL + "?" + params.toString());
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.AGREE_LOGINTV_URL, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				CodeAndMsgBean bean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
				// Only code "1" closes the screen; on failure the screen stays open so the user
				// can try again.
				if (bean != null && "1".equals(bean.getCode())) {
					showToast(tongYi == 1 ? "电视端登录成功" : "已取消登录");
					finish();
				} else {
					showToast(bean == null ? "网络出错了,稍后再试" : bean.getMessage());
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
				showToast("网络出错了,稍后再试");
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A disabled view does not dispatch clicks, so this runs only after all checks and the
		// scan report have succeeded.
		case R.id.tv_login_tv_queren:
			tongYi(1);
			break;
		case R.id.tv_login_tv_quxiao:
			// With confirm enabled the server is told about the cancellation; otherwise nothing is
			// pending to cancel, so the screen just closes.
			if (tv_login_tv_queren.isEnabled()) {
				tongYi(0);
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
