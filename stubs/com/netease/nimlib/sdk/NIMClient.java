/*
 * Stand-in for the NetEase NIM SDK entry point. The services are in-process stand-ins of NetEase's
 * IM, chat-room and AVChat service (see NimStandIn); no network is used.
 */
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

	private static final Map<Class<?>, Object> services = new HashMap<>();

	/** The service classes are plain classes here; one instance of each is kept. */
	public static synchronized <T> T getService(Class<T> clazz) {
		Object service = services.get(clazz);
		if (service == null) {
			try {
				service = clazz.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("no NIM service " + clazz.getName(), e);
			}
			services.put(clazz, service);
		}
		return clazz.cast(service);
	}

	public static StatusCode getStatus() {
		return NimStandIn.status;
	}

	public static void toggleNotification(boolean on) {
		NimStandIn.notificationOn = on;
	}

	public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
		NimStandIn.notificationConfig = config;
	}
}
