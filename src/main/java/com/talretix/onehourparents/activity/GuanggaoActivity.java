/*
 * Shows the ad image with a countdown on the skip button, driven by daoJiShi posted on mHandler
 * once a second. The countdown running out, the skip button and Back all go through next(). A
 * valid image click takes a separate exit. The jieShu flag makes only the first of these exits
 * act. The Handler callback is removed on every exit and in onDestroy, so no tick runs after the
 * screen is gone.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.adapter.Activity_ShowAdvertis;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.loopj.android.http.RequestParams;

/**
 * 启动广告：显示广告图 adTime 秒（可跳过），点图打开广告页并计数。
 * Extras: adTuPianUrl, guangGaoId, adBiaoTi, adUrl, adTime (秒)。启动页打开时，结束后按启动页的规则进入下一页；
 * MainUI 打开时只关闭自己。
 */
public class GuanggaoActivity extends BaseActivity implements View.OnClickListener {

	private String guangGaoId, adBiaoTi, adUrl;
	/**
	 * Seconds left, shown on the skip button and lowered by one on each tick.
	 */
	private int shengYu;
	private TextView tv_tiaoguo;
	/**
	 * Set by the first exit path; later exits see it and return.
	 */
	private boolean jieShu;
	private Handler mHandler = new Handler();
	private Runnable daoJiShi = new Runnable() {
		@Override
		public void run() {
			// With adTime 3 the button reads "跳过 3" at start, "跳过 2" after one second, "跳过 1"
			// after two, and the third tick reaches 0 and calls next().
			shengYu--;
			if (shengYu <= 0) {
				next();
			} else {
				tv_tiaoguo.setText("跳过 " + shengYu);
				mHandler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanggao);
		setBaseTitle(false);

		Intent intent = getIntent();
		String adTuPianUrl = intent.getStringExtra("adTuPianUrl");
		guangGaoId = intent.getStringExtra("guangGaoId");
		adBiaoTi = intent.getStringExtra("adBiaoTi");
		adUrl = intent.getStringExtra("adUrl");
		shengYu = intent.getIntExtra("adTime", 0);
		// A missing, zero or negative adTime falls back to 3 seconds.
		if (shengYu <= 0) {
			shengYu = 3;
		}

		ImageView iv_guanggao = (ImageView) findViewById(R.id.iv_guanggao);
		tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
		iv_guanggao.setOnClickListener(this);
		tv_tiaoguo.setOnClickListener(this);
		ImageTools.getImageLoader().displayImage(adTuPianUrl, iv_guanggao,
				ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));

		tv_tiaoguo.setText("跳过 " + shengYu);
		mHandler.postDelayed(daoJiShi, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tiaoguo:
			next();
			break;
		case R.id.iv_guanggao:
			// Clicks do nothing unless both the ad link and the title are present; the countdown
			// then keeps running.
			if (!TextUtils.isEmpty(adUrl) && !TextUtils.isEmpty(adBiaoTi) && !jieShu) {
				jieShu = true;
				mHandler.removeCallbacks(daoJiShi);
				tongJiAdd();
				// 从启动页来时，广告页关闭后自己进入下一页
				startActivity(new Intent(mContext, Activity_ShowAdvertis.class).putExtra("url", adUrl)
						.putExtra("title", adBiaoTi).putExtra("needfinish", isMainUiOpen()));
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		next();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending tick, so it cannot call next() on a destroyed screen.
		mHandler.removeCallbacks(daoJiShi);
	}

	private static boolean isMainUiOpen() {
		// Reads the static MainUI.mMainUI reference; a live, not-finishing instance means the main
		// screen is already in the back stack.
		return MainUI.mMainUI != null && !MainUI.mMainUI.isFinishing();
	}

	/** 与启动页相同：首次使用进引导页，否则已登录进首页、未登录进登录页。 */
	private void next() {
		if (jieShu) {
			return;
		}
		jieShu = true;
		mHandler.removeCallbacks(daoJiShi);
		// When MainUI is open, this screen only finishes and the user goes back to it.
		if (!isMainUiOpen()) {
			Intent intent;
			if (!SharedPreferencesUtils.getBoolean(mContext, "is_youke", false)) {
				intent = new Intent(mContext, WelcomeActivity.class);
			} else if (application.isLan) {
				intent = new Intent(mContext, MainUI.class);
			} else {
				intent = new Intent(mContext, LoginOneActivity.class);
			}
			startActivity(intent);
		}
		finish();
	}

	/** 广告点击计数，只有登录用户才有 yongHuId。 */
	private void tongJiAdd() {
		if (application.landUser == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.getYongHuId());
		params.put("guangGaoId", guangGaoId);
		LogUtils.i("广告统计>>> " + CommLinUtils.URL_GUANGGAOJISHU + "?" + params.toString());
		// The response is ignored and the application context is used, since this screen finishes
		// right after the request starts.
		NetUtils.doPost(getApplicationContext(), CommLinUtils.URL_GUANGGAOJISHU, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
			}

			@Override
			public void onFail(String json, Throwable error) {
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	/**
	 * Left empty, so no window fitting is applied to the title line here, unlike the other screens
	 * that call setFitsSystemWindows.
	 */
	@Override
	protected void setStatusBar() {
	}
}
