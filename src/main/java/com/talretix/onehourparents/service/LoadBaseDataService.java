/*
 * Posts an empty request for the dictionary. On a success code it stores the raw JSON in
 * preferences and then hands it to Dictionary. Every outcome ends in stopSelf for this start id.
 */
package com.talretix.onehourparents.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.RequestParams;
import com.talretix.onehourparents.bean.BaseDataResult;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;

/**
 * After login, fetches the resource dictionary (resource types, stages, grades, subjects, reward
 * types, prices), keeps it in the "basedata" preferences (read by XueXiZiYuanFragment) and loads
 * it into Dictionary, then stops.
 */
public class LoadBaseDataService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		LogUtils.i("基础数据>>>  " + CommLinUtils.huoQuBeiKeZiDianBiaoZiYuan_ofOneHour);
		// The callback runs after onStartCommand has returned. Passing the captured startId to
		// stopSelf means the service ends only if no newer start arrived in the meantime.
		NetUtils.doPost(this, CommLinUtils.huoQuBeiKeZiDianBiaoZiYuan_ofOneHour, new RequestParams(), new HttpCallBack() {
			@Override
			public void onOk(String json) {
				try {
					BaseDataResult result = GsonUtils.json2Bean(json, BaseDataResult.class);
					// Only code "1" counts as success. Any other code, or a null parse result,
					// leaves both the stored copy and Dictionary unchanged.
					if (result != null && "1".equals(result.getCode())) {
						getSharedPreferences("basedata", MODE_PRIVATE).edit().putString("basedata", json).apply();
						Dictionary.init(json);
					}
				} catch (RuntimeException e) {
					// Unreadable JSON is only logged, and control falls through to stopSelf.
					LogUtils.e("基础数据 unreadable: " + e);
				}
				stopSelf(startId);
			}

			@Override
			public void onFail(String json, Throwable error) {
				LogUtils.e("基础数据 failed: " + json);
				stopSelf(startId);
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
		// With START_NOT_STICKY the service is not restarted if the process is killed, so the
		// fetch waits until the service is started again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
