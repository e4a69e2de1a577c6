/*
 * Stand-in for NetEase's IM / chat-room service behind the NIM SDK stand-in: the state one device
 * sees (logged-in account, the rooms and who entered them, the observers) kept in this process.
 * Results and events are delivered on the main thread, as the SDK does.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NimStandIn {

	public static volatile String account;
	public static volatile StatusCode status = StatusCode.UNLOGIN;
	static volatile boolean notificationOn;
	static volatile StatusBarNotificationConfig notificationConfig;

	/** roomId -> accounts that entered it, in order. */
	public static final Map<String, Set<String>> rooms = new LinkedHashMap<>();
	/** roomId -> mic queue (filled on NetEase's side; nothing in the app adds to it). */
	public static final Map<String, List<Entry<String, String>>> queues = new LinkedHashMap<>();

	public static final List<Observer<List<ChatRoomMessage>>> roomMessageObservers = new ArrayList<>();
	public static final List<Observer<ChatRoomStatusChangeData>> roomStatusObservers = new ArrayList<>();
	public static final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
	public static final List<Observer<ChatRoomKickOutEvent>> kickOutObservers = new ArrayList<>();
	public static final List<Observer<StatusCode>> authStatusObservers = new ArrayList<>();

	private NimStandIn() {
	}

	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static <T> void observe(final List<T> list, T observer, boolean register) {
		synchronized (list) {
			list.remove(observer);
			if (register) {
				list.add(observer);
			}
		}
	}

	/** Hands one event to every observer in the list, on the main thread. */
	public static <T> void deliver(final List<Observer<T>> list, final T event) {
		post(new Runnable() {
			@Override
			public void run() {
				List<Observer<T>> copy;
				synchronized (list) {
					copy = new ArrayList<>(list);
				}
				for (Observer<T> o : copy) {
					o.onEvent(event);
				}
			}
		});
	}

	public static <T> AbortableFuture<T> success(T value) {
		return new Result<>(value, 0);
	}

	public static <T> AbortableFuture<T> failure(int code) {
		return new Result<>(null, code);
	}

	/** A finished request: the callback given later gets the outcome on the main thread. */
	private static final class Result<T> implements AbortableFuture<T> {
		private final T value;
		private final int code;

		Result(T value, int code) {
			this.value = value;
			this.code = code;
		}

		@Override
		public void setCallback(final RequestCallback<T> callback) {
			if (callback == null) {
				return;
			}
			post(new Runnable() {
				@Override
				public void run() {
					if (code != 0) {
						callback.onFailed(code);
					} else {
						callback.onSuccess(value);
					}
				}
			});
		}
	}
}
