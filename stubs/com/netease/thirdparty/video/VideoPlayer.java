/*
 * Stand-in for VideoPlayer of NetEase's demo app, around the NetEase live player (RTMP pull). No
 * stream is pulled or decoded: opening a path reports "prepared" to the proxy on the main thread,
 * an empty path reports an error; a reset or a dropped proxy stops any report still pending.
 */
package com.netease.thirdparty.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.netease.neliveplayer.NELivePlayer;

public class VideoPlayer {

	public interface VideoPlayerProxy {
		boolean isDisconnected();

		void onError();

		void onCompletion();

		void onPrepared();

		void onInfo(NELivePlayer player, int what, int extra);
	}

	private final NEVideoView videoView;
	private final String videoPath;
	private final int bufferStrategy;
	private VideoPlayerProxy proxy;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public VideoPlayer(Context context, NEVideoView videoView, View mediaController, String videoPath,
					   int bufferStrategy, VideoPlayerProxy proxy, int videoScalingMode) {
		this.videoView = videoView;
		this.videoPath = videoPath;
		this.bufferStrategy = bufferStrategy;
		this.proxy = proxy;
		videoView.setVideoScalingMode(videoScalingMode);
	}

	public void openVideo() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (proxy == null) {
					return;
				}
				if (TextUtils.isEmpty(videoPath)) {
					proxy.onError();
				} else {
					proxy.onPrepared();
				}
			}
		});
	}

	public void resetVideo() {
		handler.removeCallbacksAndMessages(null);
	}

	/** Nothing was paused with the activity, so there is nothing to restart. */
	public void onActivityResume() {
	}

	public void setListenerNull() {
		proxy = null;
	}
}
