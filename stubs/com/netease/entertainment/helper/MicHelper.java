/*
 * Stand-in for MicHelper of NetEase's demo app: joins and leaves a room's audio/video channel
 * through AVChatManager and sends mic-link commands to an account as custom notifications
 * ({"roomid":..,"command":..,"info":..}).
 */
package com.netease.entertainment.helper;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class MicHelper {

	private static final String TAG = "MicHelper";
	private static final MicHelper INSTANCE = new MicHelper();

	public interface ChannelCallback {
		void onJoinChannelSuccess();

		void onJoinChannelFailed(int code);

		void onJoinChannelException(Throwable e);
	}

	public static MicHelper getInstance() {
		return INSTANCE;
	}

	public void joinChannel(String channelName, boolean isVideo, final ChannelCallback callback) {
		AVChatManager.getInstance().joinRoom(channelName, isVideo ? AVChatType.VIDEO : AVChatType.AUDIO,
				new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void param) {
						callback.onJoinChannelSuccess();
					}

					@Override
					public void onFailed(int code) {
						callback.onJoinChannelFailed(code);
					}

					@Override
					public void onException(Throwable exception) {
						callback.onJoinChannelException(exception);
					}
				});
	}

	/**
	 * isVideoLink: this device linked with video; isVideoRoom: the room is a video room. Leaving
	 * the channel also ends the camera preview, so both only matter to the real engine.
	 */
	public void leaveChannel(boolean isVideoLink, boolean isVideoRoom, String channelName) {
		AVChatManager.getInstance().leaveRoom(channelName);
	}

	/** onlineOnly: deliver only while the account is online (the stand-in service never stores notifications). */
	public void sendCustomNotify(String roomId, String account, int command, JSONObject info, boolean onlineOnly) {
		JSONObject json = new JSONObject();
		json.put("roomid", roomId);
		json.put("command", command);
		if (info != null) {
			json.put("info", info);
		}
		CustomNotification notification = new CustomNotification();
		notification.setSessionId(account);
		notification.setSessionType(SessionTypeEnum.P2P);
		notification.setContent(json.toString());
		NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
			@Override
			public void onSuccess(Void param) {
				Log.d(TAG, "custom notify sent, command " + command);
			}

			@Override
			public void onFailed(int code) {
				Log.d(TAG, "custom notify failed, code " + code);
			}

			@Override
			public void onException(Throwable exception) {
				Log.d(TAG, "custom notify exception " + exception);
			}
		});
	}
}
