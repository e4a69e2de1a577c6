/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. Each network call goes through GetSessionPicUtil with the
 * shared mSession, and any non-empty session returned in a callback replaces it. That keeps the
 * SMS request, the image captcha and the reset in one server session. A 60-second resend countdown
 * locks the code button. Its start time is saved in SharedPreferences under "countDownTimeForget"
 * so onCreate can resume it. If the server answers "-10", an image-captcha dialog collects a code
 * and the SMS request is sent again with it.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.event.GetPicSessionCallBack;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.GetSessionPicUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xutls.GsonUtils;

import java.io.IOException;
import java.util.HashMap;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static, so the session outlives this activity instance within the process; onCreate resumes
     * a saved countdown only while this is still non-empty.
     */
    private static String mSession ;

    private DemoApplication application;
    private TextView tv_getAuthCode;
    private EditText et_Phone;
    private EditText et_msgCode;
    private EditText et_NewPassword;
    private TextView tv_submit;
    /**
     * Set only when onCreate resumes a partial countdown, so the next onFinish rebuilds the timer
     * with a full 60 seconds.
     */
    private boolean flag=false;
    private CountDownTimer countDownTimer;

    /**
     * Builds the timer but never starts it; callers start it when a code is requested. onTick
     * shows whole seconds left, truncated, so 59850 ms shows "59".
     */
    private void setCountDownTimeLength(long timeLength) {
        countDownTimer = new CountDownTimer(timeLength, 1000) {

            @Override
            public void onTick(long arg0) {
                int k=(int) (arg0/1000);
                tv_getAuthCode.setText(""+k);
                tv_getAuthCode.setEnabled(false);
                tv_getAuthCode.setTextColor(getResources().getColor(R.color.wirte_80));
            }

            @Override
            public void onFinish() {
                tv_getAuthCode.setText("重新获取");
                tv_getAuthCode.setTextColor(getResources().getColor(R.color.wirte));
                tv_getAuthCode.setEnabled(true);

                // A resumed timer has less than 60 s, so it is replaced once with a full-length
                // one for later requests.
                if(flag){
                    flag=false;
                    setCountDownTimeLength(60000);
                }
                // Clearing the saved start time means a later onCreate starts fresh instead of
                // resuming.
                SharedPreferencesUtils.putString(mContext,"countDownTimeForget","");
            }
        };
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_forget_psw);
        showView("找回密码",View.VISIBLE,View.INVISIBLE,View.INVISIBLE);


        application = DemoApplication.getInstance();

        et_Phone =  findViewById(R.id.et_Phone);
        tv_getAuthCode =  findViewById(R.id.tv_getAuthCode);
        tv_getAuthCode.setOnClickListener(this);
        et_msgCode =  findViewById(R.id.et_msgCode);
        et_NewPassword =  findViewById(R.id.et_NewPassword);
        et_NewPassword.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
        tv_submit =  findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        //验证码倒计时

        String lastTime = SharedPreferencesUtils.getString(mContext, "countDownTimeForget", "");
        // Resume needs both a saved start time and a live session; otherwise the session is
        // cleared and a fresh, unstarted 60 s timer is built.
        if(!TextUtils.isEmpty(lastTime) && !TextUtils.isEmpty(mSession) ){
            // Too old: the previous countdown has already run out.
            if((System.currentTimeMillis()- Long.parseLong(lastTime))>=60000 ){
                mSession="";
                setCountDownTimeLength(60000);
            }else{
                // Remaining time = 60000 minus elapsed; for example, a code requested 20000 ms ago
                // resumes with 40000 ms.
                int timeLength = (int) (60000 - (System.currentTimeMillis() - Long.parseLong(lastTime)));
                setCountDownTimeLength(timeLength);
                countDownTimer.start();
                // The button is disabled at once rather than waiting for the first tick.
                tv_getAuthCode.setEnabled(false);
                tv_getAuthCode.setTextColor(getResources().getColor(R.color.wirte_80));
                flag=true;
            }
        }else{
            mSession="";
            setCountDownTimeLength(60000);

        }

    }

    @Override
    protected void setStatusBar() {
        // line_title comes from BaseActivity; fitting system windows keeps the title bar clear of
        // the status bar.
        line_title.setFitsSystemWindows(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getAuthCode:
                String phone = et_Phone.getText().toString().trim();
                // The phone number is checked before anything starts, so an invalid number neither
                // starts the countdown nor sends a request.
                if(!ToolLinlUtils.isMobileNO(phone)){
                    ToolLinlUtils.showToast(this,"请输入11位合法手机号码");
                    return;
                }
                zhaoHuiMiMaHuoQuShouJiYanZhengMa(phone,"");
                break;
            case R.id.tv_submit:
                startForgetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Validates locally before the request: a mobile number accepted by isMobileNO, a code of
     * exactly 6 characters and a trimmed password of at least 6 characters. Each failure shows its
     * own toast and sends nothing.
     */
    private void startForgetPassword() {
        final String phoneStr = et_Phone.getText().toString().trim();
        String codeStr = et_msgCode.getText().toString().trim();
        final String passwordStr = et_NewPassword.getText().toString().trim();
        if(!ToolLinlUtils.isMobileNO(phoneStr)){
            ToolLinlUtils.showToast(ForgetPswActivity.this,"您输入的手机号有误");
            return;
        }

        if (codeStr.length()!=6) {
            showToast("您输入的验证码有误");
            return;
        }

        if (TextUtils.isEmpty(passwordStr) || passwordStr.length()<6) {
            showToast("请输入6位以上密码");
            return;
        }


        showProgressDialog();

        HashMap<String, String> hashMap = new HashMap<String,String>();
        hashMap.put("shouJiHaoMa",phoneStr);
        hashMap.put("yanZhengMa",codeStr);
        hashMap.put("xinMiMa",passwordStr);
        // The reset request reuses mSession, so the server can match it to the session in which
        // the SMS code was sent.
        GetSessionPicUtil.getJsonForNet(CommLinUtils.CHONGZHIMIMA, hashMap,mSession, new GetPicSessionCallBack() {

            @Override
            public void getBitMap(Bitmap bitmap) {
            }

            @Override
            public void getYanZhengSession(String yanZhengSession) {
                if (!TextUtils.isEmpty(yanZhengSession)) {
                    mSession = yanZhengSession;
                }
            }

            @Override
            public void getJson(final String json) {

                // Network callbacks may arrive off the main thread, so UI work is posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {

                            LandBean json2Bean = GsonUtils.json2Bean(json, LandBean.class);
                            // Code "1" means success: the phone and new password go back to the
                            // caller as the result, and the countdown record is cleared before
                            // finishing.
                            if (json2Bean.code.equals("1")) {
                                showToast(json2Bean.message);
                                Intent intent = new Intent();
                                intent.putExtra("name", phoneStr);
                                intent.putExtra("password", passwordStr);
                                setResult(RESULT_OK, intent);
                                SharedPreferencesUtils.putString(mContext,"countDownTimeForget","");
                                finish();
                            }else {
                                showToast(json2Bean.message);
                            }
                        } catch (Exception e) {
                            showToast("网络出错了,稍后再试");
                        }
                        // Runs after success, failure or exception alike, so the progress dialog
                        // is always closed once a response arrives.
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // On a transport failure the dialog is closed without a toast.
                        dismissProgressDialog();
                    }
                });
            }

        });
    }
    /**
     * Sends the SMS-code request, adding the image captcha only when one is given. It starts the
     * countdown and saves the start time before the request goes out, so the button locks at once
     * even while the request is in flight.
     */
    private void zhaoHuiMiMaHuoQuShouJiYanZhengMa(String shouJiHaoMa,String tuPianYanZhengMa) {
        HashMap<String, String> hashMap = new HashMap<String,String>();
        hashMap.put("shouJiHaoMa",shouJiHaoMa);
        if (!TextUtils.isEmpty(tuPianYanZhengMa)) {
            hashMap.put("tuPianYanZhengMa",tuPianYanZhengMa);
        }
        // banBenHao is always sent as "0".
        hashMap.put("banBenHao",0+"");
        countDownTimer.start();
        SharedPreferencesUtils.putString(mContext,"countDownTimeForget",System.currentTimeMillis()+"");

        GetSessionPicUtil.getJsonForNet(CommLinUtils.ZHAOHUIMIMA, hashMap,mSession, new GetPicSessionCallBack() {

            @Override
            public void getBitMap(Bitmap bitmap) {

            }
            @Override
            public void getYanZhengSession(String yanZhengSession) {
                if (!TextUtils.isEmpty(yanZhengSession)) {
                    mSession = yanZhengSession;
                }

                LogUtils.i("mSession>>>  "+yanZhengSession);
            }

            @Override
            public void getJson(final String json) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            LogUtils.i("找回密码>>>  "+json);
                            LandBean json2Bean = GsonUtils.json2Bean(json, LandBean.class);
                            // Code "1" means the SMS was sent.
                            if (json2Bean.code.equals("1")) {
                                showToast("短信验证码已发送到"+et_Phone.getText().toString());
                            }else if("-10".equals(json2Bean.code)){
                                showYanZhengMa();
                                getTuPianYanZhengMa();
                                etInputYanZhengMa.setText("");
                                // onFinish is called directly to restore the button text, colour
                                // and enabled state and to clear the saved start time; cancel then
                                // stops ticking.
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                            }else {
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                showToast(json2Bean.message);
                            }
                        } catch (Exception e) {

                            showToast("网络出错了,稍后再试");

                        }

                    }

                });
            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A failed request unlocks the button at once instead of making the user
                        // wait out the minute.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        showToast("网络出错了,稍后再试");
                    }
                });
            }

        });
    }
    private AlertDialog yanZhengMaDialog;
    ImageView iv_yanzhengma;
    EditText etInputYanZhengMa;
    /**
     * Moves the captcha bitmap from the network callback onto the main thread; what == 0 sets it
     * on the dialog's image view.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bitmap bm= (Bitmap) msg.obj;
                    iv_yanzhengma.setImageBitmap(bm);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The dialog and its views are built only on first use and then reused, so iv_yanzhengma and
     * etInputYanZhengMa stay bound to the same dialog.
     */
    private void showYanZhengMa() {
        if (yanZhengMaDialog==null) {
            yanZhengMaDialog = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_huoqu_yanzhengma, null);
            iv_yanzhengma = (ImageView) view.findViewById(R.id.iv_yanzhengma);
            etInputYanZhengMa = (EditText) view.findViewById(R.id.et_input);
            ((TextView)view.findViewById(R.id.tv_genghuan)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            ((TextView)view.findViewById(R.id.tv_genghuan)).getPaint().setAntiAlias(true);
            // The underlined "change" text fetches a new captcha picture within the same session.
            view.findViewById(R.id.tv_genghuan).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getTuPianYanZhengMa();
                }
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    yanZhengMaDialog.dismiss();
                }
            });
            view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog closes before validation, so an empty entry shows a toast and the
                    // user must request again to reopen it.
                    yanZhengMaDialog.dismiss();
                    String tuPianYanZhengMa = etInputYanZhengMa.getText().toString().trim();
                    String phone = et_Phone.getText().toString().trim();
                    if (TextUtils.isEmpty(tuPianYanZhengMa)) {
                        showToast("请输入图片验证码");
                    }else {
                        zhaoHuiMiMaHuoQuShouJiYanZhengMa(phone,tuPianYanZhengMa);
                    }
                }
            });
            // The window's content view is set after show(); clearing FLAG_ALT_FOCUSABLE_IM lets
            // the captcha EditText open the soft keyboard.
            yanZhengMaDialog.show();
            // Not cancelable, so only the cancel and confirm buttons close it.
            yanZhengMaDialog.setCancelable(false);
            yanZhengMaDialog.getWindow().setContentView(view);
            yanZhengMaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }else {
            yanZhengMaDialog.show();
        }

    }
    /**
     * 获取图片验证码
     */
    private void getTuPianYanZhengMa() {
        // The picture fetch sends mSession and stores any session it returns, so the next SMS
        // request is checked against this captcha.
        GetSessionPicUtil.getPicture(CommLinUtils.URL_zhaoHuiMiMaHuoQuShouJiTuPianYanZhengMa, mSession,new GetPicSessionCallBack() {
            @Override
            public void getYanZhengSession(String yanZhengSession) {
                if (!TextUtils.isEmpty(yanZhengSession)) {
                    mSession = yanZhengSession;
                }
                LogUtil.i("mSession2"+yanZhengSession);
            }
            @Override
            public void getJson(String json) {

            }
            @Override
            public void getBitMap(Bitmap bitmap) {

                // mHandler is set to null in onDestroy; this check drops a picture that arrives
                // after the activity is destroyed.
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                // A new Message has what 0 by default, so handleMessage treats it as the bitmap
                // case.
                Message message=new Message();
                message.obj=bitmap;
                handler.sendMessage(message);
            }
            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showToast("网络出错了,稍后再试");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks and onFinish from touching views after destruction.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }
        if (mHandler!=null) {
            // Pending bitmap messages are removed before the handler is released.
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
    }
}
