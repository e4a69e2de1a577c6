/*
 * Shows account settings: two rows that open the change-phone and change-password screens, and two
 * toggles for binding WeChat and QQ. On creation it posts the user id to fetch the bind status,
 * then sets each toggle and its flag from the first entry of the reply. Tapping an unbound toggle
 * authorizes with that platform through ShareSDK. onComplete in the listener posts the user id,
 * the platform user id and the type to the bind URL. On success it turns the toggle on, sets the
 * flag and posts sheZhi=1 to that platform's binding URL. Tapping a toggle that is already bound
 * only shows a toast.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.aigestudio.datepicker.utils.LogUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.bean.WeiXinQQBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;

/**
 * 账号设置界面
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * "1" means WeChat and "2" means QQ: the platform of the last tap.
     */
    private String BangDingLeiXing=null;
    /**
     * These toggles display the bind state. They are turned on or off from the status reply and
     * turned on after a successful bind, together with is_weixinBind and is_qqBind.
     */
    private ToggleButton togB_weixinBind;
    private ToggleButton togB_qqBind;
    /**
     * Set from the server in startZhuangTai and on a successful bind. While true, a tap only shows
     * the no-unbind toast.
     */
    private boolean is_weixinBind=false;    //微信是否已经绑定
    private boolean is_qqBind=false;	    //QQ是否已经绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which look up views in it.
        setContentView(R.layout.activity_setting_account);
        showView("账号设置",View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
        startZhuangTai(); //开始获取状态

        findViewById(R.id.ll_changePhone).setOnClickListener(this);
        findViewById(R.id.ll_changePassword).setOnClickListener(this);
        togB_weixinBind=(ToggleButton)findViewById(R.id.togB_weixinBind);
        togB_weixinBind.setOnClickListener(this);
        togB_qqBind=(ToggleButton)findViewById(R.id.togB_qqBind);
        togB_qqBind.setOnClickListener(this);

    }

    @Override
    protected void setStatusBar() {
        // Overrides the base handling without calling it; only the title bar is set to fit system
        // windows.
        line_title.setFitsSystemWindows(true);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each case matches the clicked view's id: the two rows open other screens and the two
        // toggles start a bind.
        switch (v.getId()) {
            case R.id.ll_changePhone:
                intent = new Intent(this, ChangePhoneActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_changePassword:
                intent = new Intent(this, ChangePswActivity.class);
                startActivity(intent);
                break;

            case R.id.togB_weixinBind:
                // 绑定微信功能
                if (is_weixinBind) {
                    // 已经绑定
                    showToast("暂不支持解绑");
                    // return, not break, ends onClick here, so the bind type and the platform are
                    // left untouched.
                    return;
                }
                BangDingLeiXing="1";
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);//微信
                // isClientValid checks that the WeChat app is installed; if it is not, nothing is
                // authorized and only a toast is shown.
                if(wechat.isClientValid()) {
                    // Clears any authorization ShareSDK has stored for this platform before
                    // authorizing again.
                    wechat.removeAccount();
                    authorize(wechat);
                }else{
                    showToast("请安装微信");
                }
                break;
            case R.id.togB_qqBind:
                //绑定QQ功能
                if(is_qqBind){
                    //已经绑定
                    showToast("暂不支持解绑");
                    return;
                }
                LogUtils.i("QQ绑定点击");
                BangDingLeiXing="2";
                Platform tencent = ShareSDK.getPlatform(QQ.NAME);   // QQ
                // Same flow as for WeChat: if the QQ app is missing, a toast is shown instead of
                // starting authorization.
                if(tencent.isClientValid()) {
                    tencent.removeAccount();
                    authorize(tencent);
                }else{
                    showToast("请安装QQ");
                }
                break;
        }
    }

    /**
     * 授权
     */
    private void authorize(Platform plat) {
        // The listener must be attached before showUser, because the result of the user request is
        // delivered to it; binding continues in onComplete.
        plat.setPlatformActionListener(mPlatformActionListener);
        // 关闭SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    // ShareSDK回调监听接口，其中onComplete为操作成功的回调
    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable t) {
        }

        @Override
        public void onComplete(Platform plat, int s, HashMap<String, Object> map) {

            // The platform-side user id from the stored authorization, sent as yingSheId to link
            // it to the app user.
            String YingSheId = plat.getDb().getUserId();  //返回授权的用户id

            //去绑定
            RequestParams params = new RequestParams();
            params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
            params.addBodyParameter("yingSheId", YingSheId);
            // Taken from the authorized platform, so it matches the account of this callback.
            final String leiXing = Wechat.NAME.equals(plat.getName()) ? "1" : "2";
            params.addBodyParameter("diSanFangLeiXing", leiXing);
            LogUtils.i("yongHuId:" + application.landUser.getYongHuId()
                    + ";yingSheId:" + YingSheId + ";diSanFangLeiXing:" + leiXing);
            // The reply is JSON read into LandBean; code "1" means the bind succeeded, and any
            // other code shows the server's message.
            application.doPost(CommLinUtils.URL_BANGDINGDISANFANG, params, new DemoApplication.httpCallBack() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        LogUtils.i("绑定返回的结果:" + responseInfo.result);
                        LandBean landBean = GsonUtils.json2Bean(responseInfo.result, LandBean.class);
                        if (landBean.code.equals("1")) {
                            // 绑定成功
                            if(leiXing.equals("1")){
                                //绑定微信
                                togB_weixinBind.setToggleOn();
                                is_weixinBind=true;
                                // After a bind, the matching account-binding request is also
                                // posted; for example, a WeChat success turns togB_weixinBind on,
                                // sets is_weixinBind and calls weiXin(1).
                                weiXin(1);
                            }else if(leiXing.equals("2")){
                                // qq
                                togB_qqBind.setToggleOn();
                                is_qqBind=true;
                                qq(1);
                            }
                            showToast("绑定成功");
                        } else {
                            showToast(landBean.message);
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or reading the reply, such as a reply
                        // without a code field, ends here with the network toast.
                        showToast("网络错误,稍后再试.");
                    }
                }
                @Override
                public void onFailure(HttpException error, String msg) {
                    showToast("网络错误,稍后再试.");
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int action) {

        }
    };

    // 获取绑定状态
    private void startZhuangTai(){
        // The dialog is dismissed in both onSuccess and onFailure.
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
        application.doPost(CommLinUtils.URL_HUOQUYONGHUBANGDINGZHUANGTAI, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Logs the request as a query string for reading in logs; the request itself sends
                // yongHuId in a POST body.
                LogUtil.i("url_bang>>" + CommLinUtils.URL_HUOQUYONGHUBANGDINGZHUANGTAI + "?" + "yongHuId=" + application.landUser.getYongHuId());
                LogUtils.i("账号设置:"+"url_bang>>" + responseInfo.result);
                WeiXinQQBean wqBean = GsonUtils.json2Bean(responseInfo.result, WeiXinQQBean.class);
                // Only code "1" updates the toggles; any other code leaves them and both flags as
                // they were, which is false at the start.
                if (wqBean.code.equals("1")) {
                    // Only the first list entry is read; it holds both the WeChat and the QQ
                    // status.
                    WeiXinQQBean.WQ liebiao= wqBean.list.get(0);

                    // A value of "0" means unbound and any other value counts as bound; for
                    // example, "1" turns the toggle on and sets is_weixinBind.
                    if(liebiao.weiXingBangDing.equals("0")){
                        // 未绑定
                        AccountSettingActivity.this.togB_weixinBind.setToggleOff();
                        AccountSettingActivity.this.is_weixinBind=false;

                    }else{
                        //已绑定
                        AccountSettingActivity.this.togB_weixinBind.setToggleOn();
                        AccountSettingActivity.this.is_weixinBind=true;

                    }
                    if(liebiao.qqBangDing.equals("0")){
                        //未绑定
                        AccountSettingActivity.this.togB_qqBind.setToggleOff();
                        AccountSettingActivity.this.is_qqBind=false;
                    }else{
                        //已绑定
                        AccountSettingActivity.this.togB_qqBind.setToggleOn();
                        AccountSettingActivity.this.is_qqBind=true;
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 微信账号绑定
     */
    private void weiXin(int sheZhi){
        // Posts the user id and sheZhi to the WeChat binding URL; the reply is parsed, but neither
        // outcome changes the screen or the flags.
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);
        params.addBodyParameter("sheZhi",String.valueOf(sheZhi));
        application.doPost(CommLinUtils.URL_WEIXINGZHANGHAOBANGDING, params, new DemoApplication.httpCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LandBean loginBean = GsonUtils.json2Bean(responseInfo.result, LandBean.class);
                if (loginBean.code.equals("1")) {
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * qq账号绑定
     */
    private void qq(int sheZhi){
        // Same as weiXin but posts to the QQ binding URL; it is called with 1 after a QQ bind
        // succeeds.
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);
        params.addBodyParameter("sheZhi", String.valueOf(sheZhi));
        application.doPost(CommLinUtils.URL_QQZHANGHAOBANGDING, params, new DemoApplication.httpCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LandBean loginBean = GsonUtils.json2Bean(responseInfo.result, LandBean.class);
                if (loginBean.code.equals("1")) {
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }


}
