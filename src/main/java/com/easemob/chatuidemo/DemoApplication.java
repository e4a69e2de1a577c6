package com.easemob.chatuidemo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.netease.DemoCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.talretix.onehourparents.bean.LandUser;
import com.talretix.onehourparents.bean.LaoShiInfo;
import com.talretix.onehourparents.bean.ParentInfo;
import com.talretix.onehourparents.bean.XueDuanNianJiXueKeListBean;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.ToastCommom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;

/**
 * The Application: the signed-in user (kept across starts), the chosen and located city, the
 * shared HTTP clients, the open activities, and the one-time set-up of image loading, chat and
 * share.
 */
public class DemoApplication extends Application {
	private static final String OAUTH_PREFS = "oauth";
	private static final String KEY_XUEDUAN_JSON = "xueDuanNianJiXueKeJson";

	private static DemoApplication instance;
	public static Context applicationContext;
	/** Shared loopj client; its cookies (the server session) persist across starts. */
	public static AsyncHttpClient asyncHttpClient;

	/** Screen size in pixels (set by the splash and every BaseActivity page). */
	public static int width;
	public static int height;

	/** The city the user chose (name, id, province). */
	public static String lastCity;
	public static String lastCityId;
	public static String lastProvince;
	/** The city the device is located in. */
	public static String dangQianCity;
	public static String dangQianProvince;

	/** The chat (easemob) connection is up. */
	public static boolean HuanXinLoginOk;
	public static ToastCommom toastCommom = new ToastCommom();

	/** Logged in (false for a guest). */
	public boolean isLan;
	public LandUser landUser;
	public ParentInfo parentInfo;
	/** Latitude and longitude of the last location fix, as text. */
	public String weiDuX;
	public String jingDuY;
	/** A guest left a login-only screen. */
	public boolean YouKeTuiChu;
	/** What the running WeChat payment is for (read by WXPayEntryActivity). */
	public int caoZuoLeiXing;
	/** Role of the user in the resource folders (1, 2 or 3). */
	public int CUSTOM_ROLE;
	/** Account and token on the resource-folder server. */
	public String UserId_Myfloder;
	public String UrlToken_Myfloder;

	private LaoShiInfo user;
	private XueDuanNianJiXueKeListBean xueDuanNianJiXueKeListBean;
	private String xueDuanNianJiXueKeJson;
	private Map<String, User> contactList;
	private final List<Activity> activities = new ArrayList<Activity>();
	private final Gson gson = new Gson();

	public static DemoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		applicationContext = getApplicationContext();
		DemoCache.setContext(this);

		asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.setTimeout(20000);
		asyncHttpClient.setCookieStore(new PersistentCookieStore(this));

		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build());
		EMChat.getInstance().init(this);
		ShareSDK.initSDK(this);

		landUser = readOAuth("landUser", LandUser.class);
		parentInfo = readOAuth("parentInfo", ParentInfo.class);
		user = readOAuth("laoShiInfo", LaoShiInfo.class);
	}

	/**
	 * Keeps a login object ("landUser", "parentInfo", "laoShiInfo") as JSON for the next start; null
	 * forgets it.
	 */
	public void saveOAuth(String key, Object value) {
		SharedPreferences.Editor editor = getSharedPreferences(OAUTH_PREFS, MODE_PRIVATE).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, gson.toJson(value));
		}
		editor.apply();
		if ("landUser".equals(key)) {
			// ParentCommentAdapter knows the user's own review replies by "UserInfo"/"userId".
			getSharedPreferences("UserInfo", MODE_PRIVATE).edit()
					.putString("userId", value == null ? "" : ((LandUser) value).yongHuId).apply();
		}
	}

	private <T> T readOAuth(String key, Class<T> cls) {
		String json = getSharedPreferences(OAUTH_PREFS, MODE_PRIVATE).getString(key, null);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return gson.fromJson(json, cls);
		} catch (RuntimeException e) {
			LogUtils.e("saved " + key + " unreadable: " + e);
			return null;
		}
	}

	/** The user as the resource server knows it (LOGIN_URL_BK); null before that login. */
	public LaoShiInfo getUser_2() {
		return user;
	}

	public void setUser(LaoShiInfo user) {
		this.user = user;
	}

	/** The stage/grade/subject table; after a restart it is read back from the kept JSON. */
	public XueDuanNianJiXueKeListBean getXueDuanNianJiXueKeListBean() {
		if (xueDuanNianJiXueKeListBean == null) {
			String json = getXueDuanNianJiXueKeJson();
			if (!TextUtils.isEmpty(json)) {
				try {
					xueDuanNianJiXueKeListBean = gson.fromJson(json, XueDuanNianJiXueKeListBean.class);
				} catch (RuntimeException e) {
					LogUtils.e("saved grade list unreadable: " + e);
				}
			}
		}
		return xueDuanNianJiXueKeListBean;
	}

	public void setXueDuanNianJiXueKeListBean(XueDuanNianJiXueKeListBean bean) {
		this.xueDuanNianJiXueKeListBean = bean;
	}

	public String getXueDuanNianJiXueKeJson() {
		if (xueDuanNianJiXueKeJson == null) {
			xueDuanNianJiXueKeJson = getSharedPreferences(OAUTH_PREFS, MODE_PRIVATE).getString(KEY_XUEDUAN_JSON, null);
		}
		return xueDuanNianJiXueKeJson;
	}

	/** Keeps the answer of URL_XUEDUANNIANJIXUEKE, also for the next start. */
	public void setXueDuanNianJiXueKeJson(String json) {
		this.xueDuanNianJiXueKeJson = json;
		getSharedPreferences(OAUTH_PREFS, MODE_PRIVATE).edit().putString(KEY_XUEDUAN_JSON, json).apply();
	}

	/** Chat contacts by user name, read once from the local contact table. */
	public Map<String, User> getContactList() {
		if (contactList == null) {
			contactList = new UserDao(this).getContactList();
		}
		return contactList;
	}

	/** The signed-in chat account. */
	public String getUserName() {
		return EMChatManager.getInstance().getCurrentUser();
	}

	/** Signs out of chat and forgets the contacts held in memory; callback may be null. */
	public void logout(EMCallBack callback) {
		contactList = null;
		HuanXinLoginOk = false;
		EMChatManager.getInstance().logout(callback);
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Closes every open page: the app leaves the screen. */
	public void exit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	/**
	 * Form POST through xUtils; the answer comes back on the main thread.
	 */
	public void doPost(String url, RequestParams params, final httpCallBack callBack) {
		new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				callBack.onSuccess(responseInfo);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				callBack.onFailure(error, msg);
			}
		});
	}

	/** Answer of doPost. */
	public static abstract class httpCallBack {
		public abstract void onSuccess(ResponseInfo<String> responseInfo);

		public abstract void onFailure(HttpException error, String msg);
	}
}
