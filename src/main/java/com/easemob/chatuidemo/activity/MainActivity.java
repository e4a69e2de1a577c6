/*
 * Opens MainUI with CLEAR_TOP and SINGLE_TOP, so a MainUI already in the task is reused and the
 * pages above it are closed. It then finishes itself.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talretix.onehourparents.MainUI;

/**
 * 聊天部分的主页入口（直播账号注册后打开）。本应用的主页是 MainUI，这里转到 MainUI 并关闭自己。
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}
