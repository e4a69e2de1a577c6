/*
 * Stand-in for ChatRoomHttpClient of NetEase's demo app: puts an audience member into a room's mic
 * queue through the app's server stand-in (DemoServerClient.BASE_URL):
 *   POST chatroom/pushMicLink  roomId, account, ext -> {"code":200}
 * Any other code, or no connection, calls onFailed(code, msg).
 */
package com.netease.entertainment.http;

import com.netease.base.http.DemoServerClient;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChatRoomHttpClient {

	private static final ChatRoomHttpClient INSTANCE = new ChatRoomHttpClient();

	public interface ChatRoomHttpCallback<T> {
		void onSuccess(T t);

		void onFailed(int code, String errorMsg);
	}

	public static ChatRoomHttpClient getInstance() {
		return INSTANCE;
	}

	public void pushMicLink(String roomId, String account, String ext, final ChatRoomHttpCallback<Void> callback) {
		Map<String, String> form = new LinkedHashMap<>();
		form.put("roomId", roomId);
		form.put("account", account);
		form.put("ext", ext);
		DemoServerClient.post("chatroom/pushMicLink", form, new DemoServerClient.Callback() {
			@Override
			public void onResult(int code, String msg, JSONObject json) {
				if (code == 200) {
					callback.onSuccess(null);
				} else {
					callback.onFailed(code, msg);
				}
			}
		});
	}
}
