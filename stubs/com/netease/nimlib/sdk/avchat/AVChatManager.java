/*
 * Stand-in for the NetEase AVChat SDK (audio/video channel engine). It keeps the settings, the
 * renders and the channel this device is in; no media flows and the renders draw nothing. Joining a
 * channel needs a logged-in account (else 1000); the state observers then hear the join
 * (onJoinedChannel with 200, onCallEstablished) and, on leaving, onLeaveChannel - on the main thread.
 */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVChatManager {

	private static final AVChatManager INSTANCE = new AVChatManager();

	private final List<AVChatStateObserver> observers = new ArrayList<>();
	private final Map<String, Object> parameters = new HashMap<>();
	private final Map<String, AVChatVideoRender> remoteRenders = new HashMap<>();
	private final Set<String> remoteAudioMuted = new HashSet<>();
	private AVChatVideoRender localRender;
	private AVChatCameraCapturer capturer;
	private boolean rtcEnabled;
	private boolean videoEnabled;
	private boolean audience;
	private boolean previewing;
	private boolean localAudioMuted;
	private boolean speaker;
	private String channel;

	public static AVChatManager getInstance() {
		return INSTANCE;
	}

	public synchronized void enableRtc() {
		rtcEnabled = true;
	}

	public synchronized void enableVideo() {
		videoEnabled = true;
	}

	public synchronized void enableAudienceRole(boolean audience) {
		this.audience = audience;
	}

	public synchronized void setParameters(AVChatParameters params) {
		parameters.putAll(params.values);
	}

	/** The integer set under key, 0 when none was set. */
	public synchronized int getParameter(String key) {
		Object value = parameters.get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}

	public synchronized void setupVideoCapturer(AVChatCameraCapturer capturer) {
		this.capturer = capturer;
	}

	/** A null render detaches the local preview. */
	public synchronized boolean setupLocalVideoRender(AVChatVideoRender render, boolean mirror, int scalingType) {
		localRender = render;
		return true;
	}

	public synchronized boolean setupRemoteVideoRender(String account, AVChatVideoRender render, boolean mirror, int scalingType) {
		if (render == null) {
			remoteRenders.remove(account);
		} else {
			remoteRenders.put(account, render);
		}
		return true;
	}

	public synchronized void startVideoPreview() {
		previewing = capturer != null;
	}

	public synchronized void muteLocalAudio(boolean mute) {
		localAudioMuted = mute;
	}

	public synchronized void muteRemoteAudio(String account, boolean mute) {
		if (mute) {
			remoteAudioMuted.add(account);
		} else {
			remoteAudioMuted.remove(account);
		}
	}

	public synchronized void setSpeaker(boolean on) {
		speaker = on;
	}

	public void observeAVChatState(AVChatStateObserver observer, boolean register) {
		synchronized (observers) {
			observers.remove(observer);
			if (register) {
				observers.add(observer);
			}
		}
	}

	/** Joins the named channel as the logged-in account (used by the demo's MicHelper). */
	public void joinRoom(String channelName, AVChatType type, RequestCallback<Void> callback) {
		if (NimStandIn.account == null) {
			NimStandIn.<Void>failure(1000).setCallback(callback);
			return;
		}
		synchronized (this) {
			channel = channelName;
		}
		NimStandIn.<Void>success(null).setCallback(callback);
		NimStandIn.post(new Runnable() {
			@Override
			public void run() {
				for (AVChatStateObserver o : observers()) {
					o.onJoinedChannel(200, null, null);
					o.onCallEstablished();
				}
			}
		});
	}

	/** Leaves the channel if this device is in it; the preview and the renders are let go. */
	public void leaveRoom(String channelName) {
		synchronized (this) {
			if (channel == null || !channel.equals(channelName)) {
				return;
			}
			channel = null;
			previewing = false;
			localRender = null;
			remoteRenders.clear();
		}
		NimStandIn.post(new Runnable() {
			@Override
			public void run() {
				for (AVChatStateObserver o : observers()) {
					o.onLeaveChannel();
				}
			}
		});
	}

	private List<AVChatStateObserver> observers() {
		synchronized (observers) {
			return new ArrayList<>(observers);
		}
	}
}
