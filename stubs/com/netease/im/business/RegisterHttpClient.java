/*
 * Stand-in for RegisterHttpClient of NetEase's demo app: registers an IM account and refreshes its
 * token through the app's server stand-in (DemoServerClient.BASE_URL):
 *   POST nim/user/register      account, nickName, token, avatar -> {"code":200}
 *                                (an existing account: {"code":414,"msg":"already register"})
 *   POST nim/user/refreshToken  account, password                -> {"code":200}
 * Any other code, or no connection, calls onFailed(code, msg).
 */
package com.netease.im.business;

import com.netease.base.http.DemoServerClient;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterHttpClient {

	private static final RegisterHttpClient INSTANCE = new RegisterHttpClient();

	public interface ContactHttpCallback<T> {
		void onSuccess(T t);

		void onFailed(int code, String errorMsg);
	}

	public static class UpdateTokenResult {
	}

	public static RegisterHttpClient getInstance() {
		return INSTANCE;
	}

	public void register(String account, String nickName, String token, String avatar, final ContactHttpCallback<Void> callback) {
		Map<String, String> form = new LinkedHashMap<>();
		form.put("account", account);
		form.put("nickName", nickName);
		form.put("token", token);
		form.put("avatar", avatar);
		DemoServerClient.post("nim/user/register", form, new DemoServerClient.Callback() {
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

	public void refreshToken(String account, String password, final ContactHttpCallback<UpdateTokenResult> callback) {
		Map<String, String> form = new LinkedHashMap<>();
		form.put("account", account);
		form.put("password", password);
		DemoServerClient.post("nim/user/refreshToken", form, new DemoServerClient.Callback() {
			@Override
			public void onResult(int code, String msg, JSONObject json) {
				if (code == 200) {
					callback.onSuccess(new UpdateTokenResult());
				} else {
					callback.onFailed(code, msg);
				}
			}
		});
	}
}
