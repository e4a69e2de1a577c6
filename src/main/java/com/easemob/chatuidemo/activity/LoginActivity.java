/*
 * Hands off at once to LoginOneActivity and finishes, so this entry never shows a screen and Back
 * skips it.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talretix.onehourparents.activity.LoginOneActivity;

/**
 * 登录入口：本应用的登录页是 LoginOneActivity（手机号、微信、QQ 登录，随后登录聊天），
 * 这里直接转过去。
 */
public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, LoginOneActivity.class));
		finish();
	}
}
