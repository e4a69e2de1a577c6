/* Stand-in for the NetEase AVChat SDK: callbacks of the audio/video channel. */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

/**
 * Callbacks for an audio/video channel. Of these, the shown AVChatManager calls only
 * onJoinedChannel (code 200), onCallEstablished and onLeaveChannel, each posted to the main
 * thread.
 */
public interface AVChatStateObserver {
	void onJoinedChannel(int code, String audioFile, String videoFile);

	void onLeaveChannel();

	void onUserJoined(String account);

	void onUserLeave(String account, int event);

	void onCallEstablished();

	void onDeviceEvent(int code, String desc);

	void onFirstVideoFrameRendered(String user);

	void onFirstVideoFrameAvailable(String account);

	void onVideoFrameResolutionChanged(String user, int width, int height, int rotate);

	void onVideoFpsReported(String account, int fps);

	boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);

	boolean onAudioFrameFilter(AVChatAudioFrame frame);

	void onAudioDeviceChanged(int device);

	void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);

	void onAudioMixingEvent(int event);

	void onSessionStats(AVChatSessionStats stats);

	void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);

	void onConnectionTypeChanged(int netType);

	void onTakeSnapshotResult(String account, boolean success, String file);

	void onLiveEvent(int event);

	void onDisconnectServer();

	void onProtocolIncompatible(int status);

	void onAVRecordingCompletion(String account, String filePath);

	void onAudioRecordingCompletion(String filePath);

	void onLowStorageSpaceWarning(long availableSize);
}
