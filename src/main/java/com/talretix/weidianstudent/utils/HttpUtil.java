/*
 * Wraps the loopj AsyncHttpClient for POST calls that answer with JSON. A shared client is built
 * lazily with a persistent cookie store and serves post. The startHttp and startHttpList variants
 * instead post through DemoApplication.asyncHttpClient and turn each reply into HttpCallBack or
 * HttpListCallBack calls. Each reply is read as a JSON object whose "code" field steers handling:
 * "-999" opens the login dialog, and startHttpList also requires "0" before it parses "data" as an
 * array. A network failure calls onFail and toasts the network_unavailable string, and a separate
 * static cookie list is kept through getCookies and setCookies.
 */
package com.talretix.weidianstudent.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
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
 * Apache-HttpClient访问网络框架类
 */
public class HttpUtil {
    // 获取access_token
    public static final String get_access_token = "https://api.weixin.qq.com/sns/oauth2/access_token";

    // 刷新或续期access_token使用
    public static final String refresh_token = "https://api.weixin.qq.com/sns/oauth2/refresh_token";

    // 获取微信用户的个人信息使用
    public static final String get_userInfo = "https://api.weixin.qq.com/sns/userinfo";

    // 获取授权后access_token是否有效
    public static final String check_access_token = "https://api.weixin.qq.com/sns/auth";


    /**
     * Built once by getInstance and reused; stays null until then.
     */
    private static AsyncHttpClient client;
    /**
     * Set only through setCookies; null until then.
     */
    private static List<Cookie> cookies;
    /**
     * Each share page base URL ends with "?", so a query string can be appended directly.
     */
    public static final String share_courseHome_url = "http://app-host.example:8080/app/course2_1_0/courseMainHTML5?";
    public static final String share_organizationHome_url = "http://app-host.example:8080/app/organization2_1_0/orgMainHTML5?";
    public static final String share_teacherHome_url = "http://app-host.example:8080/app/teacher2_1_0/teacherCommonMainHTML5?";

    /**
     * Never returns null: with no list stored it returns a fresh empty ArrayList that is not kept,
     * so adding to it stores nothing.
     */
    public static List<Cookie> getCookies(){
        if (cookies != null) {
            return cookies;
        } else {
            return new ArrayList<Cookie>();
        }
    }
    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show through
     * getCookies; passing null brings back the empty-list behaviour.
     */
    public static void setCookies(List<Cookie> cookies){
        HttpUtil.cookies =cookies;
    }

