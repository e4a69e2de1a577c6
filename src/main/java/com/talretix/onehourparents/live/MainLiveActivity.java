package com.talretix.onehourparents.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ZhiBoTangBean;

/**
 * The live-class screen: hosts LiveNeteaseGridFragment for the lesson in the extras "bean"
 * (ZhiBoTangBean.JiaZhangKeBiaoListBean), "roomId", "liveChannelName", "rtmpPullUrl" and
 * "pinKeLeiXing" (0 when absent), as the lesson lists start it.
 */
public class MainLiveActivity extends FragmentActivity implements BaseNeteaseFragment.OnLiveNeteastCallback {

	private LiveNeteaseGridFragment mLiveFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_live);
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			ZhiBoTangBean.JiaZhangKeBiaoListBean bean = intent.getParcelableExtra("bean");
			mLiveFragment = LiveNeteaseGridFragment.newInstance(bean, intent.getStringExtra("liveChannelName"),
					intent.getStringExtra("rtmpPullUrl"), intent.getStringExtra("roomId"),
					intent.getIntExtra("pinKeLeiXing", 0));
			getSupportFragmentManager().beginTransaction().add(R.id.fl_live_container, mLiveFragment).commit();
		} else {
			mLiveFragment = (LiveNeteaseGridFragment) getSupportFragmentManager().findFragmentById(R.id.fl_live_container);
		}
	}

	/** The fragment sends the hang-up message, leaves the room and closes this screen. */
	@Override
	public void onBackPressed() {
		if (mLiveFragment != null) {
			mLiveFragment.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onLiveTeacherExit() {
		finish();
	}
}
