/*
 * Registration screen that sends a phone number, SMS code and password (entered twice) to the
 * ZHUCE endpoint and returns RESULT_OK to the caller on success. An SMS code request starts a
 * 60-second resend countdown and stores its start time under "countDownTimeRegist". Together with
 * the static mSession, that timestamp lets a reopened screen resume the remaining countdown. Every
 * request passes mSession, and any non-empty session a response returns replaces it, so the image
 * captcha, the SMS code and the registration share one server session. When the server answers
 * -10, an image-captcha dialog is shown and the SMS request is repeated with the typed captcha.
 * When a yingSheId extra is present, profile extras are added to registration, and a -5 answer
 * offers a rebind prompt.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.download.VserionNameUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the get-code label, the register button and the agreement link.
 */
public class RegisteredOneActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_getCode;
    private EditText et_Phone;
    private EditText et_msgCode;
    private EditText et_password;
    private EditText et_password2;
    private Button btn_register;
    private CheckBox check_xieyi;
    private DemoApplication application;
    private Activity mActivity;
    /**
     * This and the next three fields, plus diSanFangType, come from Intent extras and matter only
     * when yingSheId is non-empty.
     */
    private String yingSheId;
    private String sex;
    private String userName;
    private String portrait;
    /**
     * Kept in fields so the success handler can pass them back in the result Intent.
     */
    private String phoneStr;
    private String passwordStr;
    /**
     * Rebuilt by setCountDownTimeLength; once it is replaced, the old instance is no longer
     * referenced.
     */
    private CountDownTimer countDownTimer;
    /**
     * Static so it outlives this Activity instance; onCreate resumes a countdown only when it is
     * still non-empty.
     */
    private static String mSession;
    /**
     * When true, the next SMS code request adds zhuCeBiaoZhi=1; that request clears it again.
     */
    private boolean isDiSanFanD = false;

    /**
     * Builds but does not start a timer of m milliseconds that ticks once per second.
     */
    private void setCountDownTimeLength(long m) {
        countDownTimer = new CountDownTimer(m, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 42 800 ms left shows "42".
                int k = (int) (millisUntilFinished / 1000);
                tv_getCode.setText(k + "");
                tv_getCode.setEnabled(false);
                tv_getCode.setTextColor(getResources().getColor(R.color.text_gray2));
            }

            @Override
            public void onFinish() {
                tv_getCode.setText("重新获取");
                tv_getCode.setTextColor(getResources().getColor(R.color.wirte));
                tv_getCode.setEnabled(true);
                // flag is set only when a shortened, resumed countdown was built; after it ends, a
                // full 60 000 ms timer replaces it for the next request.
                if (flag) {
                    flag = false;
                    setCountDownTimeLength(60000);
                }
                // Clearing the timestamp means a later onCreate starts without a running
                // countdown.
                SharedPreferencesUtils.putString(mContext, "countDownTimeRegist", "");
            }
        };
    }

    private String diSanFangType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regi);
        mActivity = this;
        showView("注册", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        application = DemoApplication.getInstance();
        tv_getCode = (TextView) findViewById(R.id.tv_showSendCodeInfo);
        tv_getCode.setOnClickListener(this);
        et_Phone = (EditText) findViewById(R.id.et_Phone);
        et_msgCode = (EditText) findViewById(R.id.et_msgCode);
        et_password = (EditText) findViewById(R.id.et_password);
        et_password2 = (EditText) findViewById(R.id.et_password2);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        check_xieyi = (CheckBox) findViewById(R.id.check_xieyi);

        // Agreement is pre-checked; startRegister still refuses registration if the user unchecks
        // it.
        check_xieyi.setChecked(true);

        //点击   软件使用  协议
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        Intent intent = getIntent();
        yingSheId = intent.getStringExtra("yingSheId");
        sex = intent.getStringExtra("sex");
        userName = intent.getStringExtra("userName");
        portrait = intent.getStringExtra("portrait");
        diSanFangType = intent.getStringExtra("type");
        // Both password fields use the same emoji filter, so the equality check compares filtered
        // text.
        et_password.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
        et_password2.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});

        // Holds the System.currentTimeMillis() value saved when the last SMS code was requested,
        // or "" if none is pending.
        String lastTime = SharedPreferencesUtils.getString(mContext, "countDownTimeRegist", "");
        if (!TextUtils.isEmpty(lastTime) && !TextUtils.isEmpty(mSession)) {
            // A countdown at least 60 s old is dropped along with its session, and a fresh
            // unstarted 60 s timer is built.
            if (System.currentTimeMillis() - Long.parseLong(lastTime) >= 60000) {
                mSession = "";
                setCountDownTimeLength(60000);
            } else {
                // Remaining time, e.g. a request 20 000 ms ago leaves 60000 - 20000 = 40000 ms, so
                // the label resumes at "39" or "40".
                int timeLength = (int) (60000 - (System.currentTimeMillis() - Long.parseLong(lastTime)));
                setCountDownTimeLength(timeLength);
                countDownTimer.start();
                tv_getCode.setEnabled(false);
                tv_getCode.setTextColor(getResources().getColor(R.color.wirte_80));
                // Because the running timer is shorter than 60 s, flag tells onFinish to swap in a
                // full-length timer.
                flag = true;
            }
        } else {
            // With no saved time or no session, any stale session is discarded.
            mSession = "";
            setCountDownTimeLength(60000);
        }
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_showSendCodeInfo:
                String phone = et_Phone.getText().toString().trim();
                boolean isPhoneNumber = ToolLinlUtils.isMobileNO(phone);
                if (isPhoneNumber) {
                    // An empty captcha argument means no tuPianYanZhengMa parameter is sent.
                    shouJiZhuCeHuoQuYanZhengMa("", phone);
                } else {
                    showToast("您输入的手机号有误");
                }
                break;
            case R.id.btn_register:
                startRegister();
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, RenZhengShouCeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Validates the inputs in a fixed order and shows only the first failure, then posts the
     * registration with the current session.
     */
    private void startRegister() {
        phoneStr = et_Phone.getText().toString().trim();
        String codeStr = et_msgCode.getText().toString().trim();
        passwordStr = et_password.getText().toString().trim();
        if (!ToolLinlUtils.isMobileNO(phoneStr)) {
            showToast("请输入11位合法手机号码");
            return;
        } else if (codeStr.length() != 6) {
            showToast("您输入的验证码有误");
            return;
        } else if (passwordStr.length() < 6) {
            showToast("请输入6位以上密码");
            return;
        } else if (!et_password2.getText().toString().trim().equals(passwordStr)) {
            showToast("两次密码必须一致");
            return;
        } else if (!check_xieyi.isChecked()) {
            showToast(getResources().getString(R.string.register_use_agreement));
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("shouJiHaoMa", phoneStr);
        hashMap.put("yanZhengMa", codeStr);
        hashMap.put("miMa", passwordStr);
        // Registration is always sent with leiXing "1" and, further down, from "kuKe".
        hashMap.put("leiXing", "1");
        try {
            hashMap.put("quDaoId", VserionNameUtil.getQuDaoId(getApplicationContext()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Profile fields are added only when a yingSheId is present; each one is added only if it
        // is non-empty.
        if (!TextUtils.isEmpty(yingSheId)) {
            hashMap.put("yingSheId", yingSheId);
            if (!TextUtils.isEmpty(sex)) {
                // Only "f" maps to "0"; any other non-empty value maps to "1".
                if (sex.equals("f")) {
                    hashMap.put("xingBie", "0");
                } else {
                    hashMap.put("xingBie", "1");
                }
            }
            if (!TextUtils.isEmpty(userName)) {
                hashMap.put("niCheng", userName);
            }
            if (!TextUtils.isEmpty(portrait)) {
                hashMap.put("touXiang", portrait);
            }
            if (!TextUtils.isEmpty(diSanFangType)) {
                hashMap.put("diSanFangLeiXing", diSanFangType);
            }
        }
        hashMap.put("from", "kuKe");
        // The progress dialog is dismissed in getJson after parsing, or in onFail if the Activity
        // is not finishing.
        showProgressDialog();
        GetSessionPicUtil.getJsonForNet(CommLinUtils.ZHUCE, hashMap, mSession, new GetPicSessionCallBack() {
            @Override
            public void getBitMap(Bitmap bitmap) {

            }

            @Override
            public void getYanZhengSession(String string) {
                if (!TextUtils.isEmpty(string)) {
                    // A session returned here replaces the stored one, so later requests reuse it.
                    mSession = string;
                }

            }

            @Override
            public void getJson(final String string) {
                // The callback may arrive off the main thread, so all view and toast work is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LandBean json2Bean = GsonUtils.json2Bean(string, LandBean.class);
                            LogUtils.i("注册>>>  " + string);
                            // Only code "1" counts as success; any other code shows the server
                            // message and keeps the screen open.
                            if (json2Bean.code.equals("1")) {
                                showToast(json2Bean.message);

                                Intent intent = new Intent();
                                // Credentials go back in the result only for a plain phone
                                // registration, not when a yingSheId was supplied.
                                if (TextUtils.isEmpty(yingSheId)) {
                                    intent.putExtra("phoneStr", phoneStr);
                                    intent.putExtra("passwordStr", passwordStr);
                                }
                                setResult(RESULT_OK, intent);
                                // The countdown timestamp is cleared so a new visit does not
                                // resume it.
                                SharedPreferencesUtils.putString(mContext, "countDownTimeRegist", "");
                                finish();
                            } else {
                                showToast(json2Bean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("注册失败，请重试");
                        }
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            dismissProgressDialog();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shown when the code request answers -5 and a yingSheId is present.
     */
    private void thirdModeLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("此手机号码已注册，是否重新设置密码并且绑定？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String phone = et_Phone.getText().toString().trim();

                boolean isPhoneNumber = ToolLinlUtils.isMobileNO(phone);
                if (isPhoneNumber) {
                    // Confirming reopens the image captcha with a fresh picture and empty input;
                    // the next code request then carries zhuCeBiaoZhi=1.
                    showYanZhengMa();
                    getTuPianYanZhengMa();//刷新图片验证码
                    etInputYanZhengMa.setText("");
                    isDiSanFanD = true;
                } else {
                    showToast("您输入的手机号有误");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel() alone does not call onFinish, so it is invoked directly to restore the
                // label and clear the saved timestamp.
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
        builder.show();
    }

    /**
     * 手机注册获取验证码
     */
    private void shouJiZhuCeHuoQuYanZhengMa(String tuPianYanZhengMa, String shouJiHaoMa) {
        // Requests an SMS code for the given phone number; a non-empty captcha is sent along, and
        // an empty one is omitted.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("shouJiHaoMa", shouJiHaoMa);
        if (!TextUtils.isEmpty(tuPianYanZhengMa)) {
            hashMap.put("tuPianYanZhengMa", tuPianYanZhengMa);
        }
        if (isDiSanFanD) {
            hashMap.put("zhuCeBiaoZhi", "1");
        }
        // banBenHao is always "0" and from is always "kuKe".
        hashMap.put("banBenHao", "0");
        hashMap.put("from", "kuKe");
        // The countdown and saved timestamp start before the reply, so every failure branch below
        // has to reset them through onFinish and cancel.
        countDownTimer.start();
        SharedPreferencesUtils.putString(mContext, "countDownTimeRegist", String.valueOf(System.currentTimeMillis()));
        // The marker is consumed by this single request even if the request fails.
        isDiSanFanD = false;
        GetSessionPicUtil.getJsonForNet(CommLinUtils.YANZHENGMA, hashMap, mSession, new GetPicSessionCallBack() {
            @Override
            public void getBitMap(Bitmap bitmap) {

            }

            @Override
            public void getYanZhengSession(String string) {
                if (!TextUtils.isEmpty(string)) {
                    mSession = string;
                }

            }

            @Override
            public void getJson(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtils.i("验证码 = " + json);
                            JSONObject jsonObject = new JSONObject(json);
                            // Branches on the server code: "1" confirms the send, "-5" with a
                            // yingSheId offers rebinding, "-10" asks for an image captcha, and
                            // anything else shows the server message.
                            if (jsonObject.optString("code").equals("1")) {
                                showToast("短信验证码已发送到" + et_Phone.getText().toString());
                            } else if (jsonObject.optString("code").equals("-5") &&
                                    !TextUtils.isEmpty(yingSheId)) {
                                thirdModeLogin();
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                showToast(jsonObject.optString("message") + "," + "请输入新的手机号码后可以点击获取验证码");

                            } else if ("-10".equals(jsonObject.optString("code"))) {
                                // The server wants an image captcha, so the dialog is shown with a
                                // new picture and the countdown is reset for the retry.
                                showYanZhengMa();
                                getTuPianYanZhengMa();//刷新图片验证码
                                etInputYanZhengMa.setText("");
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                            } else {
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                showToast(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                            showToast("获取验证码失败，请重试");
                        }
                    }
                });

            }

            @Override
            public void onFail(IOException e) {

            }
        });
    }

    /**
     * Delivers captcha bitmaps to the main thread; what 0 sets the image view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A Message with obj null passes through here too and clears the image.
                case 0:
                    Bitmap bm = (Bitmap) msg.obj;
                    iv_yanzhengma.setImageBitmap(bm);
                    break;
            }
        }
    };
    /**
     * Package-visible views created on the first showYanZhengMa call; until then they are null.
     */
    ImageView iv_yanzhengma;
    EditText etInputYanZhengMa;
    private AlertDialog yanZhengMaDialog;
    /**
     * Set when onCreate resumes a shortened countdown and checked in onFinish.
     */
    private boolean flag = false;

    /**
     * Creates the captcha dialog once and reuses it afterwards; callers refresh the image and
     * input themselves.
     */
    private void showYanZhengMa() {
        if (yanZhengMaDialog == null) {
            yanZhengMaDialog = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_huoqu_yanzhengma, null);
            iv_yanzhengma = (ImageView) view.findViewById(R.id.iv_yanzhengma);
            etInputYanZhengMa = (EditText) view.findViewById(R.id.et_input);
            ((TextView) view.findViewById(R.id.tv_genghuan)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
            ((TextView) view.findViewById(R.id.tv_genghuan)).getPaint().setAntiAlias(true);// 抗锯齿

            view.findViewById(R.id.tv_genghuan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getTuPianYanZhengMa();//刷新图片验证码
                }
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    yanZhengMaDialog.dismiss();

                }
            });
            view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before validation, so an empty captcha shows a toast and
                    // the dialog must be reopened through another code request.
                    yanZhengMaDialog.dismiss();
                    String tuPianYanZhengMa = etInputYanZhengMa.getText().toString().trim();
                    String phone = et_Phone.getText().toString().trim();
                    if (TextUtils.isEmpty(tuPianYanZhengMa)) {
                        showToast("请输入图片验证码");
                    } else {
                        shouJiZhuCeHuoQuYanZhengMa(tuPianYanZhengMa, phone);
                    }

                }
            });
            yanZhengMaDialog.show();
            // Not cancelable, so only the cancel or confirm buttons close it.
            yanZhengMaDialog.setCancelable(false);
            // The custom view is installed after show(), replacing the content the AlertDialog set
            // up when it was shown.
            yanZhengMaDialog.getWindow().setContentView(view);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the captcha EditText bring up the soft keyboard
            // inside the AlertDialog.
            yanZhengMaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            yanZhengMaDialog.show();

        }
    }

    /**
     * 获取图片验证码
     */
    private void getTuPianYanZhengMa() {
        // Fetches a new captcha image under the current session; the image callback arrives off
        // the UI path and is forwarded through mHandler.
        GetSessionPicUtil.getPicture(CommLinUtils.URL_shouJiZhuCeHuoQuTuPianYanZhengMa, mSession, new GetPicSessionCallBack() {


            @Override
            public void getYanZhengSession(String session) {
                if (!TextUtils.isEmpty(session)) {
                    mSession = session;
                }
                LogUtil.i("mSession2" + session);
            }

            @Override
            public void getJson(String string) {

            }

            @Override
            public void getBitMap(Bitmap bitmap) {
                Handler handler = RegisteredOneActivity.this.mHandler;
                // mHandler is null after onDestroy, so a late image is dropped.
                if (handler == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                // A new Message has what 0, so this bitmap also reaches case 0 and becomes the
                // displayed image.
                Message msg = new Message();
                msg.obj = bitmap;
                handler.sendMessage(msg);


            }

            @Override
            public void onFail(IOException e) {

            }
        });
    }

    /**
     * Stops the countdown so it no longer touches views, and drops pending image messages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Setting it to null is what makes the null check in getBitMap discard late captcha
            // images.
            mHandler = null;
        }
    }
}
