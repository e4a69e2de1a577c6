/*
 * Loads the voucher usage text with a parameterless POST and shows the neiRong of the first list
 * entry in one TextView, with a progress dialog shown for the duration of the request.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.DaiJinQuanShiYongShuoMingBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public class DaiJinQuanShuoMingActivity extends BaseActivity  {

	private TextView text_daijinquan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_info);
		showView("代金券使用说明", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		text_daijinquan = (TextView) this.findViewById(R.id.text_daijinquan);
		getDataForNet();
	}

	@Override
	protected void setStatusBar() {
		// Lets the title bar fit system windows so it is not drawn under the status bar.
		line_title.setFitsSystemWindows(true);
	}

	private void getDataForNet() {
		showProgressDialog();
		application.doPost(CommLinUtils.URL_huoQuDaiJinQuanShiYongShuoMing,
				null, new DemoApplication.httpCallBack() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							LogUtils.i("代金券使用说明：" + responseInfo.result);
							DaiJinQuanShiYongShuoMingBean json2Bean = GsonUtils
									.json2Bean(responseInfo.result,
											DaiJinQuanShiYongShuoMingBean.class);
							// Any exception in parsing or reading the text, such as an empty list
							// or a null bean, becomes a network-error toast; the dialog is
							// dismissed in both cases.
							text_daijinquan.setText(json2Bean.list.get(0).neiRong);
						} catch (Exception e) {
							showToast("网络错误，请稍后再试.");
						}
						dismissProgressDialog();

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure the message is only logged, so the text view stays empty.
						LogUtils.i(msg);
						dismissProgressDialog();
					}
				});
	}
}
