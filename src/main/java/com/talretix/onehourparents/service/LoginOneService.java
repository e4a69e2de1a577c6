/*
 * Runs a background login chain from the phone and password saved in SharedPreferences. A bound
 * client gets the service through LoginBinder, sets a LoginFinishListener, then calls startLogin.
 * startLogin starts a one-second tick counter and sends the first request. Each step starts the
 * next only on success: logOne, then Login, then loginBK, then loginHx. loginHx saves account
 * state, starts the chat login and data services, notifies the listener and stops the tick. The
 * location, phone and password fields are shared by every step.
 */
package com.talretix.onehourparents.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.bean.LandUser;
import com.talretix.onehourparents.bean.LaoShiInfo;
import com.talretix.onehourparents.bean.LoginResultInfo;
import com.talretix.onehourparents.bean.ParentInfo;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.utils.AESEncryptor;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.androidcrash.util.AppInfoUtil;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.netease.im.business.RegisterHttpClient;
import com.netease.im.config.AuthPreferences;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class LoginOneService extends Service {
    private static final String TAG = "LoginOneService";
    private String jingDuY;
    private String weiDuX;
    private DemoApplication mApplication;
    private String phoneStr;
    private String passwordStr;
    /**
     * The counter starts at -1, so the first tick makes it 0 and after n ticks it holds n - 1.
     */
    public int totalTime = -1;
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 200 is the only message handled; it is the tick that startLogin's runnable sends
                // once a second.
                case 200:
                    totalTime++;
                    // The listener is called with no null check, so setOnLoginFinishListener must
                    // run before startLogin.
                    mLoginFinishListener.getLoginingTime();
                    break;
            }
        }
    };
    private String Land_Leixing;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This is the first step of the chain. If the application holds no location, jingDuY and
     * weiDuX keep their earlier values, which are null on the first call.
     */
    private void logOne() {
        // 如果定位成功位置信息为全局变量中的位置
        if (!TextUtils.isEmpty(mApplication.jingDuY) && !TextUtils.isEmpty(mApplication.weiDuX)) {
            // 纬度
            weiDuX = mApplication.weiDuX;
            // 经度
            jingDuY = mApplication.jingDuY;

        }
        RequestParams params = new RequestParams();
        params.put("yongHuMin", phoneStr);
        params.put("miMa", passwordStr);
        params.put("jingDu", jingDuY);
        params.put("weiDu", weiDuX);
        params.put("leiXing", "1");


        LogUtils.i("登录>>>  " + CommLinUtils.LOGIN_URL);
        NetUtils.doPost(this, CommLinUtils.LOGIN_URL, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                try {
                    LandBean mLoginResultInfo = GsonUtils.json2Bean(json, LandBean.class);
                    // Only code "1" counts as success, and only the first list entry is used; any
                    // exception here, such as from an empty list, ends the chain at this step.
                    if (mLoginResultInfo.code.equals("1")) {
                        LandBean.Land l = mLoginResultInfo.list.get(0);
                        String yongHuId = l.yongHuId;
                        LandUser landUser = new LandUser(l.dianHua,
                                l.dianZiYouXiang,
                                l.jiFen,
                                l.niCheng,
                                l.touXiangUrl,
                                l.yongHuBianHao,
                                l.yongHuId,
                                l.zhenShiXingMin,
                                l.huanXinZhangHao);
                        mApplication.landUser = landUser;
                        mApplication.saveOAuth("landUser", landUser);
                        MobclickAgent.onProfileSignIn(phoneStr);
                        // The first entry's huanXinZhangHao is passed along so that it reaches
                        // loginHx through loginBK.
                        Login(phoneStr, passwordStr, l.huanXinZhangHao);
                    } else {
                        Toast.makeText(LoginOneService.this, mLoginResultInfo.message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
            }
        });

    }
    /**
     * 微店登录
     */
    private void Login(String userName, String pwd, final String huanxinID) {
        RequestParams params = new RequestParams();
        params.put("phone", userName);
        params.put("pwd", pwd);
        params.put("from", "0");//0来自家长app   1来自教师版app
        HttpUtil.startHttp(this, CommLinUtils.LOGIN,
                params, new HttpUtil.HttpCallBack() {
                    @Override
                    public void onOk(JSONObject obj) {
                        LogUtils.d("微店登录返回》》》" + obj.toString());
                        // This endpoint reports success with code "0", while logOne and loginBK
                        // use "1".
                        if (obj.optString("code").equals("0")) {
                            JSONObject data = obj.optJSONObject("data");


                            mApplication.parentInfo = GsonUtils.json2Bean(data.toString(), ParentInfo.class);
                            // parentInfo is both stored in memory and saved under "parentInfo";
                            // loginHx later reads parentInfo.ruankoUserId from it.
                            mApplication.saveOAuth("parentInfo", mApplication.parentInfo);
                            loginBK(huanxinID);

                        }

                    }

                    @Override
                    public void onFail() {
                    }

                }

        );

    }

    /**
     * 微店第三方登录
     */
    private void LoginWD(String userName, final String id, final String reqUserId) {
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("from", "0");//0来自家长app   1来自教师版app
        LogUtils.d("第三方登录微店： "
                + CommLinUtils.URL + "/centerUserService/login?"
                + params.toString());
        HttpUtil.startHttp(this, CommLinUtils.CENTERUSERSERVICE_LOGIN,
                params, new HttpUtil.HttpCallBack() {
                    @Override
                    public void onOk(JSONObject obj) {
                        LogUtils.d("微店登录返回》》》" + obj.toString());
                        if (obj.optString("code").equals("0")) {
                            JSONObject data = obj.optJSONObject("data");


                            // Unlike Login, this path keeps parentInfo only in memory and does not
                            // save it through saveOAuth.
                            mApplication.parentInfo = GsonUtils.json2Bean(data.toString(), ParentInfo.class);
                            // Land_Leixing is parsed as an int and passed to loginHx as the social
                            // type, with reqUserId as the mapped id.
                            loginHx(id, Integer.parseInt(Land_Leixing), reqUserId);

                        } else {
                            Toast.makeText(LoginOneService.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFail() {
                    }

                }

        );

    }

    /**
     * Third step of the chain; one_id carries the chat account from logOne through to loginHx.
     */
    private void loginBK(String one_id) {
        final String oneId = one_id;
        RequestParams params = new RequestParams();
        params.put("yongHuMing", phoneStr);
        params.put("miMa", passwordStr);
        // 经度
        params.put("jingDu", jingDuY);
        // 纬度
        params.put("weiDu", weiDuX);
        LogUtils.i("登录>>>  " + CommLinUtils.LOGIN_URL_BK);
        NetUtils.doPost(this, CommLinUtils.LOGIN_URL_BK, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                LoginResultInfo mLoginResultInfo = GsonUtils.json2Bean(json, LoginResultInfo.class);
                // Code "1" means success. The first list entry is cast to LaoShiInfo and becomes
                // the application user.
                if (mLoginResultInfo.getCode().equals("1")) {
                    try {
                        LaoShiInfo mLaoShiInfo = (LaoShiInfo) mLoginResultInfo
                                .getList().get(0);
                        DemoApplication.getInstance().setUser(mLaoShiInfo);
                        mApplication.saveOAuth("laoShiInfo", mLaoShiInfo);

                        // MarketResLoginService receives the saved credentials, plus the user name
                        // and id from this response.
                        Intent intent_t = new Intent(LoginOneService.this, MarketResLoginService.class);
                        // 拿到登录时的账号和密码
                        intent_t.putExtra("account", phoneStr);
                        intent_t.putExtra("password", passwordStr);
                        intent_t.putExtra("userName", mLaoShiInfo.getUserName());
                        intent_t.putExtra("userId", mLaoShiInfo.getUserId());
                        intent_t.putExtra("login", true);
                        startService(intent_t);

                        Intent baseDataServiceIntent = new Intent(LoginOneService.this, LoadBaseDataService.class);
                        startService(baseDataServiceIntent);
                        // Social type 0 with an empty mapped id marks a plain account login.
                        loginHx(oneId,0,"");

                    } catch (Exception e) {
                        LogUtils.i("登录  Exception>>>  " + e.toString());
                    }


                }
            }

            @Override
            public void onFail(String json, Throwable error) {
            }
        });

    }

    /**
     * Last step of the chain, reached from both loginBK and LoginWD. It needs DemoApplication's
     * parentInfo to be set already, which both callers do before calling it.
     */
    public void loginHx(String id,int sheJiaoLeiXing,String yingSheId) {

        // The registered account is ruankoUserId followed by "2", so an id of "1001" registers
        // "10012".
        register(DemoApplication.getInstance().parentInfo.ruankoUserId+"2");

        LogUtils.i("环信账号  " + id);
        EventBus.getDefault().post(new SelectCityBean.ListBean(DemoApplication.lastCity,DemoApplication.lastCityId));

        // The saved organization is cleared only when both checks hold. For an account login
        // yingSheId is "", so the second check always holds and the phone alone decides: "139..."
        // saved and "138..." logging in clears it, while the same phone keeps it.
        if ((TextUtils.isEmpty(phoneStr) || !phoneStr.equals(SharedPreferencesUtils.getString(this, "userName", "")))&&
                (TextUtils.isEmpty(yingSheId) || !yingSheId.equals(SharedPreferencesUtils.getString(this, "yingSheId", "")))) {
            // 登陆的不是上次账号. 那么必须把上一次账号与自动弹出机构页面传空
            SharedPreferencesUtils.putString(LoginOneService.this, "jiGouId", "");
            SharedPreferencesUtils.putString(LoginOneService.this, "jiGouMingCheng", "");

        }
        // 保存用户名和密码
        SharedPreferencesUtils.putString(LoginOneService.this, "userName", phoneStr);
        SharedPreferencesUtils.putString(LoginOneService.this, "passwordStr", passwordStr);

        try {
            // An AES-encrypted copy of the password is also saved; if encryption throws, only the
            // stack trace is printed and the plain copy is still saved.
            SharedPreferencesUtils.putString(AppInfoUtil.mContext, "password_jiami", AESEncryptor.encrypt("AES_SEED_PLACEHOLDER", passwordStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //标记为自动登录
        SharedPreferencesUtils.putBoolean(LoginOneService.this, "is_zidonglogin", true);
        // 保存社交类型
        SharedPreferencesUtils.putInt(LoginOneService.this, "sheJiaoLeiXing", sheJiaoLeiXing);
        // 保存映射id，
        SharedPreferencesUtils.putString(LoginOneService.this, "yingSheId", yingSheId);

        mApplication.isLan = true;
        // The flag is reset before LoginHxService starts, so readers do not take a previous chat
        // login as current.
        DemoApplication.HuanXinLoginOk = false;
        Intent intent = new Intent(this, LoginHxService.class);
        // The chat login service starts only when a chat account id is present; the listener is
        // notified either way.
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("huanXinId", id);
            intent.putExtra("huanXinMima", "123456");
            startService(intent);
        }
        if (mLoginFinishListener != null) {
            mLoginFinishListener.onLoginFinish();
        }
        // This removes the pending tick runnable and messages, so totalTime stops once
        // onLoginFinish has been delivered.
        mHandler.removeCallbacksAndMessages(null);
    }

    LoginFinishListener mLoginFinishListener;

    public void onDestroy() {
        super.onDestroy();
        // Same cleanup as loginHx, so no tick reaches the listener after the service is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        LogUtils.d("后台登陆完毕了");
    }

    public interface LoginFinishListener {
        void onLoginFinish();

        void getLoginingTime();
    }

    public void setOnLoginFinishListener(LoginFinishListener l) {
        this.mLoginFinishListener = l;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder hands back this same service instance.
        return new LoginBinder();
    }

    public class LoginBinder extends Binder {
        public LoginOneService getService() {
            return LoginOneService.this;
        }
    }

    /**
     * Entry point for the chain. It starts ticking before the credentials are read, so the elapsed
     * time includes the whole login.
     */
    public void startLogin() {
        // 每秒发一次计时消息，直到登录完成
        Runnable run = new Runnable() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(200);
                // The runnable posts itself again every 1000 ms until loginHx or onDestroy removes
                // it.
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.post(run);

        // mApplication is assigned only here, so logOne and every later step depend on startLogin
        // having run first.
        mApplication = DemoApplication.getInstance();
        // The phone and password default to null when nothing was saved under these keys.
        phoneStr = SharedPreferencesUtils.getString(LoginOneService.this,
                "userName", null);
        passwordStr = SharedPreferencesUtils.getString(LoginOneService.this,
                "passwordStr", null);
        logOne();
    }

    private void register(String s) {
        final String account = s;
        final String token = "NETEASE_TOKEN_PLACEHOLDER";

        // The same account string is passed as the first two arguments, with the fixed token and
        // an empty fourth argument.
        RegisterHttpClient.getInstance().register(account, account,
                token, "",
                new RegisterHttpClient.ContactHttpCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        AuthPreferences.saveUserAccount(account);
                        AuthPreferences.saveUserToken(token);
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        // A failure whose message contains "already register" is treated like
                        // success, and the same account and token are saved.
                        if (errorMsg.contains("already register")) {
                            AuthPreferences.saveUserAccount(account);
                            AuthPreferences.saveUserToken(token);
                        }
                        LogUtils.d("注册网易：" + " onFailed: " + "code "+code + " errorMsg "+errorMsg);
                    }
                });

    }
}
