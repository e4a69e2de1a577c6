package com.talretix.onehourparents.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * Signs in to chat (easemob) with the account the login answer gave (extras huanXinId,
 * huanXinMima), then stops. DemoApplication.HuanXinLoginOk tells the result; a success is
 * announced as EventBusBean(3, "hx_success"), which MainUI waits for.
 */
public class LoginHxService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		String id = intent == null ? null : intent.getStringExtra("huanXinId");
		String password = intent == null ? null : intent.getStringExtra("huanXinMima");
		if (TextUtils.isEmpty(id)) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final String account = id;
		EMChatManager.getInstance().login(account, password, new EMCallBack() {
			@Override
			public void onSuccess() {
				LogUtils.i("环信登录成功 " + account);
				DemoApplication.HuanXinLoginOk = true;
				EventBus.getDefault().post(new EventBusBean(3, "hx_success"));
				stopSelf(startId);
			}

			@Override
			public void onError(int code, String message) {
				LogUtils.e("环信登录失败 " + account + " " + code + " " + message);
				DemoApplication.HuanXinLoginOk = false;
				stopSelf(startId);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
