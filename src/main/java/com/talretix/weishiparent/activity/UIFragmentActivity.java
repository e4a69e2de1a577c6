/*
 * Base activity that reports each page's resume and pause to Umeng analytics and removes the page
 * from DemoApplication's activity list when it is destroyed; subclasses add themselves in
 * onCreate, as Pengpeng_2Activity does.
 */
package com.talretix.weishiparent.activity;

import android.support.v4.app.FragmentActivity;

import com.easemob.chatuidemo.DemoApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 微师家长端页面的父类：页面自己画标题栏，自己加入应用的页面栈（DemoApplication.addActivity）；
 * 这里做页面统计，并在关闭时把页面移出页面栈。
 */
public class UIFragmentActivity extends FragmentActivity {

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DemoApplication.getInstance().removeActivity(this);
	}
}
