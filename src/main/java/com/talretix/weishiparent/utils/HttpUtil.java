/*
 * Posts form parameters to the server, parses each response body as JSON and hands the result to
 * caller-supplied callback interfaces. The base startHttp, startHttpObject and startHttpList
 * methods each post through DemoApplication.asyncHttpClient. The second startHttpList and the
 * second startHttp wrap the base ones: one narrows a JSON array to its first element, the other
 * narrows a JSON object to its integer code. A lazily built client with a persistent cookie store,
 * an in-memory cookie list, a connectivity check and endpoint constants sit beside them.
 */
package com.talretix.weishiparent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.ruanko.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络访问请求
 */
public class HttpUtil {

	/**
	 * Created once by getInstance and reused afterwards; post dereferences it directly, so
	 * getInstance must have run before post is called.
	 */
	private static AsyncHttpClient client;
	/**
	 * Set only through setCookies and kept in memory; getCookies returns this same list, or a
	 * fresh empty list while it is still null.
	 */
	private static List<Cookie> cookies;

	public static final String URL1 = "http://cdn.example/";
	public static final String URL = "http://203.0.113.10:8080/weishi/action/";
	public static final String ImageUrl = "http://203.0.113.10:8080/weishi/action/public/uploadPic/";
	public static final String CAMERAURL = "http://203.0.113.20:8089/";
	/**
	 * 第三方登录
	 */
	public static final String check_access_token = "https://api.weixin.qq.com/sns/auth";
	public static final String refresh_token = "https://api.weixin.qq.com/sns/oauth2/refresh_token";
	public static final String get_access_token = "https://api.weixin.qq.com/sns/oauth2/access_token";
	public static final String get_userInfo = "https://api.weixin.qq.com/sns/userinfo";

	public static List<Cookie> getCookies() {
		if (cookies != null) {
			return cookies;
		} else {
			return new ArrayList<Cookie>();
		}
	}

	public static void setCookies(List<Cookie> cookies) {
		HttpUtil.cookies = cookies;
	}

	/**
	 * Builds the client on the first call only, with a 10,000 ms timeout and a cookie store that
	 * persists cookies through the given context. Later calls ignore their context and return the
	 * same instance.
	 */
	public static AsyncHttpClient getInstance(Context context) {
		if (client == null) {
			client = new AsyncHttpClient();
			client.setTimeout(10000);// 设置请求超时时间
			PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
			client.setCookieStore(myCookieStore);
		}
		return client;
	}

	public static void post(String urlString, RequestParams params, AsyncHttpResponseHandler res)  
	{
		client.post(urlString, params, res);
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @param context
	 * @return
	 */
	public static boolean netState(Context context) {
		// Becomes true as soon as any network entry reports CONNECTED; a missing service or a null
		// array leaves it false.
		boolean result = false;
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			NetworkInfo[] info = conn.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; ++i) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	public static void startHttp(final Context context, String url,
			RequestParams params, final HttpCallBack httpCallBack) {
		DemoApplication.asyncHttpClient.post(url, params,
				new AsyncHttpResponseHandler() {// 设置回调监听

					// Any body that parses as a JSON object goes to onOk whatever its code field
					// holds; only a parse error routes to onFail.
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							String jsonStr = new String(responseBody);
							JSONObject obj = new JSONObject(jsonStr);
							httpCallBack.onOk(obj);
						} catch (JSONException e) {
							e.printStackTrace();
							httpCallBack.onFail();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// 网络连接失败
						httpCallBack.onFail();
					}
				});
	}

