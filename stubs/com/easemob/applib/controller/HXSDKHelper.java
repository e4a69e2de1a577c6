/*
 * Stand-in for HXSDKHelper of easemob's demo "applib" (shipped beside the 2.x chat SDK, not served
 * by any registry). getModel() keeps the new-message setting; getNotifier() vibrates and plays the
 * default notification tone for a new message, and reset() stops a tone still playing.
 */
package com.easemob.applib.controller;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

public class HXSDKHelper {

	private static final HXSDKHelper instance = new HXSDKHelper();

	private final Model model = new Model();
	private final Notifier notifier = new Notifier();

	public static HXSDKHelper getInstance() {
		return instance;
	}

	public Model getModel() {
		return model;
	}

	public Notifier getNotifier() {
		return notifier;
	}

	public static class Model {
		private volatile boolean msgNotification = true;

		public void setSettingMsgNotification(boolean enable) {
			msgNotification = enable;
		}

		public boolean getSettingMsgNotification() {
			return msgNotification;
		}
	}

	public class Notifier {
		/** Calls closer together than this make no new sound. */
		private static final long QUIET_MILLIS = 1000;
		private long lastTime;
		private Ringtone ringtone;

		/** For a new message (or invitation, with null): one short vibration and the tone. */
		public synchronized void viberateAndPlayTone(EMMessage message) {
			Context context = EMChat.getInstance().getAppContext();
			if (context == null || !model.getSettingMsgNotification()
					|| !EMChatManager.getInstance().getChatOptions().getNotificationEnable()) {
				return;
			}
			long now = System.currentTimeMillis();
			if (now - lastTime < QUIET_MILLIS) {
				return;
			}
			lastTime = now;
			try {
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				if (vibrator != null) {
					vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
				}
			} catch (SecurityException e) {
				// No VIBRATE permission: the tone alone.
			}
			reset();
			ringtone = RingtoneManager.getRingtone(context,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			if (ringtone != null) {
				ringtone.play();
			}
		}

		public synchronized void reset() {
			if (ringtone != null && ringtone.isPlaying()) {
				ringtone.stop();
			}
		}
	}
}
