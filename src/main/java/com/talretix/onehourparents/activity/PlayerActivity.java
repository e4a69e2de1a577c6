/*
 * Plays a replay video from extra "rp_url" in a TTPlayer, and closes at once with a toast when the
 * URL is empty. A back press goes to JCVideoPlayer.backPress first, and the activity closes only
 * when that returns false. All players are released whenever the screen pauses.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.ijkplayer.TTPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 回放播放：播放 extra "rp_url"，标题 "rp_title"；播放器的返回键关闭页面。
 */
public class PlayerActivity extends BaseActivity {

	private TTPlayer tt_player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_huifang);
		setBaseTitle(false);
		tt_player = (TTPlayer) findViewById(R.id.tt_player);
		String url = getIntent().getStringExtra("rp_url");
		String title = getIntent().getStringExtra("rp_title");
		// Returning right after finish keeps setUp from running with an empty URL.
		if (TextUtils.isEmpty(url)) {
			showToast("没有回放地址");
			finish();
			return;
		}
		tt_player.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title == null ? "" : title);
		tt_player.hideState();
		tt_player.backButton.setVisibility(View.VISIBLE);
		tt_player.startVideo();
	}

	@Override
	protected void setStatusBar() {
	}

	@Override
	public void onBackPressed() {
		if (JCVideoPlayer.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing every player here stops playback as soon as the screen leaves the foreground.
		JCVideoPlayer.releaseAllVideos();
	}
}
