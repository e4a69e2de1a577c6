/*
 * Splash screen that shows the app version and fades the root layout in over 1500 ms, then opens
 * MainUI and closes itself when the fade ends. getAdd posts the device id with two fixed values to
 * an ad endpoint and copies the first returned ad's image, title, URL, display time and id into
 * fields, setting isHaveAdd.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.AddBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

public class OneSplashActivity extends BaseActivity {
    private static final String TAG = OneSplashActivity.class.getSimpleName();
    private RelativeLayout rootLayout;
    private TextView versionText;
    private static final int sleepTime = 2000;
    String adTuPianUrl;//广告图片路径
    String adBiaoTi;//广告标题
    String adUrl;//广告URL
    int adTime;//广告停留展示时间
    String guangGaoId;
    /**
     * Becomes true only after getAdd receives at least one ad; it is never reset.
     */
    private boolean isHaveAdd = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);

        line_title.setVisibility(View.GONE);
        rootLayout = (RelativeLayout) findViewById(R.id.splash_root);
        versionText = (TextView) findViewById(R.id.tv_version);
        versionText.setText(getVersion());
        // The fade from 30% to full opacity sets how long the splash stays, because leaving is
        // triggered by the animation end rather than by a timer.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1500);
        rootLayout.startAnimation(animation);
        // The listener is attached right after startAnimation, before the animation runs its first
        // frame, so onAnimationEnd still fires.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(OneSplashActivity.this, MainUI.class));
                // Finishing removes the splash from the back stack, so pressing back in MainUI
                // does not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The empty override means none of the base class's status bar handling runs on this screen.
     */
    @Override
    protected void setStatusBar() {

    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private String getVersion() {
        // Starts with the error text from resources, which is returned unchanged if the package
        // lookup throws.
        String st = getResources().getString(R.string.Version_number_is_wrong);
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packinfo = pm.getPackageInfo(getPackageName(), 0);
            st = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return st;
    }

    /**
     * 获取广告信息
     */
    private void getAdd() {
        RequestParams params = new RequestParams();
        TelephonyManager TelephonyMgr = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The device id obtained from TelephonyManager is sent as yongHuMing; chanPinXuHao and
        // duanLeiXing are always 0 and 1.
        String szImei = TelephonyMgr.getDeviceId();
        params.put("yongHuMing",szImei);
        params.put("chanPinXuHao",0);
        params.put("duanLeiXing",1);
        LogUtils.i("广告："+CommLinUtils.URL_HUOQUYONGHUGUANGGAO+"?"+params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUYONGHUGUANGGAO, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                AddBean bean = GsonUtils.json2Bean(json,AddBean.class);
                // A null bean or an empty list leaves every ad field and isHaveAdd untouched, and
                // later entries in the list are ignored.
                if (bean != null){
                    if (bean.list != null&&bean.list.size()>0){
                        AddBean.ListBean list = bean.list.get(0);
                        adTuPianUrl = list.tuPianUrl;
                        guangGaoId = list.qiDongGuangGaoId;
                        adBiaoTi = list.biaoTi;
                        adTime = list.xuanTingShiJian;
                        adUrl = list.url;
                        isHaveAdd = true;
                    }
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            // Failures and progress are ignored, so a failed request only means no ad fields are
            // set.
            @Override
            public void onFail(String json, Throwable error) {

            }
        });
    }
}