	public static void startHttpObject(final Context context, String url,
			RequestParams params, final HttpMyCallBack httpMyCallBack) {
		DemoApplication.asyncHttpClient.post(url, params,
				new AsyncHttpResponseHandler() {// 设置回调监听

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

						String jsonStr = new String(responseBody);
						JSONObject obj;
						try {
							obj = new JSONObject(jsonStr);
						} catch (JSONException e) {
							httpMyCallBack.onFail();
							return;
						}
						// Only the string "0" counts as success, so {"code":"0","data":"x"} yields
						// onOk("x"). Any other code, including a missing one read as an empty
						// string, toasts msg and then calls onFail.
						String code = obj.optString("code");
						if (TextUtils.equals(code, "0")) {
							String data = obj.optString("data");
							httpMyCallBack.onOk(data);
						} else {
							String message = obj.optString("msg");
							ToastUtil.MyToast(context, message);
							httpMyCallBack.onFail();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						// 网络连接失败
						httpMyCallBack.onFail();
						// Transport failures call onFail first and then show the server-busy
						// string resource.
						ToastUtil.MyToast(context, context.getResources().getString(R.string.Server_busy));
					}
				});
	}

	public interface HttpMyCallBack {
		void onFail();
		void onOk(String httpData);
	}

	public static void startHttpList(final Context context, String url,
			RequestParams params, final HttpListCallBack httpListCallBack) {
		DemoApplication.asyncHttpClient.post(url, params,
				new AsyncHttpResponseHandler() {// 设置回调监听

					@Override
					public void onSuccess(int statusCode,Header[] headers, byte[] responseBody) 
					{
						String jsonStr = new String(responseBody);
						JSONObject obj;
						try {
							obj = new JSONObject(jsonStr);
						} catch (JSONException e) {
							httpListCallBack.onFail();
							return;
						}
						String code = obj.optString("code");
						if (TextUtils.equals(code, "0")) {
							try {
								String data = obj.optString("data");
								// The data field is read back as text and parsed again, so a
								// success whose data is not array text still ends in onFail.
								JSONArray arr = new JSONArray(data);
								httpListCallBack.onOk(arr);
							} catch (JSONException e) {
								httpListCallBack.onFail();
							}
						} else {
							String message = obj.optString("msg");
							httpListCallBack.onFail();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						httpListCallBack.onFail();
					}
				});
	}

	public interface HttpListCallBack {
		void onFail();

		void onOk(JSONArray httpData);
	}
	public static void startHttpList(final Context context, String url,
			RequestParams params, final HttpListCallBackItem httpListCallBackItem) {
		startHttpList(context, url, params, new HttpListCallBack() {
			
			@Override
			public void onOk(JSONArray httpData) {
				// With a null item callback the request is still sent, but both outcomes are
				// dropped.
				if(httpListCallBackItem!=null){
					// Only the first element is passed on; for an empty array optJSONObject(0)
					// yields null, and that null reaches onOk unchanged.
					httpListCallBackItem.onOk(httpData.optJSONObject(0));
				}
			}
			
			@Override
			public void onFail() {
				if(httpListCallBackItem!=null){
					httpListCallBackItem.onFail();
				}
			}
		});
	}
	public interface HttpListCallBackItem {
		void onFail();

		void onOk(JSONObject httpData);
	}
	public static void startHttp(final Context context, String url,
			RequestParams params, final HttpCallBackCode httpCallBackCode) {
		startHttp(context, url, params, new HttpCallBack() {
			
			@Override
			public void onOk(JSONObject httpData) {
				if(httpCallBackCode!=null){
					// Hands the code field to the caller as an int, then toasts msg on every
					// parsed reply, whether it succeeded or not.
					httpCallBackCode.onOk(Integer.parseInt(httpData.optString("code")));
				}
				ToolLinlUtils.showToast(context, httpData.optString("msg"));
			}

			@Override
			public void onFail() {
				if(httpCallBackCode!=null){
					// Parse failures and transport failures both reach the caller as code -1, with
					// no toast.
					httpCallBackCode.onOk(-1);
				}
			}
		});
	}
	public interface HttpCallBackCode {
		void onOk(int code);
	}
	public interface HttpCallBack {
		void onFail();

		void onOk(JSONObject httpData);
	}

}