    /**
     * Creates the client on the first call only. The context of that call backs the
     * PersistentCookieStore, and contexts passed later are ignored. The timeout of 20000 ms is 20
     * seconds.
     */
    public static AsyncHttpClient getInstance(Context inst   ){
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
            PersistentCookieStore myCookieStore = new PersistentCookieStore(inst);
            client.setCookieStore(myCookieStore);
        }
        return client;
    }

    /**
     * Uses the client field directly, so getInstance must have run first; handling of the reply is
     * left entirely to res.
     */
    public static void post(String urlString, RequestParams params,AsyncHttpResponseHandler res)
     {
        client.post(urlString, params, res);
    }

    /**
     * onOk receives the full reply object whatever its code; onFail follows a body that is not a
     * JSON object, or a network failure.
     */
    public interface HttpCallBack {
        public void onOk(JSONObject jsonObject);

        public void onFail();
    }

    /**
     * onOk receives the parsed "data" array of a reply whose code is "0".
     */
    public interface HttpListCallBack {
        public void onOk(JSONArray jsonObject);

        public void onFail();
    }

    public interface HttpCallBackCode {
        public void onOk(int jsonObject);

    }

    /**
     * Takes an Activity context and handles the reply the same way as the Context overload below.
     */
    public static void startHttp(final Activity context, String url, RequestParams
            params, final HttpCallBack httpCallBack) {
        Log.d("ZJM", "url---" + url + "?" + params.toString());
        DemoApplication.getInstance();
        DemoApplication.asyncHttpClient.post(url, params, new
                AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            String jsonStr = new String(responseBody);
                            Log.i("tag", "url----" + url + "?" + params.toString() + "\n" + jsonStr);
                            JSONObject obj = new JSONObject(jsonStr);
                            String code = obj.optString("code");
                            String msg = obj.optString("msg");
                            // A "-999" code opens the login dialog but does not stop delivery:
                            // onOk still runs with the reply, so callers must check the code
                            // themselves.
                            if (TextUtils.equals(code, "-999")) {
                                DialogUtil.showLoginDialog(context);
                            }
                            // Passes a second parse of the same text, a separate object from obj.
                            httpCallBack.onOk(new JSONObject(jsonStr));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            httpCallBack.onFail();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // onFail runs before the toast, so the caller's handler runs first.
                        httpCallBack.onFail();
                        ToolLinlUtils.showToast(context, context.getResources().getString(R.string.network_unavailable));
                    }
                });
    }
    /**
     * Takes any Context, so it can be called outside an Activity; DialogUtil and ToolLinlUtils
     * receive that context.
     */
    public static void startHttp(final Context context, String url, RequestParams
            params, final HttpCallBack httpCallBack) {
        Log.d("ZJM", "url---" + url + "?" + params.toString());
        DemoApplication.getInstance();
        DemoApplication.asyncHttpClient.post(url, params, new
                AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            String jsonStr = new String(responseBody);
                            Log.i("tag", "url----" + url + "?" + params.toString() + "\n" + jsonStr);
                            JSONObject obj = new JSONObject(jsonStr);
                            String code = obj.optString("code");
                            String msg = obj.optString("msg");
                            if (TextUtils.equals(code, "-999")) {
                                DialogUtil.showLoginDialog(context);
                            }
                            httpCallBack.onOk(new JSONObject(jsonStr));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            httpCallBack.onFail();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        httpCallBack.onFail();
                        ToolLinlUtils.showToast(context, context.getResources().getString(R.string.network_unavailable));
                    }
                });
    }

    /**
     * Unlike startHttp, the outcome depends on the code, and only code "0" reaches onOk.
     */
    public static void startHttpList(final Activity context, String url, RequestParams
            params, final HttpListCallBack httpListCallBack) {
        Log.d("ZJM", "url---" + url + "?" + params.toString());
        DemoApplication.getInstance();
        DemoApplication.asyncHttpClient.post(url, params, new
                AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String jsonStr = new String(responseBody);
                        Log.i("tag", "url----" + url + "?" + params.toString() + "\n" + jsonStr);

                        JSONObject obj;
                        try {
                            // A body that is not a JSON object ends in onFail without a toast.
                            obj = new JSONObject(jsonStr);
                        } catch (JSONException e) {
                            httpListCallBack.onFail();
                            return;
                        }
                        String code = obj.optString("code");
                        String msg = obj.optString("msg");
                        if (TextUtils.equals(code, "0")) {

                            try {
                                // data is read as a string and parsed again. A missing data field
                                // gives an empty string, which fails to parse and leads to onFail.
                                JSONArray array = new JSONArray(obj.optString("data"));
                                httpListCallBack.onOk(array);
                            } catch (JSONException e) {
                                httpListCallBack.onFail();
                            }
                        } else if (TextUtils.equals(code, "-999")) {
                            // For "-999" neither onOk nor onFail is called; the login dialog is
                            // the only outcome.
                            DialogUtil.showLoginDialog(context);
                        } else {
                            // Any other code, for example "1", shows the server's msg text as a
                            // toast and then calls onFail.
                            ToolLinlUtils.showToast(context, msg);
                            httpListCallBack.onFail();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        httpListCallBack.onFail();
                        ToolLinlUtils.showToast(context, context.getResources().getString(R.string.network_unavailable));
                    }
                });
    }
}
