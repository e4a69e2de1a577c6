/*
 * Stand-in for the easemob 2.x chat SDK's util (not served by any registry): VoiceRecorder, which
 * records a voice clip (AMR) through the device's MediaRecorder and tells its Handler the
 * microphone level, msg.what from 0 to 13, ten times a second.
 */
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.File;

public class VoiceRecorder {

	/** What stopRecoding answers when nothing could be recorded (no microphone permission). */
	private static final int NO_RECORD = -1011;

	private final Handler handler;
	private MediaRecorder recorder;
	private volatile boolean recording;
	private long startTime;
	private File file;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Starts a clip named name + time + ".amr" in dir (a null dir means PathUtil's voice folder,
	 * else the app's cache folder). Returns its path.
	 */
	public String startRecording(String dir, String name, Context context) {
		discardRecording();
		File folder = dir != null ? new File(dir) : PathUtil.getInstance().getVoicePath();
		if (folder == null) {
			folder = context.getCacheDir();
		}
		folder.mkdirs();
		file = new File(folder, name + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			recorder.release();
			recorder = null;
			throw new IllegalStateException("cannot record: " + e.getMessage(), e);
		}
		recording = true;
		startTime = System.currentTimeMillis();
		new Thread(new Runnable() {
			public void run() {
				while (recording) {
					MediaRecorder current = recorder;
					if (current == null) {
						break;
					}
					try {
						int level = current.getMaxAmplitude() * 13 / 0x7FFF;
						Message msg = Message.obtain();
						msg.what = Math.max(0, Math.min(13, level));
						handler.sendMessage(msg);
						Thread.sleep(100);
					} catch (Exception e) {
						break;
					}
				}
			}
		}).start();
		return file.getAbsolutePath();
	}

	/** Ends the clip; answers its length in seconds, or -1011 when no sound was recorded. */
	public int stopRecoding() {
		if (recorder == null) {
			return 0;
		}
		recording = false;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop fails when no audio data came in.
		}
		recorder.release();
		recorder = null;
		if (file == null || !file.exists() || file.length() == 0) {
			return NO_RECORD;
		}
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	/** Stops and deletes the clip. */
	public void discardRecording() {
		if (recorder != null) {
			recording = false;
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// Nothing recorded yet.
			}
			recorder.release();
			recorder = null;
			if (file != null) {
				file.delete();
			}
		}
	}

	public boolean isRecording() {
		return recording;
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}
}
