/*
 * Shows a full-screen splash image with a fade-and-scale animation, then decides which screen
 * comes next. When saved preferences turn on auto-login and hold a non-empty user name and
 * password, it binds LoginOneService and starts the login. From then on the service's callbacks
 * drive navigation, and the splash stays up for at least animTotalTime seconds. Otherwise the end
 * of the animation navigates, or onCreate itself does when the image cannot be read. Navigation
 * goes through readyLogin, which opens the ad screen when isHaveAdd is set and otherwise calls
 * startMainUi; isHaveService ties each bind to the unbind in onDestroy.
 */
package com.talretix.onehourparents.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.AddBean;
import com.talretix.onehourparents.service.LoginOneService;
import com.talretix.onehourparents.utils.BitmapLinUtils;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity {

    /** 游客模式 */
    private boolean youKe = false;

    /**
     * Private and set only by getAdd's response handler; while it is false, readyLogin and the
     * animation end skip the ad screen and go to startMainUi.
     */
    private boolean isHaveAdd = false;
    /**
     * Ad details copied from the first entry of the ad response and passed to GuanggaoActivity as
     * extras under the same names.
     */
    String adTuPianUrl, guangGaoId, adBiaoTi, adUrl;
    int adTime;

    ImageView image;

    /** 自动登录 */
    private boolean mAutoLogin;

    /**
     * Minimum splash time in seconds when auto-logging in; onLoginFinish waits out the rest of it
     * before navigating.
     */
    private int animTotalTime = 3;
    private LoginOneService mLoginOneService;
    private LoginConnection mLoginConnection;

    /** true表示自动登录，已绑定LoginOneService，由登录结果决定跳转；false表示直接跳转 */
    private boolean isHaveService;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wecome);

        line_title.setVisibility(View.GONE);

        DisplayMetrics dm = new DisplayMetrics();
        // 1 取得屏幕密度方法
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Screen size in pixels is stored in DemoApplication's static width and height fields
        // before any navigation away from this screen can happen.
        DemoApplication.width = dm.widthPixels;
        DemoApplication.height = dm.heightPixels;

        image = (ImageView) findViewById(R.id.image);

        Bitmap readBitmap = BitmapLinUtils.readBitmap(this, R.drawable.img_splash);

        // If the splash bitmap cannot be read, no animation and no listener are set up, so this
        // screen starts the auto-login or navigates straight away.
        if (readBitmap != null) {
            image.setImageBitmap(readBitmap);
            Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
            Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.welcome_scale);
            AnimationSet animSet = new AnimationSet(true);
            animSet.addAnimation(alphaAnim);
            animSet.addAnimation(scaleAnim);
            animSet.setFillAfter(true);

            image.startAnimation(animSet);

            animSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Preferences are read when the animation starts, so the service can be bound
                    // and logging in while the rest of the animation still plays.
                    mAutoLogin = SharedPreferencesUtils.getBoolean(getApplicationContext(), "is_zidonglogin", false);

                    String phoneStr = SharedPreferencesUtils.getString(SplashActivity.this, "userName", null);

                    String passwordStr = SharedPreferencesUtils.getString(SplashActivity.this, "passwordStr", null);

                    // 判断是否自动登录
                    if (mAutoLogin && !TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(passwordStr)) {

                        isHaveService = true;
                    } else {
                        isHaveService = false;
                    }

                    if (isHaveService) {

                        // 1绑定LoginOneService
                        Intent intent = new Intent(SplashActivity.this, LoginOneService.class);
                        // 连接服务
                        mLoginConnection = new LoginConnection();
                        // BIND_AUTO_CREATE creates the service if it is not running;
                        // LoginConnection then starts the login once the binder arrives.
                        bindService(intent, mLoginConnection, BIND_AUTO_CREATE);

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the service is bound, the animation end does nothing and navigation
                    // waits for LoginConnection's callbacks; setFillAfter(true) keeps the last
                    // frame on screen meanwhile.
                    if (!isHaveService) {
                        if (isHaveAdd) {
                            mIntent = new Intent(mContext, GuanggaoActivity.class);
                            mIntent.putExtra("adTuPianUrl", adTuPianUrl);
                            mIntent.putExtra("guangGaoId", guangGaoId);
                            mIntent.putExtra("adBiaoTi", adBiaoTi);
                            mIntent.putExtra("adUrl", adUrl);
                            mIntent.putExtra("adTime", adTime);
                            startActivity(mIntent);
                        } else {
                            startMainUi();
                        }
                        finish();
                    }
                }
            });
        } else {
            // Same auto-login test as in onAnimationStart, run at once because no animation
            // listener exists on this path.
            mAutoLogin = SharedPreferencesUtils.getBoolean(getApplicationContext(), "is_zidonglogin", false);
            isHaveService = mAutoLogin && !TextUtils.isEmpty(SharedPreferencesUtils.getString(this, "userName", null))
                    && !TextUtils.isEmpty(SharedPreferencesUtils.getString(this, "passwordStr", null));
            if (isHaveService) {
                mLoginConnection = new LoginConnection();
                bindService(new Intent(this, LoginOneService.class), mLoginConnection, BIND_AUTO_CREATE);
            } else {
                readyLogin();
            }
        }
        // Turns on encryption of the data the Umeng analytics agent sends.
        MobclickAgent.enableEncrypt(true);
    }

    /**
     * 准备登录
     */
    private void readyLogin() {
        // Called from the no-image path and from LoginConnection after login. finish() here runs
        // before the Runnable that startMainUi posts, so that Runnable starts the next screen from
        // an activity that is already finishing.
        if (isHaveAdd) {

            mIntent = new Intent(mContext, GuanggaoActivity.class);
            mIntent.putExtra("adTuPianUrl", adTuPianUrl);
            mIntent.putExtra("guangGaoId", guangGaoId);
            mIntent.putExtra("adBiaoTi", adBiaoTi);
            mIntent.putExtra("adUrl", adUrl);
            mIntent.putExtra("adTime", adTime);

            startActivity(mIntent);
        } else {
            startMainUi();
        }
        finish();
    }

    // 没用了
    private void getAdd() {
        RequestParams params = new RequestParams();
        params.put("yongHuMing", ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        params.put("chanPinXuHao", 0);
        params.put("duanLeiXing", 1);

        LogUtils.i("广告：  " + CommLinUtils.URL_HUOQUYONGHUGUANGGAO + "?" + params.toString());

        NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUYONGHUGUANGGAO, params, new HttpCallBack() {

            @Override
            public void onOk(String json) {

                AddBean bean = GsonUtils.json2Bean(json, AddBean.class);
                if (bean != null && bean.list != null && bean.list.size() > 0) {

                    AddBean.ListBean add = bean.list.get(0);

                    adTuPianUrl = add.tuPianUrl;
                    guangGaoId = add.qiDongGuangGaoId;
                    adBiaoTi = add.biaoTi;
                    adTime = add.xuanTingShiJian;
                    adUrl = add.url;

                    if (!TextUtils.isEmpty(adTuPianUrl) && !isFinishing()) {

                        isHaveAdd = true;
                    } else {
                        isHaveAdd = false;
                    }

                } else {
                    isHaveAdd = false;
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                isHaveAdd = false;
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    private void startMainUi() {
        // is_youke false leads to WelcomeActivity; true leads to MainUI when DemoApplication
        // reports isLan, and to LoginOneActivity otherwise. Each start is posted to a Handler, so
        // it runs after the caller has returned.
        youKe = SharedPreferencesUtils.getBoolean(mContext, "is_youke", false);
        // 判断是否是游客模式
        if (!youKe)
            new Handler().post(new Runnable() {

                @Override
                public void run() {

                    Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        else {
            new Handler().post(new Runnable() {

                @Override
                public void run() {

                    Intent intent;

                    if (DemoApplication.getInstance().isLan)
                        intent = new Intent(SplashActivity.this, MainUI.class);
                    else
                        intent = new Intent(SplashActivity.this, LoginOneActivity.class);
                    startActivity(intent);
                    finish();

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view's drawable is cleared before its bitmap is recycled, so the view never draws a
        // recycled bitmap; the cast requires the drawable to be a BitmapDrawable.
        if (null != image) {
            if (null != image.getDrawable()) {
                Bitmap bmp = ((BitmapDrawable) (image.getDrawable())).getBitmap();
                image.setImageDrawable(null);
                if (bmp != null)
                    bmp.recycle();
            }
        }
        // isHaveService is set true on both bind paths just before bindService, so it marks when
        // an unbind is owed.
        if (isHaveService)
            unbindService(mLoginConnection);
    }

    /**
     * Receives the bound LoginOneService, starts its login and turns its finish and elapsed-time
     * callbacks into navigation.
     */
    private class LoginConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            mLoginOneService = ((LoginOneService.LoginBinder) service).getService();
            mLoginOneService.startLogin();
            // The listener is registered after startLogin is called; both callbacks read the
            // service's totalTime as seconds.
            mLoginOneService.setOnLoginFinishListener(new LoginOneService.LoginFinishListener() {

                @Override
                public void onLoginFinish() {

                    // With totalTime 1 the delay is (3 - 1) * 1000 = 2000 ms before readyLogin
                    // runs; with totalTime 3 or more, readyLogin runs at once.
                    if (mLoginOneService.totalTime < animTotalTime)
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                readyLogin();
                            }
                        }, (animTotalTime - mLoginOneService.totalTime) * 1000);
                    else
                        readyLogin();

                }

                @Override
                public void getLoginingTime() {
                    // Once the login has run past 8 seconds and application.isLan is still false,
                    // the splash stops waiting and opens LoginOneActivity; totalTime 9 triggers
                    // this, 8 does not.
                    if (mLoginOneService.totalTime > 8 && !application.isLan) {

                        Intent intent = new Intent(SplashActivity.this, LoginOneActivity.class);
                        startActivity(intent);
                        finish();

                    }

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    }

    /**
     * Empty override, so this screen does no status-bar work through this hook.
     */
    @Override
    protected void setStatusBar() {

    }
}
