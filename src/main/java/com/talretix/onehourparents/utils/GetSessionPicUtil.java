package com.talretix.onehourparents.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.talretix.onehourparents.event.GetPicSessionCallBack;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests that must share one server session: the picture code and the SMS code / form checked
 * against it. The caller keeps the session text ("NAME=value" of the server's session cookie) and
 * passes it back with every request; a new one from the answer goes to getYanZhengSession before
 * getJson / getBitMap. All callbacks run on a worker thread, not the main thread.
 */
public class GetSessionPicUtil {
	private static final String SESSION_COOKIE = "JSESSIONID";
	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(15, TimeUnit.SECONDS)
			.build();

	/**
	 * POSTs the form fields; the answer's text goes to getJson.
	 */
	public static void getJsonForNet(String url, Map<String, String> params, String session,
			final GetPicSessionCallBack callBack) {
		FormBody.Builder form = new FormBody.Builder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
			}
		}
		Request request = withSession(new Request.Builder().url(url).post(form.build()), session).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callBack.onFail(e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					if (!response.isSuccessful()) {
						callBack.onFail(new IOException("HTTP " + response.code()));
						return;
					}
					String body;
					try {
						body = response.body().string();
					} catch (IOException e) {
						callBack.onFail(e);
						return;
					}
					callBack.getYanZhengSession(session(response));
					callBack.getJson(body);
				} finally {
					response.close();
				}
			}
		});
	}

	/**
	 * GETs the picture code; the decoded image goes to getBitMap (null if it is no image).
	 */
	public static void getPicture(String url, String session, final GetPicSessionCallBack callBack) {
		Request request = withSession(new Request.Builder().url(url).get(), session).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callBack.onFail(e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					if (!response.isSuccessful()) {
						callBack.onFail(new IOException("HTTP " + response.code()));
						return;
					}
					callBack.getYanZhengSession(session(response));
					byte[] bytes;
					try {
						bytes = response.body().bytes();
					} catch (IOException e) {
						callBack.onFail(e);
						return;
					}
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					callBack.getBitMap(bitmap);
				} finally {
					response.close();
				}
			}
		});
	}

	private static Request.Builder withSession(Request.Builder builder, String session) {
		if (!TextUtils.isEmpty(session)) {
			builder.header("Cookie", session);
		}
		return builder;
	}

	/**
	 * "NAME=value" of the session cookie the answer sets (the first cookie when none is named
	 * JSESSIONID), "" when it sets none.
	 */
	private static String session(Response response) {
		List<String> cookies = response.headers("Set-Cookie");
		String first = "";
		for (String cookie : cookies) {
			String pair = cookie.split(";", 2)[0].trim();
			if (pair.startsWith(SESSION_COOKIE + "=")) {
				return pair;
			}
			if (first.length() == 0) {
				first = pair;
			}
		}
		return first;
	}
}
