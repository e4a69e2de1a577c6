/*
 * Settings screen with account settings, an about dialog and logout, and a version label read from
 * PackageManager. The about entry fetches from URL_GUANYUWOMEN and shows the first returned item
 * in a dialog. Logout asks for confirmation and then notifies the server at TUICHUDENGLU. On
 * success and on failure alike it calls benJiTuiChu, which signs out of chat, clears the saved
 * login state, exits and opens LoginOneActivity. Requests here go through application.doPost with
 * xUtils RequestParams.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.aboutBean;
import com.talretix.onehourparents.interfaces.OnBaseDialogCallBack;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.ICallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 设置：账号设置、关于我们、退出登录。
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_banben;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		showView("设置", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		findViewById(R.id.ll_zhanghao_shezhi).setOnClickListener(this);
		findViewById(R.id.ll_guanyu_women).setOnClickListener(this);
		findViewById(R.id.tv_tuichu_denglu).setOnClickListener(this);
		tv_banben = (TextView) findViewById(R.id.tv_banben);
		try {
			// Puts "v" before the package's versionName. If the package lookup fails, the label is
			// left blank.
			tv_banben.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			tv_banben.setText("");
		}
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_zhanghao_shezhi:
			startActivity(AccountSettingActivity.class);
			break;
		case R.id.ll_guanyu_women:
			getGuanYuWoMen();
			break;
		case R.id.tv_tuichu_denglu:
			creatDialog("确定退出登录？", new ICallBack() {
				@Override
				public void confirm() {
					tuiChuDengLu();
				}

				@Override
				public void cancel() {
				}
			});
			break;
		default:
			break;
		}
	}

	private void getGuanYuWoMen() {
		showProgressDialog();
		application.doPost(CommLinUtils.URL_GUANYUWOMEN, new RequestParams(), new DemoApplication.httpCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dismissProgressDialog();
				aboutBean bean = GsonUtils.json2Bean(responseInfo.result, aboutBean.class);
				// Only the first list item is used. A code of "1" with an empty or null list falls
				// through to the toast with the server's message.
				if (bean != null && "1".equals(bean.code) && bean.list != null && bean.list.size() > 0) {
					aboutBean.GuanYu guanYu = bean.list.get(0);
					// The dialog's callback ignores its result, so closing the dialog does nothing
					// further.
					DialogUtil.showBaseDilog(mContext, guanYu.biaoTi, guanYu.neiRong, null, "知道了", new OnBaseDialogCallBack() {
						@Override
						public void onOk(boolean isOk) {
						}
					});
				} else {
					showToast(bean == null ? "网络出错了,稍后再试" : bean.message);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				dismissProgressDialog();
				showToast("网络出错了,稍后再试");
			}
		});
	}

	/**
	 * 通知服务器后，不论结果都在本机退出：清掉自动登录和密码，退出聊天，关闭所有页面回到登录页。
	 */
	private void tuiChuDengLu() {
		// With no logged-in user there is nothing to report, so the server call is skipped and
		// only the local sign-out runs.
		if (application.landUser == null) {
			benJiTuiChu();
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
		LogUtils.i("退出登录>>> " + CommLinUtils.TUICHUDENGLU + "?yongHuId=" + application.landUser.getYongHuId());
		// A non-cancelable progress dialog blocks the screen until benJiTuiChu dismisses it.
		showProgressDialogNoCancel();
		application.doPost(CommLinUtils.TUICHUDENGLU, params, new DemoApplication.httpCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Success and failure run the same local sign-out, so a network error never leaves
				// the user logged in.
				benJiTuiChu();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				benJiTuiChu();
			}
		});
	}

	private void benJiTuiChu() {
		dismissProgressDialog();
		DemoApplication.getInstance().logout(null);
		// Clearing the auto-login flag, the saved password and yingSheId stops the next launch
		// from signing in again.
		SharedPreferencesUtils.putBoolean(getApplicationContext(), "is_zidonglogin", false);
		SharedPreferencesUtils.putString(mContext, "passwordStr", "");
		SharedPreferencesUtils.putString(mContext, "yingSheId", "");
		application.isLan = false;
		application.exit();
		// The login screen is started last, after every local flag above has been cleared.
		startActivity(new Intent(mContext, LoginOneActivity.class));
	}
}
