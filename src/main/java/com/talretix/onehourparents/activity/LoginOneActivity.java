/*
 * Runs the parent login screen. It restores the saved phone number, password and login mode, then
 * runs either a phone-and-password chain or a WeChat/QQ chain through ShareSDK. Each chain is a
 * series of nested HTTP requests, and each step starts the next one from its own onOk callback.
 * The password chain runs logOne, checkMoRenHaiZi, Login, loginBK and loginHx; the social chain
 * runs the platform callback, thirdLogin, LoginWD and loginHx. loginHx is the shared end point: it
 * saves the credentials and mode for the next start, starts the chat login service, opens MainUI
 * and posts refresh events. Auto-login waits until the grade/subject list has loaded, then sends
 * message 1 to mHandler, which replays the saved mode.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.bean.LandUser;
import com.talretix.onehourparents.bean.LaoShiInfo;
import com.talretix.onehourparents.bean.LoginResultInfo;
import com.talretix.onehourparents.bean.ParentInfo;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.bean.XueDuanNianJiXueKeListBean;
import com.talretix.onehourparents.event.LoginEvent;
import com.talretix.onehourparents.event.TagEvent;
import com.talretix.onehourparents.event.XueXiEvent;
import com.talretix.onehourparents.event.ZhiBoReFreshEvent;
import com.talretix.onehourparents.service.LoadBaseDataService;
import com.talretix.onehourparents.service.LoginHxService;
import com.talretix.onehourparents.service.MarketResLoginService;
import com.talretix.onehourparents.utils.AESEncryptor;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.netease.im.business.RegisterHttpClient;
import com.netease.im.config.AuthPreferences;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginOneActivity extends BaseActivity implements View.OnClickListener {
    //登录
    private Button btn_Login;

    private RelativeLayout rl_login_img;
    private LinearLayout ll_input_phone;
    private LinearLayout ll_input_psw;
    private View ll_input_phone_view;
    private View ll_input_psw_view;
    private EditText et_Phone;
    private EditText et_password;

    private String phoneStr;
    private String passwordStr;

    /**
     * Longitude as text, written by MyLocationListener or copied from application in logOne, and
     * sent as jingDu and as y. It stays null until a fix arrives or application already holds one.
     */
    private String jingDuY;
    /**
     * Latitude as text, the counterpart of jingDuY, sent as weiDu and as x.
     */
    private String weiDuX;
    /**
     * Read from the "is_zidonglogin" preference in findViewById, which loginHx sets to true after
     * a successful login. When set, it hides the back button, refills the saved password and lets
     * huoquNianJiXueKe trigger mHandler.
     */
    private boolean autoLogin = false;//是否自动登陆
    /**
     * Read from preferences and replayed by mHandler: 0 replays logOne, while 1 and 2 replay
     * thirdLogin. loginHx overwrites it with the mode of the login that just finished.
     */
    private int sheJiaoLeiXing = 0;//社交类型
    /**
     * Social user id, restored from preferences or set in onComplete, and reused when request 96
     * returns or the handler replays a social login.
     */
    private String yingSheId = "";//映射社交编号

    private Intent mIntent;

    /**
     * Message 1 is the auto-login trigger, sent only from the grade/subject callback when
     * autoLogin is set. For example, a saved mode of 1 sets Land_Leixing to "1" and calls
     * thirdLogin with the saved yingSheId and blank profile fields, so no authorization screen
     * appears. Any mode other than 0, 1 or 2 does nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (sheJiaoLeiXing == 0) {//自身账号登录
                    logOne();
                } else if (sheJiaoLeiXing == 1) {//微信登录
                    Land_Leixing = "1";
                    thirdLogin(yingSheId, "", "", "");
                } else if (sheJiaoLeiXing == 2) {//QQ登录
                    Land_Leixing = "2";
                    thirdLogin(yingSheId, "", "", "");
                }
            }
        }
    };

    private boolean isClick = false;

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_land);
        line_title.setVisibility(View.GONE);
        // The intent is kept so loginHx can later check its "chongxindenglu" extra.
        mIntent = getIntent();
        // findViewById runs before the grade/subject request so autoLogin and sheJiaoLeiXing are
        // already loaded when that request calls back.
        findViewById();
        huoquNianJiXueKe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clearing queued messages and nulling the handler lets a late grade/subject response,
            // which checks mHandler for null, skip auto-login once the screen is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 获取学段年级学科
     */
    private void huoquNianJiXueKe() {
        RequestParams params = new RequestParams();
        LogUtils.i("获取年级学科  " + CommLinUtils.URL_XUEDUANNIANJIXUEKE);
        NetUtils.doPost(this, CommLinUtils.URL_XUEDUANNIANJIXUEKE, params, new HttpCallBack() {

            @Override
            public void onProgress(
                    int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                XueDuanNianJiXueKeListBean bean = GsonUtils.json2Bean(json, XueDuanNianJiXueKeListBean.class);
                // Only code "1" stores the list and its JSON on the application object. Any other
                // code, or a failure, leaves auto-login untriggered, so the user has to press
                // login.
                if (bean.getCode().equals("1")) {
                    DemoApplication.getInstance().setXueDuanNianJiXueKeListBean(bean);
                    DemoApplication.getInstance().setXueDuanNianJiXueKeJson(json);
                    if (autoLogin && mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onFail(
                    String json, Throwable error) {
            }
        });
    }

    private LocationClient mLocationClient;
    private BDLocationListener myListener = new MyLocationListener();

    @Override
    protected void onStop() {
        super.onStop();
        // Both the client and the listener become null here, and initLocation runs only from
        // onCreate. When the screen returns after being stopped, no new fix is requested, and
        // logOne relies on coordinates already stored on application.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
            myListener = null;
        }
    }

    /**
     * Copies a fix into this screen's fields and into the shared application fields, then stops
     * the client so a single fix is taken.
     */
    public class MyLocationListener implements BDLocationListener {
        private double latitude;
        private double longitude;

        public MyLocationListener() {
            super();
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            latitude = location.getLatitude(); // 获取纬度信息
            longitude = location.getLongitude(); // 获取经度信息

            // weiDuX receives the latitude and jingDuY the longitude; the requests send them under
            // weiDu/jingDu and x/y.
            LoginOneActivity.this.weiDuX = String.valueOf(latitude);
            LoginOneActivity.this.jingDuY = String.valueOf(longitude);

            application.weiDuX = LoginOneActivity.this.weiDuX;
            application.jingDuY = LoginOneActivity.this.jingDuY;
            LogUtils.i("家长端登陆经纬度:" + application.weiDuX + ";" + application.jingDuY);
            mLocationClient.stop();
        }
    }

    /**
     * Any exception from creating or starting the client is swallowed, so the coordinates stay
     * null unless application already holds them.
     */
    private void initLocation() {
        try {
            mLocationClient = new LocationClient(this);
            mLocationClient.registerLocationListener(myListener);
            mLocationClient.start();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void findViewById() {
        ll_input_phone_view = findViewById(R.id.ll_input_phone_view);
        ll_input_psw_view = findViewById(R.id.ll_input_psw_view);

        btn_Login = (Button) findViewById(R.id.btn_Login);//登录
        btn_Login.setOnClickListener(this);
        findViewById(R.id.tv_forgetPsw).setOnClickListener(this);//忘记密码
        findViewById(R.id.tv_btn_reg).setOnClickListener(this);//注册
        View rl_qq = findViewById(R.id.rl_qq);//QQ登陆
        rl_qq.setVisibility(View.GONE);
        findViewById(R.id.rl_wechat).setOnClickListener(this);//微信登录

        rl_login_img = (RelativeLayout) findViewById(R.id.rl_login_img);
        ll_input_phone = (LinearLayout) findViewById(R.id.ll_input_phone);
        ll_input_psw = (LinearLayout) findViewById(R.id.ll_input_psw);

        et_Phone = (EditText) findViewById(R.id.et_Phone);
        et_password = (EditText) findViewById(R.id.et_password);
        // The emoji filter keeps emoji out of the password field.
        et_password.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
        initLocation();//初始化百度

        et_Phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the phone field empties the password. Code that fills both fields
                // must therefore set the phone first, as the restore below and onActivityResult
                // do; otherwise the password just set would be cleared again.
                et_password.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_Phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {//手机号
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_input_phone_view.setBackgroundResource(R.color.zhutise);
                } else {
                    ll_input_phone_view.setBackgroundResource(R.color.low_gray);
                }
            }
        });

        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {//密码
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_input_psw_view.setBackgroundResource(R.color.zhutise);
                } else {
                    ll_input_psw_view.setBackgroundResource(R.color.low_gray);
                }
            }
        });

        et_password.setOnKeyListener(new View.OnKeyListener() {//键盘回车
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // One Enter press delivers both a down and an up event to this listener.
                    // Toggling isClick lets only the first event of each pair call logOne, and
                    // returning true consumes both.
                    isClick = !isClick;
                    if (isClick) {
                        logOne();
                    }
                    return true;
                }
                return false;
            }
        });

        // Restores what loginHx saved on the last successful login. With nothing saved, autoLogin
        // is false, sheJiaoLeiXing is 0 and yingSheId is empty.
        phoneStr = SharedPreferencesUtils.getString(mContext, "userName", null);
        passwordStr = SharedPreferencesUtils.getString(mContext, "passwordStr", null);
        autoLogin = SharedPreferencesUtils.getBoolean(getApplicationContext(), "is_zidonglogin", false);//是否自动登陆
        sheJiaoLeiXing = SharedPreferencesUtils.getInt(getApplicationContext(), "sheJiaoLeiXing", 0);
        yingSheId = SharedPreferencesUtils.getString(mContext, "yingSheId", "");
        if (!TextUtils.isEmpty(phoneStr)) {
            et_Phone.setText(phoneStr);
            et_Phone.setSelection(phoneStr.length());
        }
        // With auto-login on, the back button is hidden and system back only finishes the screen.
        // Otherwise back opens MainUI before finishing.
        if (autoLogin) {
            findViewById(R.id.img_btn_back).setVisibility(View.GONE);

            if (!TextUtils.isEmpty(passwordStr)) {
                et_password.setText(passwordStr);
                et_password.setSelection(passwordStr.length());
            }
        } else {
            findViewById(R.id.img_btn_back).setVisibility(View.VISIBLE);
            findViewById(R.id.img_btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backAction();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Login: //登陆

                logOne();

                break;
            case R.id.tv_forgetPsw://忘记密码

                Intent intentForget = new Intent(LoginOneActivity.this, ForgetPswActivity.class);
                // Request codes 2, 97 and 96 are matched in onActivityResult, so a change here
                // must be made there too.
                startActivityForResult(intentForget, 2);

                break;
            case R.id.tv_btn_reg://注册
                Intent intentNew = new Intent(LoginOneActivity.this, RegisteredOneActivity.class);
                startActivityForResult(intentNew, 97);
                break;
            case R.id.rl_wechat: //微信登录

                LanFromWeiXin();

                break;

            case R.id.rl_qq: //QQ 登录

                LanFromQQ();

                break;
            default:
                break;
        }
    }

    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onCancel(Platform platform, int action) {
            Log.d("thirdLogin", "onCancel");
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {

            // The profile is read from the account ShareSDK stored during authorization. The user
            // id is kept in yingSheId so request 96 can retry thirdLogin with it.
            String userId = platform.getDb().getUserId();
            String sex = platform.getDb().getUserGender();//男m，女，f
            String portrait = platform.getDb().getUserIcon();
            String userName = platform.getDb().getUserName();

            LoginOneActivity.this.yingSheId = userId;

            // Continues with the user id and profile; cancel and error only log, so the screen
            // simply stays open.
            thirdLogin(userId, sex, portrait, userName);

        }

        @Override
        public void onError(Platform plat, int action, Throwable t) {
            Log.d("thirdLogin", String.valueOf(t.getMessage()));
        }

    };

    /**
     * Social login mode as text: "1" is set by the WeChat entry and "2" by the QQ entry, and both
     * are set again by mHandler on replay. thirdLogin sends it as sheJiaoLeiXing and stores it as
     * land_way, and LoginWD parses it into the int mode that loginHx saves. It is null until a
     * social login starts.
     */
    private String Land_Leixing;

    private void LanFromWeiXin() {//微信登陆
        boolean isDWeiXin = true;
        // A click less than 2000 ms after the last accepted one is ignored without a message. The
        // timestamp currentTimeForExit is shared with the QQ entry, so one throttle covers both.
        if ((System.currentTimeMillis() - currentTimeForExit) > 2000) {
            currentTimeForExit = System.currentTimeMillis();
            if(isDWeiXin){
                Land_Leixing = "1";
                LogUtils.i("微信登陆点击");
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat.isClientValid()) {
                    // Removing the stored account before authorizing makes ShareSDK fetch the user
                    // again, so onComplete reads the account chosen now.
                    wechat.removeAccount();
                    authorize(wechat);
                } else {
                    showToast("请安装微信");
                }
            }else{
                showToast("操作过快");
            }
        }
    }

    private void LanFromQQ() {//QQ登陆
        boolean isDQQ = true;
        if ((System.currentTimeMillis() - currentTimeForExit) > 2000) {
            currentTimeForExit = System.currentTimeMillis();
            if(isDQQ){
                LogUtils.i("QQ登陆点击");
                Land_Leixing = "2";
                Platform qzone = ShareSDK.getPlatform(QQ.NAME);
                if (qzone.isClientValid()) {
                    qzone.removeAccount();
                    authorize(qzone);
                } else {
                    // The QQ client must be installed; otherwise only a toast is shown.
                    showToast("请安装QQ");
                }
            }else{
                showToast("操作过快");
            }
        }
    }

    private void authorize(Platform plat) {

        // With SSO turned off, showUser(null) requests the current user's profile, which ShareSDK
        // reports through mPlatformActionListener.
        plat.setPlatformActionListener(mPlatformActionListener);
        plat.SSOSetting(false);
        plat.showUser(null);

    }

    boolean isFirstLan = true;

    /**
     * 第三方登录，微信或者QQ
     */
    private void thirdLogin(final String userId, final String sex, final String portrait, final String userName) {

        // isFirstLan blocks a second call while a request is pending. It returns to true only in
        // the response callbacks, so a duplicate platform callback or replay during that time is
        // dropped.
        if (isFirstLan) {
            isFirstLan = false;

            // runOnUiThread makes the progress dialog and the request start on the main thread,
            // whichever thread delivered the platform callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //第三方
                    try {
                        showProgressDialog("正在登录中...");

                        RequestParams params = new RequestParams();
                        params.put("yingSheId", userId);
                        params.put("jingDu", jingDuY);
                        params.put("weiDu", weiDuX);
                        // leiXing "1" is sent by both the social and the password login requests.
                        params.put("leiXing", "1");
                        params.put("sheJiaoLeiXing", Land_Leixing);

                        LogUtils.i("第三方登录>>>  " + CommLinUtils.URL_DISANFANGDENGLU + "?" + params.toString());
                        NetUtils.doPost(mContext, CommLinUtils.URL_DISANFANGDENGLU, params, new HttpCallBack() {

                            @Override
                            public void onProgress(int bytesWritten, int totalSize) {

                            }

                            @Override
                            public void onOk(String json) {
                                try {
                                LandBean landBean = GsonUtils.json2Bean(json, LandBean.class);
                                // Code "1" means the social id is bound to an account. Code "-4"
                                // means it is not, so registration opens with the profile; its OK
                                // result (request 96) retries this login. Any other code shows the
                                // server message.
                                if (landBean.code.equals("1")) {
                                    LandBean.Land land = landBean.list.get(0);
                                    String yongHuId = land.yongHuId;

                                    // Unlike logOne, this passes yongHuMing as a tenth constructor
                                    // argument.
                                    LandUser landUser = new LandUser(land.dianHua, land.dianZiYouXiang, land.jiFen, land.niCheng, land.touXiangUrl, land.yongHuBianHao,
                                            land.yongHuId, land.zhenShiXingMin, land.huanXinZhangHao, land.yongHuMing);
                                    application.landUser = landUser;
                                    application.saveOAuth("landUser", landUser);

                                    SharedPreferencesUtils.putString(LoginOneActivity.this, "bk_yongHuId", land.ruankoId);//登陆账号

                                    String flag_Lexing = "";
                                    // The Umeng provider name is "WX" for mode "1" and "QQ" for
                                    // "2"; any other mode signs in with an empty provider.
                                    if (Land_Leixing.equals("1")) {
                                        flag_Lexing = "WX";
                                    } else if (Land_Leixing.equals("2")) {
                                        flag_Lexing = "QQ";
                                    }

                                    SharedPreferencesUtils.putString(LoginOneActivity.this, "land_way", Land_Leixing);//登陆方式

                                    MobclickAgent.onProfileSignIn(flag_Lexing, userId);

                                    // LoginWD continues with the account's yongHuMing and chat
                                    // account, and loginHx is reached only from its success.
                                    LoginWD(land.yongHuMing, land.huanXinZhangHao, userId);

                                    LogUtils.i("1小时登陆成功");

                                } else if (landBean.code.equals("-4")) {
                                    showToast("未绑定账号,请先用壹家教账号登陆后绑定");
                                    Intent intent = new Intent(LoginOneActivity.this, RegisteredOneActivity.class);
                                    intent.putExtra("yingSheId", userId);
                                    intent.putExtra("sex", sex);
                                    intent.putExtra("portrait", portrait);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("type", Land_Leixing);
                                    startActivityForResult(intent, 96);
                                } else {
                                    showToast(landBean.message);
                                }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // These run after success, a server error code or a parse
                                // exception alike, so the dialog closes and the guard reopens in
                                // every onOk case.
                                dismissProgressDialog();
                                isFirstLan = true;
                            }

                            @Override
                            public void onFail(String json, Throwable error) {
                                isFirstLan = true;
                                dismissProgressDialog();
                            }
                        });

                    } catch (Exception e) {
                        showToast("网络出错了,稍后再试.");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The called screen returns its values as extras:
        // request 2 uses "name"/"password" and request 97 uses "phoneStr"/"passwordStr".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The phone is set before the password because the phone watcher empties the
                    // password.
                    et_Phone.setText(data.getStringExtra("name"));
                    et_password.setText(data.getStringExtra("password"));
                    break;
                case 96:
                    // The bound account now exists, so the same social id is sent again; blank
                    // profile fields are enough for this request.
                    thirdLogin(yingSheId, "", "", "");
                    break;
                case 97://注册返回
                    String phoneStr = data.getStringExtra("phoneStr");
                    String passwordStr = data.getStringExtra("passwordStr");
                    if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(passwordStr)) {
                        et_Phone.setText(phoneStr);
                        et_password.setText(passwordStr);
                        // A registration that returns both values logs in at once. If either value
                        // is empty, the fields are filled only as shown and no login starts.
                        logOne();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void logOne() {

        phoneStr = et_Phone.getText().toString().trim();
        passwordStr = et_password.getText().toString().trim();

        // Coordinates stored on application replace the local ones only when both are non-empty,
        // so a half-set pair never mixes with a local value.
        if (!TextUtils.isEmpty(application.jingDuY) && !TextUtils.isEmpty(application.weiDuX)) {
            weiDuX = application.weiDuX;
            jingDuY = application.jingDuY;
        }

        // Each failed check shows a toast and returns before any dialog or request, so nothing is
        // sent.
        if (TextUtils.isEmpty(phoneStr)) {
            ToolLinlUtils.showToast(this, "手机号码不能为空");
            return;
        }
        if (!ToolLinlUtils.isMobileNO(phoneStr)) {
            ToolLinlUtils.showToast(this, "请输入11位合法手机号码！");
            return;
        }
        if (TextUtils.isEmpty(passwordStr)) {
            ToolLinlUtils.showToast(this, "密码不能为空");
            return;
        }


        //家长端登陆
        showProgressDialog("正在登录中.");

        RequestParams params = new RequestParams();
        params.put("yongHuMin", phoneStr);
        params.put("miMa", passwordStr);
        params.put("jingDu", jingDuY);
        params.put("weiDu", weiDuX);
        params.put("leiXing", "1");
        params.put("fromApp", "kuKe");
        LogUtils.i("登录>>>  " + CommLinUtils.LOGIN_URL);
        NetUtils.doPost(mContext, CommLinUtils.LOGIN_URL, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onOk(String json) {
                try {
                    LandBean json2Bean = GsonUtils.json2Bean(json, LandBean.class);
                    // On code "1" the first list entry is the user. An empty list or unparsable
                    // JSON throws into the catch below, which toasts and closes the dialog.
                    if (json2Bean.code.equals("1")) {

                        LandBean.Land land = json2Bean.list.get(0);

                        String yongHuId = land.yongHuId;

                        LandUser landUser = new LandUser(land.dianHua, land.dianZiYouXiang, land.jiFen, land.niCheng, land.touXiangUrl, land.yongHuBianHao,
                                land.yongHuId, land.zhenShiXingMin, land.huanXinZhangHao);
                        application.landUser = landUser;
                        application.saveOAuth("landUser", landUser);

                        MobclickAgent.onProfileSignIn(phoneStr);

                        // The dialog stays open here. Later steps of the chain close it on
                        // failure, and loginHx closes it at the end.
                        checkMoRenHaiZi(land.huanXinZhangHao);

                    } else {
                        showToast(json2Bean.message);
                        dismissProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络出错了,稍后再试.");
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 用户登录
     *
     * @param userName 手机号
     * @param pwd      密码
     */
    private void Login(final String userName, final String pwd, final String huanxinID) {
        showProgressDialog("正在登录中..");
        RequestParams params = new RequestParams();
        params.put("phone", userName);
        params.put("pwd", pwd);
        params.put("from", "0");

        HttpUtil.startHttp(this, CommLinUtils.LOGIN, params, new HttpUtil.HttpCallBack() {

            @Override
            public void onOk(JSONObject obj) {
                LogUtils.d("微店登录返回》》》" + obj.toString());
                // This service reports success with code "0", while the NetUtils endpoints use
                // "1".
                if (obj.optString("code").equals("0")) {
                    JSONObject data = obj.optJSONObject("data");
                    application.parentInfo = GsonUtils.json2Bean(data.toString(), ParentInfo.class);
                    application.saveOAuth("parentInfo", application.parentInfo);
                    // loginBK reads phoneStr and passwordStr from the fields, not from this
                    // method's arguments. Only the chat account is passed on.
                    loginBK(huanxinID);
                } else {
                    showToast(obj.optString("msg"));
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
            }
        });
    }

    private void LoginWD(String userName, final String huanxinThrid, final String userId) {
        showProgressDialog("正在登录中..");
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("from", "0");
        LogUtils.d("第三方登录微店： " + CommLinUtils.CENTERUSERSERVICE_LOGIN + "?" + params.toString());
        // Signs in by user name only. On code "0" it stores parentInfo, then calls loginHx with
        // the int form of Land_Leixing, so "1" becomes mode 1 and the social userId is saved with
        // it.
        HttpUtil.startHttp(this, CommLinUtils.CENTERUSERSERVICE_LOGIN, params, new HttpUtil.HttpCallBack() {

            @Override
            public void onOk(JSONObject obj) {
                LogUtils.d("微店登录返回》》》" + obj.toString());
                if (obj.optString("code").equals("0")) {
                    JSONObject data = obj.optJSONObject("data");
                    application.parentInfo = GsonUtils.json2Bean(data.toString(), ParentInfo.class);
                    application.saveOAuth("parentInfo", application.parentInfo);
                    loginHx(huanxinThrid, Integer.parseInt(Land_Leixing), userId);
                } else {
                    showToast("登录失败");
                }
                // The dialog is dismissed after either branch; a non-zero code only toasts and
                // leaves the user on this screen.
                dismissProgressDialog();
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 登陆壹家教(老师端)
     */
    private void loginBK(final String oneId) {
        showProgressDialog("正在登录中...");
        RequestParams params = new RequestParams();
        params.put("yongHuMing", phoneStr);
        params.put("miMa", passwordStr);
        params.put("jingDu", jingDuY);
        params.put("weiDu", weiDuX);
        LogUtils.i("登录>>>  " + CommLinUtils.LOGIN_URL_BK);
        NetUtils.doPost(mContext, CommLinUtils.LOGIN_URL_BK, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onOk(String json) {
                LoginResultInfo mLoginResultInfo = GsonUtils.json2Bean(json, LoginResultInfo.class);
                // On code "1" the first LaoShiInfo becomes the current user. A market login
                // service receives the phone, password, name and id, base-data loading starts, and
                // loginHx follows with mode 0 and no social id.
                if (mLoginResultInfo.getCode().equals("1")) {
                    try {
                        LaoShiInfo userInfo = mLoginResultInfo.getList().get(0);
                        // 当前用户的属性
                        DemoApplication.getInstance().setUser(userInfo);
                        application.saveOAuth("laoShiInfo", userInfo);
                        /**
                         * 市场组 云信登录与注销
                         */
                        startService(new Intent(mContext, MarketResLoginService.class).putExtra("account", phoneStr).putExtra("password", passwordStr).putExtra("userName", userInfo.getUserName()).putExtra("userId", userInfo.getUserId()).putExtra("login", true));
                        Intent service = new Intent(mContext, LoadBaseDataService.class);
                        startService(service);

                        loginHx(oneId, 0, "");

                    } catch (Exception mE) {
                        // A missing list entry or a failure while starting the services stops the
                        // chain here and only closes the dialog.
                        LogUtils.i("登录  Exception>>>  " + mE.toString());
                        dismissProgressDialog();
                    }
                } else {
                    showToast(mLoginResultInfo.getMessage());
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }
        });
    }

    private void checkMoRenHaiZi(final String huanXinZhangHao) {
        RequestParams params = new RequestParams();
        params.put("x", weiDuX);//纬度
        params.put("y", jingDuY);//经度
        // application.landUser must already be set, which logOne does just before calling this
        // method.
        params.put("jiaZhangId", application.landUser.getYongHuId());//家长id
        params.put("xingMing", application.landUser.getDianHua());//家长名字
        LogUtils.i("checkMoRenHaiZi>>>  " + CommLinUtils.checkMoRenHaiZi + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.checkMoRenHaiZi, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onOk(String json) {
                // The response body is not read: any onOk continues to Login, and only a transport
                // failure stops the chain.
                Login(phoneStr, passwordStr, huanXinZhangHao);
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 注册网易
     */
    private void register(final String account) {
        // The account is registered under its own id for both id and name. A success, or a failure
        // whose message contains "already register", saves the account and token to
        // AuthPreferences; any other failure is only logged.
        RegisterHttpClient.getInstance().register(account, account, "<NETEASE_TOKEN>", "", new RegisterHttpClient.ContactHttpCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                AuthPreferences.saveUserAccount(account);
                AuthPreferences.saveUserToken("<NETEASE_TOKEN>");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (errorMsg.contains("already register")) {
                    AuthPreferences.saveUserAccount(account);
                    AuthPreferences.saveUserToken("<NETEASE_TOKEN>");
                }
                LogUtils.d("注册网易： onFailed: code " + code + " errorMsg " + errorMsg);
            }
        });
    }

    public void loginHx(String Id, int sheJiaoLeiXing, String yingSheId) {
        // The registered account is parentInfo.ruankoUserId with "2" appended, so parentInfo must
        // be set first; Login and LoginWD both set it before their chains reach this point.
        register(application.parentInfo.ruankoUserId + "2");//网易注册
        EventBus.getDefault().post(new SelectCityBean.ListBean(DemoApplication.lastCity, DemoApplication.lastCityId));
        // The saved institution choice is kept when phoneStr matches the saved "userName", or when
        // yingSheId matches the saved "yingSheId". For example, a WeChat login with the same
        // social id as last time keeps jiGouId; a new phone number with an empty yingSheId clears
        // it. On the social path, phoneStr holds whatever findViewById or logOne last loaded.
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.equals(SharedPreferencesUtils.getString(mContext, "userName", ""))) {//相同账号
        } else if (!TextUtils.isEmpty(yingSheId) && yingSheId.equals(SharedPreferencesUtils.getString(mContext, "yingSheId", ""))) {//相同社交编号
        } else {//账号和社交编号都不同，清除机构上次选择数据
            SharedPreferencesUtils.putString(mContext, "jiGouId", "");
            SharedPreferencesUtils.putString(mContext, "jiGouMingCheng", "");
        }
        // These are the values findViewById restores next time. On the social path they are
        // whatever phoneStr and passwordStr held at this moment.
        SharedPreferencesUtils.putString(mContext, "userName", phoneStr);
        SharedPreferencesUtils.putString(mContext, "passwordStr", passwordStr);
        try {
            // A failed encryption is only logged, so the remaining preferences below are still
            // written.
            SharedPreferencesUtils.putString(mContext, "password_jiami", AESEncryptor.encrypt("<AES_SEED>", passwordStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With these three values, findViewById and mHandler replay this login on the next start;
        // for example, a WeChat login stores mode 1 and its social id.
        SharedPreferencesUtils.putBoolean(mContext, "is_zidonglogin", true);//自动登陆
        SharedPreferencesUtils.putInt(mContext, "sheJiaoLeiXing", sheJiaoLeiXing);
        SharedPreferencesUtils.putString(mContext, "yingSheId", yingSheId);
        application.isLan = true;
        if (mIntent != null) {
            boolean isChongxin = mIntent.getBooleanExtra("chongxindenglu", false);
            // A caller that sets "chongxindenglu" gets only the saved state: the screen finishes
            // here, before the chat login service, MainUI and the refresh events.
            if (isChongxin) {
                finish();
                return;
            }
        }

        // The flag is cleared before LoginHxService starts, and the service starts only when a
        // chat account id is present.
        DemoApplication.HuanXinLoginOk = false;
        Intent intent = new Intent(LoginOneActivity.this, LoginHxService.class);
        if (!TextUtils.isEmpty(Id)) {
            intent.putExtra("huanXinId", Id);
            intent.putExtra("huanXinMima", "<HUANXIN_PASSWORD>");
            startService(intent);
        }

        dismissProgressDialog();
        // MainUI opens when no DialogUtil.tagClass is pending or during auto-login; tagClass is
        // cleared in either case.
        if (DialogUtil.tagClass == null || autoLogin) {
            startActivity(new Intent(this, MainUI.class).putExtra("newIntent", "newIntent"));
        }
        MainUI.isFirst = true;
        DialogUtil.tagClass = null;

        //通知直播列表页面刷新
        EventBus.getDefault().post(new ZhiBoReFreshEvent());

        //通知学习页面刷新
        EventBus.getDefault().post(new XueXiEvent());
        //通知我的页面刷新
        EventBus.getDefault().post(new LoginEvent());
        //通知我的页面刷新
        EventBus.getDefault().post(new TagEvent());
        finish();
    }

    //当前时间
    private long currentTimeForExit = 0;

    @Override
    public void onBackPressed() {
        backAction();
    }

    private void backAction() {
        // During auto-login the back button is hidden, so back only finishes. Otherwise MainUI
        // opens with the "newIntent" extra before this screen finishes.
        if (autoLogin) {
            finish();
        } else {
            startActivity(new Intent(this, MainUI.class).putExtra("newIntent", "newIntent"));
            finish();
        }
    }

}
