/*
 * Keeps the market login state in two places that other screens read. The "loginstate" preferences
 * are written at once from the intent extras. The folder id, token and role on DemoApplication are
 * filled only after the LOGIN_URL_5 reply carries a token. Logout clears the preferences and the
 * id and token but leaves CUSTOM_ROLE. Each path calls stopSelf with its own start id.
 */
package com.talretix.onehourparents.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.easemob.chatuidemo.DemoApplication;
import com.loopj.android.http.RequestParams;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login state for the resource market (extra login true) or its end (false). Login keeps the
 * market user (extras userId, userName) in the "loginstate" preferences the market screens read,
 * and signs in to the resource-folder server (LOGIN_URL_5, with extras account, password) for the
 * account, token and role of DemoApplication.UserId_Myfloder / UrlToken_Myfloder / CUSTOM_ROLE.
 */
public class MarketResLoginService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// Without an intent there is no login flag or extras to act on, so this start just ends.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final DemoApplication application = DemoApplication.getInstance();
		SharedPreferences.Editor state = getSharedPreferences("loginstate", MODE_PRIVATE).edit();
		// A missing "login" extra reads as false, so an intent without it logs out.
		if (!intent.getBooleanExtra("login", false)) {
			state.clear().apply();
			application.UserId_Myfloder = null;
			application.UrlToken_Myfloder = null;
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		// These preferences are written before the network call, so "islogin" stays true even when
		// the folder sign-in later fails.
		state.putBoolean("islogin", true)
				.putString("userId", intent.getStringExtra("userId"))
				.putString("userName", intent.getStringExtra("userName"))
				.apply();

		RequestParams params = new RequestParams();
		params.put("userName", intent.getStringExtra("account"));
		params.put("password", intent.getStringExtra("password"));
		LogUtils.i("资源夹登录>>>  " + CommLinUtils.LOGIN_URL_5);
		NetUtils.doPost(this, CommLinUtils.LOGIN_URL_5, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				try {
					JSONObject obj = new JSONObject(json);
					String token = obj.optString("token");
					// A reply with an empty or missing token is treated as a failed login and
					// keeps the previous fields. A successful HTTP reply alone is not enough.
					if (!TextUtils.isEmpty(token)) {
						application.UserId_Myfloder = obj.optString("userId");
						application.UrlToken_Myfloder = token;
						// The role falls back to the current CUSTOM_ROLE. For example, a current
						// value of 2 and no "role" key in the reply keeps 2.
						application.CUSTOM_ROLE = obj.optInt("role", application.CUSTOM_ROLE);
					} else {
						LogUtils.e("资源夹登录失败: " + json);
					}
				} catch (JSONException e) {
					LogUtils.e("资源夹登录 unreadable: " + json);
				}
				stopSelf(startId);
			}

			@Override
			public void onFail(String json, Throwable error) {
				LogUtils.e("资源夹登录失败: " + json);
				stopSelf(startId);
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
