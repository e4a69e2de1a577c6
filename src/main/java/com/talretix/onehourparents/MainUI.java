/*
 * Hosts the four bottom tabs and ties chat, location, update checks and the stored choice to them.
 * onCreate checks the saved chat state, registers chat, contact, connection and EventBus
 * listeners, shows tab 0, starts location, and opens the city picker when no city is saved. Each
 * onResume starts a 30-second remind poll. It also either checks the version or, once the update
 * dialog has been shown, requests the list whose reply AgencyListCallBack turns into saveData or
 * choiceAgency calls; the version path reaches that request through the CHECK_AGENCY_CODE handler
 * message. The choice lives in the jiGouId and jiGouMingCheng preferences and the statics
 * nearlyTab and mJiGouLieBiaoBean. onPause and onDestroy stop the polling and location and remove
 * the EventBus, chat event and connection registrations.
 */
package com.talretix.onehourparents;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.adapter.Activity_ShowAdvertis;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.HanziToPinyin;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.talretix.onehourparents.activity.GuanggaoActivity;
import com.talretix.onehourparents.activity.KeCiDetailActivity;
import com.talretix.onehourparents.activity.LoginOneActivity;
import com.talretix.onehourparents.activity.OrderActivity;
import com.talretix.onehourparents.activity.XuanZeCityActivity;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.AddBean;
import com.talretix.onehourparents.bean.JiGouLieBiaoBean;
import com.talretix.onehourparents.bean.JiaZhangChaKanBiJiQuanRuKou;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.bean.ZuiXinVersionBean;
import com.talretix.onehourparents.download.UpdateService;
import com.talretix.onehourparents.download.VserionNameUtil;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.fragment.FindFragment;
import com.talretix.onehourparents.fragment.KeBiaoFragment;
import com.talretix.onehourparents.fragment.MeFragment;
import com.talretix.onehourparents.fragment.ShouYeFragment;
import com.talretix.onehourparents.utils.ChannelUtil;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageCompressUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.MessageUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StudyUtils;
import com.talretix.onehourparents.view.DialogLin;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainUI extends BaseActivity implements OnClickListener,
		EMEventListener {
	protected static final String TAG = "MainUi";
	/**
	 * The msg.what that makes mHandler request the list. Values 3 and 2 go to the same handler to
	 * open the ad page and to close the ad dialog.
	 */
	private static final int CHECK_AGENCY_CODE = 0;

	/**
	 * Index of the tab now shown. It stays -1 until the first showFragmment call, which therefore
	 * has nothing to hide.
	 */
	private int currentIndex = -1;

	/**
	 * 帐号是否已在其他设备登录
	 */
	public boolean isConflict = false;
	private boolean isCurrentAccountRemoved = false;

	private FragmentTransaction transaction;
	private ImageView tab01, tab02, tab03, tab04;
	private TextView tab01text, tab02text, tab03text, tab04text;

	/**
	 * One slot per tab, 0 to 3, filled lazily by createFragment. A slot stays null until its tab
	 * is first shown, so every reader checks for null before casting.
	 */
	private Fragment[] fragments = null;

	/**
	 * Set in onCreate. showVersionDialog only shows its dialog while this is non-null and not
	 * finishing.
	 */
	public static MainUI mMainUI;

	public static String fragTag = "";

	/** 是否选中壹家教推荐老师（未选具体机构） **/
	public static boolean nearlyTab = false;

	public static boolean isFirst = true;

	/**
	 * Filled from the first entry of the ad reply in getAdd. Read when message 3 builds the ad
	 * intent and when initDialog loads the image.
	 */
	String adTuPianUrl;
	String guangGaoId;
	String adBiaoTi, adUrl;
	// 广告页停留时间
	int adTime;
	private LocationClient mLocationClient;

	private InviteMessgeDao inviteMessgeDao;

	private UserDao userDao;

	private boolean isAccountRemovedDialogShow;

	private boolean isConflictDialogShow;

	/**
	 * Built on the first choiceAgency call and reused afterwards; the dialog views below are
	 * looked up once at that time.
	 */
	private Dialog agencyDialog;

	private GridView gv_agency;

	private TextView tv_pingke_market;

	private LinearLayout ll_kefu;

	private TextView tv_kefu_number;

	private RelativeLayout rl_cancel_agency;

	/**
	 * Turns true five seconds after the hx_success event. Command messages that arrive earlier are
	 * ignored by onEvent(EMNotifierEvent).
	 */
	public boolean cm_msg_success = false;

	/**
	 * Main-thread handler. onDestroy clears all its messages and nulls it, which is why several
	 * callers check it for null.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == CHECK_AGENCY_CODE) {
				// Nothing is requested while application.isLan is false, because the request needs
				// application.landUser.
				if (application.isLan) {
					getAgencyForNet();
				}
			} else if (msg.what == 3) {
				Intent intent = new Intent(mContext, GuanggaoActivity.class);
				intent.putExtra("adTuPianUrl", adTuPianUrl);
				intent.putExtra("guangGaoId", guangGaoId);
				intent.putExtra("adBiaoTi", adBiaoTi);
				intent.putExtra("adUrl", adUrl);
				intent.putExtra("adTime", adTime);
				startActivity(intent);
			} else if (msg.what == 2) {
				// Message 2 is sent by the image listener in initDialog, adTime seconds after the
				// ad dialog appears.
				guangGaoDialog.dismiss();
			}
		}
	};
	/**
	 * Poll task built in onResume and dropped in onPause. Each run posts itself again 30 seconds
	 * later.
	 */
	Runnable mRunnable;
	private BDLocationListener myListener = new MyLocationListener();
	private EMConnectionListener connectionListener;
	private ImageView iv_find_remind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView. When the saved state flags a removed account or a conflict,
		// it finishes and opens login. Its return only leaves initHuanxin, so the rest of onCreate
		// still runs.
		initHuanxin(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		setBaseTitle(false);

		// These statics outlive any one instance, so each new activity resets them before anything
		// reads them.
		mMainUI = this;
		nearlyTab = false;
		isFirst = true;
		initHuanxin2();
		initView();
		EventBus.getDefault().register(this);
		// currentIndex is still -1 here, so tab 0 is added without hiding another fragment.
		showFragmment(0);

		// 定位客户端
		mLocationClient = new LocationClient(getApplicationContext());
		// 注册定位监听
		mLocationClient.registerLocationListener(myListener);
		// GPS on, gcj02 coordinates and full address data, so MyLocationListener can read
		// province, city and district as well as the position.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("gcj02"); // 设置坐标类型
		option.setAddrType("all");
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();

		String cityName = SharedPreferencesUtils.getString(mContext,
				"last_city", null);
		String cityId = SharedPreferencesUtils.getString(mContext,
				"last_city_id", null);
		String sheng = SharedPreferencesUtils
				.getString(mContext, "sheng", null);
		// With no saved city name or id the city picker opens. Otherwise the saved city, city id
		// and province are copied into the DemoApplication statics.
		if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityId)) {
			Intent intent = new Intent(this, XuanZeCityActivity.class);
			startActivity(intent);
		} else {
			DemoApplication.lastCity = cityName;
			DemoApplication.lastCityId = cityId;
			DemoApplication.lastProvince = sheng;
		}

		// 检查用户的等级是否发生变化
		checkDegreeUpgrade();
	}
	
	@Override
	protected void setStatusBar() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 对于我的课程在通知栏点击进入，添加以下逻辑
		if (!TextUtils.isEmpty(intent.getStringExtra("jiGouId"))) {
			String jiGouId = intent.getStringExtra("jiGouId");
			String jiGouMingCheng = intent.getStringExtra("jiGouMingCheng");
			String keCiId = intent.getStringExtra("keCiId");
			saveData(false, new JiGouLieBiaoBean.JiGouBean(jiGouId, "", "",
					"", jiGouMingCheng));
			startActivity(new Intent(mContext, KeCiDetailActivity.class)
					.putExtra("keCiId", keCiId));

		} else if (!TextUtils.isEmpty(intent.getStringExtra("orderAct"))) {
			// Switches to tab 3 without the login check onClick applies, then opens OrderActivity
			// with the index extra, defaulting to 0.
			showFragmment(3);
			startActivity(new Intent(mContext, OrderActivity.class).putExtra(
					"orderIndex", intent.getIntExtra("index", 0)));
		} else if ("newIntent".equals(intent.getStringExtra("newIntent"))) {
			// Asks listeners to refresh through EventBus code 7, then returns to tab 0.
			EventBus.getDefault().post(
					new EventBusBean(7, "jingxuan_ketang_refresh"));
			showFragmment(0);
		} else {
			showFragmment(0);
		}

	}

	private void initView() {

		// Sized for the four tabs that createFragment and showFragmment handle.
		fragments = new Fragment[4];
		findViewById(R.id.tab_shouye).setOnClickListener(this);
		findViewById(R.id.tab_timetable).setOnClickListener(this);
		findViewById(R.id.tab_find).setOnClickListener(this);
		findViewById(R.id.tab_myself).setOnClickListener(this);
		tab01 = (ImageView) findViewById(R.id.iv_tab_shouye);
		tab02 = (ImageView) findViewById(R.id.iv_timetable);
		tab03 = (ImageView) findViewById(R.id.iv_tab_find);
		tab04 = (ImageView) findViewById(R.id.iv_tab_myself);
		tab01text = (TextView) findViewById(R.id.tv_tab_shouye);
		tab02text = (TextView) findViewById(R.id.tv_timetable);
		tab03text = (TextView) findViewById(R.id.tv_tab_find);
		tab04text = (TextView) findViewById(R.id.tv_tab_myself);
		iv_find_remind = (ImageView) findViewById(R.id.iv_find_remind);

	}

	/**
	 * Called from the remind reply with View.VISIBLE; it accepts any View visibility constant.
	 */
	public void setFindRemindVisiable(int Visibility) {
		iv_find_remind.setVisibility(Visibility);

	}

	/****************************************************************************** 版本更新 *********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

	/**
	 * 版本更新
	 */
	private AlertDialog.Builder mVersionDialog;
	private AlertDialog mVerDialog;

	/** 是否已弹出过版本更新提示 **/
	private boolean isAreadyTip = false;

	/**
	 * 获取最新的机构列表
	 */
	private void getAgencyForNet() {
		// Both callers check application.isLan before calling, so landUser is set here. The reply
		// goes to AgencyListCallBack, which calls back into saveData or choiceAgency.
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGXUANZEJIGOULIEBIAO, params, new AgencyListCallBack(this));
	}

	// 版本更新
	private void checkUpdate() {

		RequestParams params = new RequestParams();
		// If the version name cannot be read, the request is still sent, just without the version
		// parameter.
		try {
			params.put("version",
					VserionNameUtil.getVersionName(getApplicationContext()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		params.put("appLeiXing", "1");
		params.put("chanPin", "2");
		// Underscores in the channel become hyphens, e.g. a_b is sent as a-b.
		String quDaoId = ChannelUtil.getChannel(mContext).replace("_", "-");
		params.put("quDaoId", quDaoId);

		LogUtils.i("版本更新>>>  " + CommLinUtils.URL_banbengengxinV2 + "?"
				+ params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_banbengengxinV2, params,
				new HttpCallBack() {

					@Override
					public void onProgress(int bytesWritten, int totalSize) {
					}

					@Override
					public void onOk(String json) {
						// An empty body ends here, so no list request follows on this path.
						if (!TextUtils.isEmpty(json)) {
							LogUtils.i("版本更新>>>  " + json);
							ZuiXinVersionBean versionBean = GsonUtils.json2Bean(
									json, ZuiXinVersionBean.class);

							// Code "1" with status "0" offers the update when a URL is present.
							// Any other status goes straight to the list request. A code other
							// than "1", or an update with an empty URL, leads to neither.
							if (versionBean.code.equals("1")) {
								if (versionBean.status.equals("0")) {
									final String appUrl = versionBean.zuiXinAppDiZhi;
									if (appUrl != null && appUrl.length() > 0) {
										showVersionDialog(appUrl);
									}
								} else {
									if (mHandler != null) {
										// Null check because onDestroy nulls mHandler while the
										// request may still be running.
										mHandler.sendEmptyMessage(CHECK_AGENCY_CODE);
									}
								}
							}
						}
					}

					@Override
					public void onFail(String json, Throwable error) {
						if (mHandler != null) {
							mHandler.sendEmptyMessage(CHECK_AGENCY_CODE);
						}
					}
				});

	}

	// 显示是否要更新的对话框
	protected void showVersionDialog(final String appUrl) {
		// Whichever button is pressed, the list request waits until the dialog is dismissed,
		// through the listener set below.
		mVersionDialog = new AlertDialog.Builder(mContext,
				AlertDialog.THEME_HOLO_LIGHT);
		mVersionDialog.setMessage("有新版本，是否升级？");

		mVersionDialog.setPositiveButton(
				"确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(MainUI.this,
								UpdateService.class);
						intent.putExtra("Key_App_Name", "壹家教家长端");
						intent.putExtra("Key_Down_Url", appUrl);
						startService(intent);
						dialog.dismiss();
					}
				});
		mVersionDialog.setNegativeButton(
				"取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		if (mMainUI != null && !mMainUI.isFinishing()) {
			if (mVersionDialog != null) {

				// Set before showing. Later onResume calls then request the list directly instead
				// of checking the version again.
				isAreadyTip = true;
				mVerDialog = mVersionDialog.show();
				mVerDialog
						.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								mHandler.sendEmptyMessage(CHECK_AGENCY_CODE);
							}
						});
			}
		}

	}

	/****************************************************************************** 版本更新(结束) *********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Removing every callback and message stops the 30-second poll and any pending ad
			// message before mHandler is nulled.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}

		// 停止定位
		if (mLocationClient != null) {
			if (mLocationClient.isStarted()) {
				mLocationClient.stop();
			}
		}

		EventBus.getDefault().unregister(this);

		EMChatManager.getInstance().unregisterEventListener(this);
		if (connectionListener != null) {
			EMChatManager.getInstance().removeConnectionListener(
					connectionListener);
		}

		// Deletes the compressed-image folder used by ImageCompressUtils when the activity ends.
		File tempFileDir = new File(ImageCompressUtils.imagePath);
		// 判断文件或者文件夹是否存在
		if (tempFileDir.exists()) {
			// 删除
			FileUtil.deleteDir(tempFileDir);
		}

	}

	public void onEvent(EventBusBean busBean) {
		// Dispatch on the EventBus code. Code 3 with hx_success arms command handling after five
		// seconds, 19 with kebiao_refresh opens tab 1, 99 opens tab 0 and 100 rechecks the degree.
		if (busBean.getCode() == 3 && busBean.getMessage().equals("hx_success")) {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					cm_msg_success = true;
				}
			}, 5000);
		} else if (busBean.getCode() == 19
				&& busBean.getMessage().equals("kebiao_refresh")) {
			showFragmment(1);
		} else if (busBean.getCode() == 99) {
			showFragmment(0);
		} else if (busBean.getCode() == 100) {
			checkDegreeUpgrade();
		}
	}

	/**
	 * Delivered on the UI thread. The chosen bean is written to the preferences first, then
	 * saveData writes them again. The literal 壹家教推荐老师 name replaces that with an empty id and sets
	 * nearlyTab.
	 */
	public void onEventMainThread(JiGouLieBiaoBean.JiGouBean event) {

		SharedPreferencesUtils.putString(mContext, "jiGouId", event.jiGouId);
		SharedPreferencesUtils.putString(mContext, "jiGouMingCheng",
				event.mingCheng);

		showFragmment(0);
		if ("壹家教推荐老师".equals(event.mingCheng)) {
			saveData(true, null);
		} else if ("1".equals(event.pinKeBiaoZhi)) {
			saveData(false, event);
		} else {
			saveData(false, event);
		}

	}

	/****************************************************************************** 设置遵循环信(开始) *********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

	private void initHuanxin(Bundle savedInstanceState) {
		// 获取savedInstanceState中数据
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("account_removed", false)) {
			// 帐号已被移除：退出登录并回到登录页
			DemoApplication.getInstance().logout(null);
			finish();
			startActivity(new Intent(this, LoginOneActivity.class));
			return;
		} else if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false)) {
			// 帐号在其他设备登录：回到登录页
			finish();
			startActivity(new Intent(this, LoginOneActivity.class));
			return;
		}
	}

	/**
	 * 初始化环信的监听与通知设置
	 */
	private void initHuanxin2() {

		// 进入MainUi的时候，如果收到冲突通知进入
		if (getIntent().getBooleanExtra("conflict", false)
				&& !isConflictDialogShow) {
			// The shown-dialog flags stop a second conflict or removal flow from starting while
			// one is already running.
			showConflictDialog();
		} else if (getIntent().getBooleanExtra("account_removed", false)
				&& !isAccountRemovedDialogShow) {
			showAccountRemovedDialog();
		}

		// The DAOs are created before the contact listener is registered, because its callbacks
		// use them.
		inviteMessgeDao = new InviteMessgeDao(this);
		userDao = new UserDao(this);

		EMContactManager.getInstance().setContactListener(
				new MyContactListener());
		connectionListener = new MyConnectionListener();
		EMChatManager.getInstance().addConnectionListener(
				connectionListener);

		EMChat.getInstance().setAppInited();

		EMChatOptions chatOptions = EMChatManager.getInstance()
				.getChatOptions();
		chatOptions.setNotificationEnable(true);
		EMChatManager.getInstance().setChatOptions(chatOptions);

		HXSDKHelper.getInstance().getModel().setSettingMsgNotification(true);

		// Registers for new, offline, conversation-list and command messages; onDestroy
		// unregisters this listener.
		EMChatManager
				.getInstance()
				.registerEventListener(
						this,
						new EMNotifierEvent.Event[] {
								EMNotifierEvent.Event.EventNewMessage,
								EMNotifierEvent.Event.EventOfflineMessage,
								EMNotifierEvent.Event.EventConversationListChanged,
								EMNotifierEvent.Event.EventNewCMDMessage });

	}

	/**
	 * 检查当前用户是否被删除
	 */
	public boolean getCurrentAccountRemoved() {
		return isCurrentAccountRemoved;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		LogUtils.d("MainUI==消息" + event.getData().toString());
		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			// Only ordinary new messages are scanned for 接送通知. The first three event kinds refresh
			// the unread badges; command messages do not.
			dealEMMessage(event);
			LogUtils.d("EventNewMessage");

			refreshUIWithMessage();
			break;
		}

		case EventOfflineMessage: {
			LogUtils.d("EventOfflineMessage");
			refreshUIWithMessage();
			break;
		}

		case EventConversationListChanged: {
			LogUtils.d("EventConversationListChanged");
			refreshUIWithMessage();

		}
			break;
		case EventNewCMDMessage: {

			LogUtils.d("EventNewCMDMessage");

			// Command messages are ignored until cm_msg_success is set. From the fixed sender
			// name, a true action_type logs out, clears the auto-login flag, password and
			// yingSheId, exits the application and opens login.
			if (cm_msg_success) {
				EMMessage message = (EMMessage) event.getData();
				if (message.getUserName().equals("123456789")) {
					boolean action_tpye = message.getBooleanAttribute(
							"action_type", false);
					if (action_tpye) { // 透传消息让用户退出登录
						DemoApplication.getInstance().logout(null);
						SharedPreferencesUtils.putBoolean(
								getApplicationContext(), "is_zidonglogin",
								false);
						SharedPreferencesUtils.putString(mContext,
								"passwordStr", "");
						SharedPreferencesUtils.putString(mContext, "yingSheId",
								"");

						application.exit();

						startActivity(new Intent(mContext, LoginOneActivity.class));
					}
				}

			}

		}
			break;

		default:
			break;
		}
	}

	private void dealEMMessage(EMNotifierEvent event) {
		EMMessage message = (EMMessage) (event.getData());
		message.getFrom();
		String body = message.getBody().toString();
		// A body containing 接送通知 posts EventBus codes 20 and 22; any other message changes nothing
		// here.
		if (body != null && body.contains("接送通知")) {
			LogUtils.d("From :admin= body=" + event.getData().toString());
			EventBus.getDefault().post(new EventBusBean(20));
			EventBus.getDefault().post(new EventBusBean(22));
		}
	}

	public void selectShouYeIndex(int position) {
		// Does nothing until tab 0 has been created.
		if (fragments[0] != null) {
			((ShouYeFragment) fragments[0]).selectFragment(position);
		}
	}

	/**
	 * 刷新ui
	 */
	private void refreshUIWithMessage() {
		// Posted to the UI thread because it updates fragment views and posts the refresh_msg
		// event.
		runOnUiThread(new Runnable() {
			public void run() {
				updateUnreadLabel();

				EventBus.getDefault().post(
						new EventBusBean(1, "refresh_msg"));
			}
		});
	}

	/**
	 * 显示帐号在别处登录dialog
	 */
	private void showConflictDialog() {
		// Logout happens before the isFinishing check, so it runs even when no dialog can be
		// shown.
		isConflictDialogShow = true;
		DemoApplication.getInstance().logout(null);
		String st = getResources()
				.getString(R.string.Logoff_notification);
		if (!isFinishing()) {

			DialogLin.showDialog(mContext, st, "同一帐号已在其他设备登录", false, false,
					DialogLin.BtnCount.ont,
					new NiftyDialogBuilder.OnNiftyDialogCallBack() {

						@Override
						public void onOk(String msg) {

							// Confirming clears the auto-login flag, password and yingSheId, opens
							// login, resets DialogUtil.tagClass and application.isLan, and
							// finishes.
							SharedPreferencesUtils.putBoolean(
									getApplicationContext(), "is_zidonglogin",
									false);
							SharedPreferencesUtils.putString(mContext,
									"passwordStr", "");
							SharedPreferencesUtils.putString(mContext,
									"yingSheId", "");
							startActivity(new Intent(MainUI.this,
									LoginOneActivity.class));
							DialogUtil.tagClass = null;
							application.isLan = false;
							MainUI.this.finish();
						}

						@Override
						public void onCancel() {
						}
					});

			// Set only when the dialog was actually shown.
			isConflict = true;
		}
	}

	/**
	 * 通知到来
	 * 
	 * @param msg
	 */
	private void notifyNewIviteMessage(InviteMessage msg) {
		// Stores the message, then vibrates and plays the notifier tone.
		saveInviteMsg(msg);

		// 提示有新消息
		HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(null);

	}

	/**
	 * 保存邀请等msg
	 *
	 * @param msg
	 */
	private void saveInviteMsg(InviteMessage msg) {
		inviteMessgeDao.saveMessage(msg);
		User user = DemoApplication.getInstance().getContactList()
				.get("item_new_friends");
		// The count only goes from 0 to 1 and otherwise stays as it is, e.g. 3 stays 3, so it
		// works as a flag that something new exists.
		if (user.getUnreadMsgCount() == 0) {
			user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
		}
	}

	private void showAccountRemovedDialog() {
		// Shows no dialog. It logs out and, unless already finishing, opens login and finishes.
		isAccountRemovedDialogShow = true;
		DemoApplication.getInstance().logout(null);
		if (!isFinishing()) {
			// 跳转到登陆页
			startActivity(new Intent(this, LoginOneActivity.class));

			finish();
		}

	}

	/**
	 * 联系人变化监听
	 */
	private class MyContactListener implements EMContactListener {

		@Override
		public void onContactAdded(List<String> usernameList) {
			Map<String, User> localUsers = DemoApplication.getInstance()
					.getContactList();
			Map<String, User> toAddUsers = new HashMap<String, User>();
			// Every name goes into the in-memory contact map, but only names not already there are
			// written to userDao, so a repeated callback saves each contact once.
			for (String username : usernameList) {
				User user = setUserHead(username);
				// 添加好友时可能会回调added方法两次
				if (!localUsers.containsKey(username)) {
					userDao.saveContact(user);
				}
				toAddUsers.put(username, user);
			}
			localUsers.putAll(toAddUsers);
		}

		@Override
		public void onContactDeleted(final List<String> usernameList) {
			// 被删除
			Map<String, User> localUsers = DemoApplication.getInstance()
					.getContactList();
			// Each removed user leaves the contact map, the user table and the invite table before
			// the UI is told.
			for (String username : usernameList) {
				localUsers.remove(username);
				userDao.deleteContact(username);
				inviteMessgeDao.deleteMessage(username);
			}
			runOnUiThread(new Runnable() {
				public void run() {
					// 如果正在与此用户的聊天页面
					String removedNotice = getResources().getString(
							R.string.have_you_removed);
					// An open chat with a removed user is closed after a toast naming that user.
					if (ChatActivity.activityInstance != null
							&& usernameList
									.contains(ChatActivity.activityInstance
											.getToChatUsername())) {
						Toast.makeText(
								MainUI.this,
								ChatActivity.activityInstance
										.getToChatUsername() + removedNotice, Toast.LENGTH_LONG).show();
						ChatActivity.activityInstance.finish();
					}
					updateUnreadLabel();
				}
			});

		}

		@Override
		public void onContactInvited(String username, String reason) {
			// 接到邀请的消息，如果不处理(同意或拒绝)，掉线后，服务器会自动再发过来，所以客户端不建议去处理
			// 弹出提示，可以由两个按钮选择是否接受申请
			List<InviteMessage> msgs = inviteMessgeDao.getMessagesList();
			// Earlier non-group invitations from the same user are deleted, so only the newest one
			// is kept.
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getGroupId() == null
						&& inviteMessage.getFrom().equals(username)) {
					inviteMessgeDao.deleteMessage(username);
				}
			}
			// 自己封装的javabean
			InviteMessage msg = new InviteMessage();
			msg.setFrom(username);
			msg.setTime(System.currentTimeMillis());
			msg.setReason(reason);
			Log.d(TAG, username + "请求加你为好友,reason: " + reason);
			// 设置相应status
			msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
			notifyNewIviteMessage(msg);

		}

		@Override
		public void onContactAgreed(String username) {
			List<InviteMessage> msgs = inviteMessgeDao.getMessagesList();
			// Any stored message from this user, of any status, suppresses the agreed notice.
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getFrom().equals(username)) {
					return;
				}
			}
			// 自己封装的javabean
			InviteMessage msg = new InviteMessage();
			msg.setFrom(username);
			msg.setTime(System.currentTimeMillis());
			Log.d(TAG, username + "同意了你的好友请求");
			msg.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
			notifyNewIviteMessage(msg);

		}

		@Override
		public void onContactRefused(String username) {
			// 参考同意，被邀请实现此功能,demo未实现
			Log.d(username, username + "拒绝了你的好友请求");
		}

	}

	/**
	 * 连接监听listener
	 *
	 */
	private class MyConnectionListener implements EMConnectionListener {

		@Override
		public void onConnected() {

			// Tracks the connection: true on connect, false on disconnect.
			DemoApplication.HuanXinLoginOk = true;

		}

		@Override
		public void onDisconnected(final int error) {
			LogUtils.i("onDisconnected");
			DemoApplication.HuanXinLoginOk = false;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// Any error code other than these two only clears HuanXinLoginOk.
					if (error == EMError.USER_REMOVED) {
						// 显示帐号已经被移除
						showAccountRemovedDialog();
					} else if (error == EMError.CONNECTION_CONFLICT) {
						// 显示帐号在其他设备登陆dialog
						showConflictDialog();
					}
				}
			});

		}

	}

	/**
	 * 再自己的好友列表添加头
	 *
	 * @param username
	 * @return
	 */
	User setUserHead(String username) {
		User user = new User();
		user.setUsername(username);
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		// Header rule: empty for item_new_friends, # for a leading digit (e.g. 9abc gives #),
		// otherwise the upper-cased first pinyin letter of the first character. It falls back to #
		// when that letter is outside a to z.
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			user.setHeader(HanziToPinyin.getInstance()
					.get(headerName.substring(0, 1)).get(0).target.substring(0,
					1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
		return user;
	}

	/**
	 * 刷新未读消息数
	 */
	public void updateUnreadLabel() {

		// The same total goes to each created fragment; a null slot is a tab that has not been
		// shown yet.
		int count = getUnreadMsgCountTotal();

		if (fragments[0] != null) {
			((ShouYeFragment) fragments[0]).setMsgStateImg(count);
		}
		if (fragments[1] != null) {
			((KeBiaoFragment) fragments[1]).setMsgStateImg(count);
		}
		if (fragments[2] != null) {
			((FindFragment) fragments[2]).setMsgStateImg(count);
		}
		if (fragments[3] != null) {
			((MeFragment) fragments[3]).setMsgStateImg(count);
		}

	}

	public int getUnreadMsgCountTotal() {
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		// Shielded and chat-room unread messages are subtracted from the overall count. Example:
		// 10 unread in total, a chat room with 3 and a shielded chat with 2 gives 5.
		unreadMsgCountTotal = EMChatManager.getInstance()
				.getUnreadMsgsCount();
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom
					|| MessageUtils.isShield(conversation.getUserName()))
				chatroomUnreadMsgCount = chatroomUnreadMsgCount
						+ conversation.getUnreadMsgCount();
		}
		return unreadMsgCountTotal - chatroomUnreadMsgCount;
	}
	/****************************************************************************** 设置遵循环信(结束) *********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

	/**
	 * 全面导航
	 */
	@Override
	public void onClick(View v) {
		// Tab 0 is open to everyone. Tabs 1 to 3 need application.isLan and otherwise show the
		// login dialog.
		switch (v.getId()) {
		case R.id.tab_shouye:
			showFragmment(0);
			break;
		case R.id.tab_timetable:
			if (application.isLan) {
				showFragmment(1);
			} else {
				DialogUtil.showLoginDialog((Activity) mContext);
			}
			break;
		case R.id.tab_find:
			if (application.isLan) {
				showFragmment(2);
			} else {
				DialogUtil.showLoginDialog((Activity) mContext);
			}
			break;
		case R.id.tab_myself:
			if (application.isLan) {
				showFragmment(3);
			} else {
				DialogUtil.showLoginDialog((Activity) mContext);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 创建Fragment
	 */
	private void createFragment(int index) {
		// An index outside 0 to 3 leaves the array unchanged.
		switch (index) {
		case 0:
			fragments[index] = new ShouYeFragment();
			break;
		case 1:
			fragments[index] = new KeBiaoFragment();
			break;
		case 2:
			fragments[index] = new FindFragment();
			break;
		case 3:
			fragments[index] = new MeFragment();
			break;
		}
	}

	/**
	 * 显示Fragmment
	 */
	public void showFragmment(int index) {
		// Showing the current tab again does nothing. Cases 1 and 2 also pass a title to showView
		// before the icons and labels change.
		if (index != currentIndex) {
			switch (index) {
			case 0:
				changeTab(true, false, false, false);
				break;
			case 1:
				showView("课表", View.INVISIBLE, View.VISIBLE, View.GONE);
				changeTab(false, true, false, false);
				break;
			case 2:
				showView("发现", View.INVISIBLE, View.VISIBLE, View.GONE);
				changeTab(false, false, true, false);
				break;
			case 3:
				changeTab(false, false, false, true);
				break;
			}
			// The old fragment is hidden, not replaced, so each tab keeps its state. A first visit
			// adds a new instance to my_content.
			transaction = getSupportFragmentManager().beginTransaction();
			if (currentIndex != -1) {
				transaction.hide(fragments[currentIndex]);
			}
			if (fragments[index] == null) {
				createFragment(index);
				transaction.add(R.id.my_content, fragments[index]);
			} else {
				transaction.show(fragments[index]);
			}
			// commitAllowingStateLoss avoids an IllegalStateException when this runs after the
			// state is saved, e.g. from onNewIntent or an EventBus callback.
			transaction.commitAllowingStateLoss();
			// Updated after the commit, so the next call hides this fragment.
			currentIndex = index;
		}
	}

	private void changeTab(boolean tab1, boolean tab2, boolean tab3,
			boolean tab4) {
		// Icons get the selected state; labels get both selected and pressed, so each state-based
		// drawable follows the tab.
		tab01.setSelected(tab1);
		tab02.setSelected(tab2);
		tab03.setSelected(tab3);
		tab04.setSelected(tab4);
		tab01text.setSelected(tab1);
		tab02text.setSelected(tab2);
		tab03text.setSelected(tab3);
		tab04text.setSelected(tab4);
		tab01text.setPressed(tab1);
		tab02text.setPressed(tab2);
		tab03text.setPressed(tab3);
		tab04text.setPressed(tab4);
	}

	// ---------------------------------------双击退出------------------------------------------//
	private long currentTimeForExit = 0;

	/**
	 * 双击监听
	 */
	@Override
	public void onBackPressed() {
		// An open upgrade popup is dismissed first. Otherwise a press more than 2000 ms after the
		// last recorded one shows a toast and records the time, and a press within 2000 ms exits.
		// Example: presses at 0 and 1500 ms exit; at 0 and 2500 ms the second press only toasts.
		if (mDegreeUpgradePopup != null && mDegreeUpgradePopup.isShowing()) {
			mDegreeUpgradePopup.dismiss();
		} else {
			if ((System.currentTimeMillis() - currentTimeForExit) > 2000) {
				currentTimeForExit = System.currentTimeMillis();
				try {
					application.toastCommom.ToastShow(mContext, "好舍不得...", R.drawable.back_icon);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				mContext = null;
				application.toastCommom.hide();
				application.exit();
			}
		}

	}

	/**
	 * 生命周期方法
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// 重置环信通知
		HXSDKHelper.getInstance().getNotifier().reset();

		MobclickAgent.onResume(this);
		// onPause nulls the task, so each resume builds a new one. The first run comes 30 seconds
		// after resuming, then every 30 seconds.
		if (mRunnable == null) {
			mRunnable = new Runnable() {

				@Override
				public void run() {
					getDataFindRemind();
					mHandler.postDelayed(this, 30000);

				}
			};
		}
		mHandler.postDelayed(mRunnable, 30000);
		StudyUtils.sentEvent = 0;
		// Until the update dialog has been shown, each resume checks the version first and the
		// list request follows through CHECK_AGENCY_CODE. After that the list is requested
		// directly.
		if (!isAreadyTip) {
			checkUpdate();
		} else {
			if (application.isLan) {
				getAgencyForNet();
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mHandler != null) {
			// Removing and dropping the task stops the poll. Location also stops here and is only
			// started again in onCreate.
			mHandler.removeCallbacks(mRunnable);
			mRunnable = null;
		}
		// 停止定位
		if (mLocationClient != null) {
			if (mLocationClient.isStarted()) {
				mLocationClient.stop();
			}
		}

	}

	/**
	 * Reads the shared mJiGouLieBiaoBean, so it runs only after AgencyListCallBack has parsed a
	 * reply. The cancel argument decides whether the close area is shown.
	 */
	final void choiceAgency(boolean cancel) {

		// The dialog and its views are built once. Later calls only reset styles, data and
		// listeners.
		if (agencyDialog == null) {
			agencyDialog = DialogUtil.createNewDialogForContentViewInCenter(
					mContext, R.layout.dialog_choice_agency);
			agencyDialog.setCancelable(false);
			agencyDialog.setCanceledOnTouchOutside(false);
			rl_cancel_agency = (RelativeLayout) agencyDialog
					.findViewById(R.id.rl_cancel_agency);
			gv_agency = (GridView) agencyDialog.findViewById(R.id.gv_agency);
			tv_pingke_market = (TextView) agencyDialog
					.findViewById(R.id.tv_pingke_market);

			ll_kefu = (LinearLayout) agencyDialog.findViewById(R.id.ll_kefu);
			tv_kefu_number = (TextView) agencyDialog
					.findViewById(R.id.tv_kefu_number);
			tv_kefu_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tv_kefu_number.getPaint().setAntiAlias(true);// 抗锯齿
			mDatas = new ArrayList<JiGouLieBiaoBean.JiGouBean>();
		}

		final String jiGouId = SharedPreferencesUtils.getString(mContext,
				"jiGouId", "");
		final String jiGouMingCheng = SharedPreferencesUtils.getString(
				mContext, "jiGouMingCheng", "");
		// The fallback button goes back to gray on every call and turns orange only when the
		// stored name is the literal 壹家教推荐老师.
		tv_pingke_market
				.setBackgroundResource(R.drawable.cornor_gray_stroke);
		tv_pingke_market.setTextColor(getResources().getColor(
				R.color.center_gray));
		// A null or empty list keeps the previous mDatas, which is an empty list on the first
		// call.
		if (mJiGouLieBiaoBean.list != null
				&& mJiGouLieBiaoBean.list.size() > 0) {
			mDatas = mJiGouLieBiaoBean.list;
		}

		// Flag "0" shows the customer-service row instead of the fallback button.
		if (mJiGouLieBiaoBean.shiFouZhanShiPingKeShiChangAnNiu.equals("0")) {
			// 展示客服
			ll_kefu.setVisibility(View.VISIBLE);
			tv_pingke_market.setVisibility(View.GONE);
		} else {
			tv_pingke_market.setVisibility(View.VISIBLE);
			ll_kefu.setVisibility(View.GONE);
			if ("壹家教推荐老师".equals(jiGouMingCheng)) {
				tv_pingke_market
						.setBackgroundResource(R.drawable.cornor_orange_stroke);
				tv_pingke_market.setTextColor(getResources().getColor(
						R.color.wirte));
			}
		}

		if (cancel) {
			rl_cancel_agency.setVisibility(View.VISIBLE);
		} else {
			rl_cancel_agency.setVisibility(View.GONE);
		}

		rl_cancel_agency.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				agencyDialog.dismiss();
			}
		});

		tv_kefu_number.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the dialer with the keFuHaoMa number already filled in; nothing is called
				// until the user confirms.
				startActivity(new Intent(
						Intent.ACTION_DIAL,
						Uri.parse("tel:"
								+ getResources().getString(R.string.keFuHaoMa))));
			}
		});

		tv_pingke_market.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				agencyDialog.dismiss();
				// Stores an empty id with the literal fallback name through saveData(true, null).
				saveData(true, null);
			}
		});

		gv_agency
				.setAdapter(new CommonLvAdapter<JiGouLieBiaoBean.JiGouBean>(
						mContext, mDatas, R.layout.item_agency_layout) {

					@Override
					public void convert(CommonLvViewHolder holder,
							final JiGouLieBiaoBean.JiGouBean bean, int position) {
						TextView tv_agency = holder.getView(R.id.tv_agency);
						tv_agency.setText(bean.mingCheng);

						// Highlights the entry whose id equals the stored jiGouId; with an empty
						// stored id nothing is highlighted.
						if (!TextUtils.isEmpty(jiGouId)
								&& bean.jiGouId.equals(jiGouId)) {
							tv_agency
									.setBackgroundResource(R.drawable.cornor_orange_stroke);
							tv_agency.setTextColor(getResources().getColor(
									R.color.wirte));
						} else {
							tv_agency
									.setBackgroundResource(R.drawable.cornor_gray_stroke);
							tv_agency.setTextColor(getResources().getColor(
									R.color.center_gray));
						}

						holder.setOnClickListener(R.id.tv_agency,
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Any tapped entry becomes the stored choice, with
										// nearlyTab false.
										agencyDialog.dismiss();
										if ("1"
												.equals(bean.pinKeBiaoZhi)) {
											saveData(false, bean);
										} else {
											saveData(false, bean);
										}
									}
								});
					}
				});

		agencyDialog.show();

	}

	/**
	 * Last parsed list reply, written by AgencyListCallBack and read by choiceAgency. Being
	 * static, it outlives the activity instance.
	 */
	public static JiGouLieBiaoBean mJiGouLieBiaoBean;

	/**
	 * Single writer of the stored choice. A bean stores its id and name; null stores an empty id
	 * with the literal 壹家教推荐老师 name. Example: saveData(true, null) leaves the name non-empty,
	 * which AgencyListCallBack later reads as a stored choice.
	 */
	final void saveData(boolean nearlyTab_params, JiGouLieBiaoBean.JiGouBean bean) {

		nearlyTab = nearlyTab_params;
		if (bean != null) {
			SharedPreferencesUtils.putString(mContext, "jiGouId",
					bean.jiGouId);
			SharedPreferencesUtils.putString(mContext, "jiGouMingCheng",
					bean.mingCheng);
		} else {
			SharedPreferencesUtils.putString(mContext, "jiGouId", "");
			SharedPreferencesUtils.putString(mContext, "jiGouMingCheng",
					"壹家教推荐老师");
		}
	}

	/**
	 * 获取广告
	 */
	private void getAdd() {

		RequestParams params = new RequestParams();

		// The device id from TelephonyManager is sent as yongHuMing.
		TelephonyManager mTelephonyMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = mTelephonyMgr.getDeviceId();

		params.put("yongHuMing", imei);
		params.put("chanPinXuHao", 0);
		params.put("duanLeiXing", 1);

		LogUtils.i("广告：  " + CommLinUtils.URL_HUOQUYONGHUGUANGGAO + "?"
				+ params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUYONGHUGUANGGAO, params,
				new HttpCallBack() {

					@Override
					public void onProgress(int bytesWritten, int totalSize) {
					}

					@Override
					public void onOk(String json) {

						AddBean bean = GsonUtils.json2Bean(json, AddBean.class);

						// Only the first ad entry is used. Message 3 opens the ad page only when
						// the image URL is non-empty and the activity is not finishing.
						if (bean != null && bean.list != null
								&& bean.list.size() > 0) {
							AddBean.ListBean listBean = bean.list.get(0);
							adTuPianUrl = listBean.tuPianUrl;
							guangGaoId = listBean.qiDongGuangGaoId;
							adBiaoTi = listBean.biaoTi;
							adTime = listBean.xuanTingShiJian;
							adUrl = listBean.url;
							if (!TextUtils.isEmpty(adTuPianUrl)) {
								if (!isFinishing()) {
									mHandler.sendEmptyMessage(3);
								}
							}
						}
					}

					@Override
					public void onFail(String json, Throwable error) {
					}
				});
	}

	Dialog guangGaoDialog;

	private void initDialog() {
		// The dialog only appears once its image has loaded. Message 2 is then scheduled to close
		// it after adTime seconds.
		guangGaoDialog = new Dialog(mContext, R.style.MyAlertDialog);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_guanggao, null);
		RelativeLayout layout = (RelativeLayout) view
				.findViewById(R.id.dialog_guanggao_layout);
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.dialog_guanggao_img);
		ImageView dialog_guanggao_exit = (ImageView) view
				.findViewById(R.id.dialog_guanggao_exit);
		ImageTools.getImageLoader()
				.displayImage(
						adTuPianUrl,
						imageView,
						ImageTools.getFadeOptions(R.drawable.icon_empty,
								R.drawable.icon_empty, R.drawable.icon_empty),
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String s, View view) {
							}

							@Override
							public void onLoadingFailed(String s, View view,
									FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(String s, View view,
									Bitmap bitmap) {
								guangGaoDialog.show();

								Message msg = new Message();
								msg.what = 2;
								// adTime is in seconds, e.g. 5 gives a 5000 ms delay before
								// message 2 dismisses the dialog.
								mHandler.sendMessageDelayed(msg, adTime * 1000);
							}

							@Override
							public void onLoadingCancelled(String s, View view) {

							}
						});

		dialog_guanggao_exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				guangGaoDialog.dismiss();
			}
		});

		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ad page opens only when both URL and title are set, and the click is then
				// counted with tongJiAdd.
				if (!TextUtils.isEmpty(adUrl) && !TextUtils.isEmpty(adBiaoTi)) {
					startActivity(new Intent(mContext,
							Activity_ShowAdvertis.class)
							.putExtra("url", adUrl).putExtra("title", adBiaoTi));
					tongJiAdd();
				}
			}
		});

		guangGaoDialog.setContentView(view);
		guangGaoDialog.setCanceledOnTouchOutside(false);
	}

	private void tongJiAdd() {
		// Fire-and-forget count request; the reply callbacks do nothing.
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.getYongHuId());
		params.put("guangGaoId", guangGaoId);
		Log.d("广告统计", CommLinUtils.URL_GUANGGAOJISHU + "?" + params.toString());

		NetUtils.doPost(mContext, CommLinUtils.URL_GUANGGAOJISHU, params,
				new HttpCallBack() {

					@Override
					public void onProgress(int bytesWritten, int totalSize) {
					}

					@Override
					public void onOk(String json) {

					}

					@Override
					public void onFail(String json, Throwable error) {
					}
				});
	}

	public class MyLocationListener implements BDLocationListener {
		/**
		 * Latitude and longitude of the most recent fix.
		 */
		private double la;
		private double lo;

		/**
		 * Number of non-null fixes received, used to stop the client after three.
		 */
		int count;

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// 获取纬度值
				la = location.getLatitude();
				// 获取经度值；
				lo = location.getLongitude();

				// Coordinates are kept as strings on the application and in the app_weidu and
				// app_jindu preferences.
				application.weiDuX = String.valueOf(la);
				application.jingDuY = String.valueOf(lo);

				SharedPreferencesUtils.putString(mContext, "app_weidu",
						application.weiDuX);
				SharedPreferencesUtils.putString(mContext, "app_jindu",
						application.jingDuY);

				// 获取省
				String sheng = location.getProvince();
				// 获取市
				String shi = location.getCity();
				// 获取区县
				String xian = location.getDistrict();
				// The client stops after the third fix, or sooner at the first fix that carries a
				// city name.
				count++;
				if (count >= 3) {
					mLocationClient.stop();
				}

				LogUtils.i("城市：" + sheng + shi + xian + "  " + la + " " + lo);

				if (!TextUtils.isEmpty(shi)) {

					SharedPreferencesUtils.putString(mContext, "sheng", sheng);
					SharedPreferencesUtils.putString(mContext, "shi", shi);
					SharedPreferencesUtils.putString(mContext, "xian", xian);
					mLocationClient.stop();
					DemoApplication.dangQianCity = shi;
					DemoApplication.dangQianProvince = sheng;
				}
				// An empty city bean is posted after every non-null fix, including fixes without a
				// city.
				EventBus.getDefault()
						.post(new SelectCityBean.ListBean("", ""));
			}

		}
	}

	private void getDataFindRemind() {

		/*** 如果没登录不显示红点 ***/
		RequestParams params = new RequestParams();
		// Sends nothing unless application.isLan is true.
		if (application.isLan) {
			params.put("yongHuId", application.landUser.yongHuId);
			LogUtils.d("笔记圈 :  " + CommLinUtils.URL_JIAZHANGCHAKANBIJIQUANRUKOU
					+ "?yongHuId=" + application.landUser.yongHuId);
			NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGCHAKANBIJIQUANRUKOU,
					params, new HttpCallBack() {
						
						@Override
						public void onProgress(int bytesWritten, int totalSize) {
							
						}
						
						@Override
						public void onOk(String json) {
							
							JiaZhangChaKanBiJiQuanRuKou jiaZhangChaKanBiJiQuanRuKou = GsonUtils
									.json2Bean(json, JiaZhangChaKanBiJiQuanRuKou.class);
							// This reply only sets the remind icon to VISIBLE; an empty list or
							// another code leaves the icon as it is.
							if ("1".equals(jiaZhangChaKanBiJiQuanRuKou.code)) {
								if (jiaZhangChaKanBiJiQuanRuKou.list != null
										&& jiaZhangChaKanBiJiQuanRuKou.list.size() != 0) {
									setFindRemindVisiable(View.VISIBLE);
								}
							}
							
						}
						
						@Override
						public void onFail(String json, Throwable error) {
							
						}
					});
		}

	}

	/**
	 * Backing list for the chooser grid. It is replaced by the parsed list whenever that list is
	 * non-empty.
	 */
	private List<JiGouLieBiaoBean.JiGouBean> mDatas = null;
}
