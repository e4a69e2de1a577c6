/*
 * Runs a pre-registration screen for a course. It fills course details from the launching Intent,
 * loads the user's default child and a list of recent parent sign-ups from the server, and submits
 * a registration. When the Intent marks the course as discounted with a nonzero deposit and
 * deduction amount, a checkbox chooses between two paths: a paid path that hands the course data
 * to PayDetailActivity, and a free path that posts directly. The sign-up list cycles in a
 * TextSwitcher: a background thread posts an empty message every 3 seconds, and BitHandler shows
 * the next entry. The volatile stopped flag, set in onDestroy, ends both the thread loop and the
 * handler updates.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.weidianstudent.activity.PayDetailActivity;
import com.talretix.weidianstudent.bean.PreParentBean;
import com.talretix.weidianstudent.dialog.MyCommonDialog;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuoGuanBaoMingActivity extends BaseActivity {
    private static final String TAG = "TuoGuanBaoMingActivity";
    @BindView(R.id.tv_tg_course_name)
    TextView mTvTgCourseName;
    @BindView(R.id.tv_tg_chile_name)
    TextView mTvTgChileName;
    @BindView(R.id.ll_choose_child)
    LinearLayout mLlChooseChild;
    @BindView(R.id.tv_tg_phone)
    TextView mTvTgPhone;
    @BindView(R.id.et_tg_input)
    EditText mEtTgInput;
    @BindView(R.id.tv_tg_count)
    TextView mTvTgCount;
    @BindView(R.id.cb_pay)
    CheckBox mCbPay;
    @BindView(R.id.tv_tg_price)
    TextView mTvTgPrice;
    @BindView(R.id.btn_bm)
    Button mBtnBm;
    @BindView(R.id.ts_tg_bm)
    TextSwitcher mTsTgBm;
    @BindView(R.id.ll_yufufei)
    LinearLayout mLlYufufei;
    @BindView(R.id.tv_youhui)
    TextView mTvYouhui;
    @BindView(R.id.ll_parent_bm)
    LinearLayout mLlParentBm;

    /**
     * Stays null until getHaiZiFromNet or the child picker sets it. onClick refuses to submit
     * while it is null.
     */
    private String studentId;
    private String studentName;
    private String mClassName;
    private String mCourseName;
    private String mStartTime;
    private String classPhone;
    private String mCourseId;
    private double mPrice;
    private int mPreNum;
    private int mCourseTimes;
    private int mSale;//是否优惠课程 1:优惠
    private int mSaleMoney;//可抵扣课程费用
    private double mDeposit;//需支付的预报名费用
    private int mPrimeState;
    /**
     * Changes only through the checkbox listener, which ignores toggles while the deposit section
     * is hidden, so it stays false for courses without a discount.
     */
    private boolean isPay = false;//付费预报名
    private AlertDialog mDialog;
    private AlertDialog.Builder mBuilder;
    private ArrayList<String> mParentNameList;
    private BitHandler mBitHandler;
    /**
     * Position in mParentNameList of the next entry to show. BitHandler advances it and wraps it
     * to 0, and myThread reads it in its loop condition.
     */
    private int index = 0;
    private ArrayList<PreParentBean> mList;
    /**
     * Written on the main thread in onDestroy and read by myThread, which is why it is volatile.
     */
    private volatile boolean stopped = false;

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_baoming);
        // Binding has to come before initView, which writes to the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        text_title.setText("预报名");
        // Shows a zero total before any choice is made. Because the value is a double, the text
        // reads "￥0.0".
        setTotalMoney(0.0);
        // Must run before the lines below, which read mCourseName, mSale, mSaleMoney and mDeposit.
        getDataFromIntent();
        mTvTgCourseName.setText(mCourseName);
        String phone = DemoApplication.getInstance().landUser.dianHua;
        if (!TextUtils.isEmpty(phone)) {
            mTvTgPhone.setText(phone);
        } else {
            mTvTgPhone.setText("无电话号码");
        }
        CommonUtils.deEmoji(mEtTgInput);
        // Example: sale 1, saleMoney 50 and deposit 10.0 show the section with
        // "10.0元预报名可抵扣课程￥50…". If any of the three tests fails, the section and checkbox are
        // hidden and only the free path remains.
        if (mSale == 1 && mSaleMoney != 0 && mDeposit != 0) {
            mLlYufufei.setVisibility(View.VISIBLE);
            mTvYouhui.setVisibility(View.VISIBLE);
            mTvYouhui.setText(mDeposit + "元预报名可抵扣课程￥" + mSaleMoney + "|预报名费用可抵课程费用");
        }else{
            mLlYufufei.setVisibility(View.GONE);
            mTvYouhui.setVisibility(View.GONE);
        }
        mCbPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles do nothing while the section is hidden. Checking shows mDeposit as the
                // total, and unchecking puts it back to 0.
                if (mLlYufufei.getVisibility() == View.VISIBLE) {
                    isPay = isChecked;
                    double price = isPay ? mDeposit : 0;
                    setTotalMoney(price);
                }
            }
        });
        getNotiDate();
        mEtTgInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole field text rather than the changed range, so 5 characters show
                // "5/20".
                mTvTgCount.setText(mEtTgInput.getText().length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getHaiZiFromNet();
    }

    private void getHaiZiFromNet() {
        // The progress dialog is closed on every exit: in finally after parsing, and in onFail.
        showProgressDialog();
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        NetUtils.doPost(this, CommLinUtils.HUOQUMORENHAIZI_URL, params, new HttpCallBack() {
            @Override
            public void onOk(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Success here is code 1, while getNotiDate and commit treat code 0 as
                    // success.
                    int code = json.optInt("code", 0);
                    String msg = json.optString("msg");
                    if (code == 1) {
                        JSONArray list = json.optJSONArray("list");
                        if (null != list && list.length() > 0) {
                            // Only the first child in the list becomes the default. An empty list
                            // or any other code leaves studentId as it was.
                            JSONObject child = list.optJSONObject(0);
                            if (null != child) {
                                studentName = child.optString("xingMing");
                                studentId = child.optString("haiZiId");
                                mTvTgChileName.setText(studentName);
                            }
                        }
                    }
                } catch (JSONException e) {
                    showToast("网络出错，稍后再试");
                } finally {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onProgress(int i, int i1) {

            }

            @Override
            public void onFail(String s, Throwable throwable) {
                dismissProgressDialog();
            }
        });
    }

    public void getNotiDate() {
        RequestParams requestParams = new RequestParams();
        HttpUtil.startHttp(TuoGuanBaoMingActivity.this, CommLinUtils.REGISTRATIONGUNDONG, requestParams, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject json) {
                int code = json.optInt("code");
                String msg = json.optString("msg");
                // On success, each element of data is parsed with Gson into a PreParentBean. It is
                // then formatted with the pre_parent_name string resource, using the parent name,
                // the time and the count.
                if (code == 0) {
                    JSONArray data = json.optJSONArray("data");
                    mList = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        PreParentBean parentBean = new Gson().fromJson(data.opt(i).toString(), PreParentBean.class);
                        mList.add(parentBean);
                    }
                    // An empty list hides the sign-up banner and never starts the ticker thread.
                    if (!mList.isEmpty()) {
                        mLlParentBm.setVisibility(View.VISIBLE);
                        mParentNameList = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            String format = getResources().getString(R.string.pre_parent_name);
                            mParentNameList.add(String.format(format, mList.get(i).getReg().getParentName(), mList.get(i).getTime(), mList.get(i).getReg().getDistCount()));
                        }
                        // Called only after mParentNameList is filled, since both BitHandler and
                        // myThread index into it.
                        setTextSwitcher();
                    } else {
                        mLlParentBm.setVisibility(View.GONE);
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void setTotalMoney(double price) {
        String one = "<font color='#666666' size='12sp'>应付金额：</font> ";
        // Html.fromHtml turns the markup into styled spans: the label in grey, and the amount in
        // orange and enlarged.
        Spanned name = Html.fromHtml(one + "<font color='#ffaf30'><big> ￥" + price + " </big> </font>");
        mTvTgPrice.setText(name);
        mTvTgPrice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTextSwitcher() {
        // The factory has to be set before any setText, because TextSwitcher switches between the
        // two TextViews that it makes through makeView.
        mTsTgBm.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView mTextView = new TextView(mContext);
                mTextView.setSingleLine();
                mTextView.setTextSize(12);
                mTextView.setEllipsize(TextUtils.TruncateAt.END);
                mTextView.setTextColor(Color.parseColor("#d07500"));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.LEFT;
                mTextView.setLayoutParams(params);
                return mTextView;
            }
        });
        // The handler is created before the thread starts, so the thread's first sendEmptyMessage
        // already has a receiver.
        mBitHandler = new BitHandler();
        new myThread().start();
    }

    public void getDataFromIntent() {
        // Missing extras fall back to null for strings and 0 for numbers. A 0 sale, deposit or
        // saleMoney keeps the screen on the free path.
        mClassName = getIntent().getStringExtra("className");
        mCourseName = getIntent().getStringExtra("courseName");
        mStartTime = getIntent().getStringExtra("startTime");
        classPhone = getIntent().getStringExtra("classPhone");
        mCourseId = getIntent().getStringExtra("courseId");
        mSale = getIntent().getIntExtra("sale", 0);
        mPrice = getIntent().getDoubleExtra("price", 0);
        mPreNum = getIntent().getIntExtra("preNum", 0);
        mCourseTimes = getIntent().getIntExtra("courseTimes", 0);
        mDeposit = getIntent().getDoubleExtra("deposit", 0);
        mSaleMoney = getIntent().getIntExtra("saleMoney", 0);
        mPrimeState = getIntent().getIntExtra("primeState", 0);
    }

    @OnClick({R.id.ll_choose_child, R.id.btn_bm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_child:
                Intent intent = new Intent(TuoGuanBaoMingActivity.this, SelectChildrenActivity.class);
                // Request code 3 is matched in onActivityResult to take over the picked child.
                startActivityForResult(intent, 3);
                break;
            case R.id.btn_bm:
                // The checks run in order: login first, then child selection, then the pricing
                // branch.
                if (!DemoApplication.getInstance().isLan) {
                    DialogUtil.showLoginDialog(TuoGuanBaoMingActivity.this);
                    return;
                }
                if (studentId == null) {
                    showToast("请选择孩子");
                    return;
                }
                // Uses the same three-part test as initView, so the paid branch can only run when
                // the deposit section was shown.
                if (mSale == 1 && mDeposit != 0 && mSaleMoney != 0) {//支付预报名
                    if (isPay) {//支付预报名转向预报名详情页
                        startToPreDetail(studentName, mTvTgPhone.getText().toString(), mEtTgInput.getText().toString());
                        return;
                    } else {//弹出对话框提示
                        // The dialog is built once, when first needed, and then reused. Its cancel
                        // button dismisses the dialog and submits the free registration, while the
                        // wait button only dismisses it.
                        if (mBuilder == null) {
                            mBuilder = new AlertDialog.Builder(this);
                            View viewDialog = View.inflate(mContext, R.layout.dialog_tg_baoming_layout, null);
                            TextView textView = (TextView) viewDialog.findViewById(R.id.tv_msg);
                            textView.setText("付费预报名享打折优惠,再考虑一下吧?");
                            mBuilder.setView(viewDialog);
                            mDialog = mBuilder.create();
                            viewDialog.findViewById(R.id.btn_alert_cancle).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDialog.dismiss();
                                    commit(mCourseId, studentName, mTvTgPhone.getText().toString(), mEtTgInput.getText().toString());
                                }
                            });
                            viewDialog.findViewById(R.id.btn_alert_wait).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDialog.dismiss();
                                }
                            });
                        }
                        // Stops the same dialog from being shown twice when the button is tapped
                        // repeatedly.
                        if (!mDialog.isShowing()) {
                            mDialog.show();
                        }
                    }
                } else {//免费预报名
                    commit(mCourseId, studentName, mTvTgPhone.getText().toString(), mEtTgInput.getText().toString());
                }
                break;
        }
    }

    public void startToPreDetail(String mStudentName, String mStudentPhone, String mStudentRemark) {
        Intent intent_pre = new Intent(TuoGuanBaoMingActivity.this, PayDetailActivity.class);
        intent_pre.putExtra("tg", true);
        intent_pre.putExtra("studentId", studentId);
        intent_pre.putExtra("studentName", mStudentName);
        intent_pre.putExtra("studentPhone", mStudentPhone);
        intent_pre.putExtra("studentRemark", mStudentRemark);
        intent_pre.putExtra("className", mClassName);
        intent_pre.putExtra("classAvatar", "");
        intent_pre.putExtra("preNum", mPreNum);
        intent_pre.putExtra("courseName", mCourseName);
        intent_pre.putExtra("price", mPrice);
        intent_pre.putExtra("startTime", mStartTime);
        intent_pre.putExtra("courseTimes", mCourseTimes);
        intent_pre.putExtra("courseId", mCourseId);
        intent_pre.putExtra("deposit", mDeposit);
        startActivity(intent_pre);
        // Finishing removes this screen, so going back from the payment detail screen does not
        // return here.
        finish();
    }

    public void commit(String mCourseId, String mStudentName, String mStudentPhone, String mStudentRemark) {
        showProgressDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("courseId", mCourseId);
        requestParams.put("payName", mStudentName);
        requestParams.put("payPhone", mStudentPhone);
        // The remark is sent only when it is non-empty, and role is always sent as 1.
        if (mStudentRemark != null && !"".equals(mStudentRemark)) {
            requestParams.put("message", mStudentRemark);
        }
        requestParams.put("studentId", studentId);
        requestParams.put("ruankuUserName", DemoApplication.getInstance().parentInfo.ruankoUserName);
        requestParams.put("role", 1);

        // Logs the request parameters in query-string form for debugging.
        LogUtils.d("托管预报名: " + CommLinUtils.URL + "parent2_1_0/registrationForTg?" + requestParams.toString());

        HttpUtil.startHttp(TuoGuanBaoMingActivity.this, CommLinUtils.REGISTRATIONV2, requestParams, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject json) {
                dismissProgressDialog();
                int code = json.optInt("code");
                String msg = json.optString("msg");
                // On code 0, a dialog offers two actions, and both finish this screen: one opens
                // WoDeYuYueActivity, the other dials classPhone from the Intent. Any other code
                // shows the server's msg.
                if (code == 0) {
                    MyCommonDialog myCommonDialog = new MyCommonDialog(TuoGuanBaoMingActivity.this
                            , "预报名成功，稍后机构老师将会联系您。您也可以主动联系机构了解情况哦！"
                            , null
                            , "知道了"
                            , "联系机构");
                    myCommonDialog.setOnDiaLogListener(new MyCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                            finish();
                            Intent intent = new Intent(TuoGuanBaoMingActivity.this, WoDeYuYueActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                            finish();
                            CommonUtils.takePhoneCall(TuoGuanBaoMingActivity.this, classPhone);
                        }
                    }).showDialog();
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                showToast("提交失败，请重试");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Runs on the looper of the thread that created it in setTextSwitcher. Each message shows the
     * current entry and then advances index, wrapping at the end; with three entries it shows 0,
     * 1, 2, 0 and so on.
     */
    class BitHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns before touching any view once onDestroy has set stopped.
            if (stopped) {
                return;
            }
            mTsTgBm.setText(mParentNameList.get(index));
            index++;
            if (index == mParentNameList.size()) {
                index = 0;
            }
        }
    }

    private class myThread extends Thread {
        @Override
        public void run() {
            super.run();
            // BitHandler keeps index below the list size, so this loop keeps running until stopped
            // is set.
            while (!stopped && index < mParentNameList.size()) {
                try {
                    synchronized (this) {
                        mBitHandler.sendEmptyMessage(0);
                        // sleep is static and pauses the current thread, giving one tick every 3
                        // seconds.
                        this.sleep(3000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // stopped is set first so the thread and the handler both stop. Pending messages are then
        // removed so none reach the views of a destroyed activity.
        stopped = true;
        if (mBitHandler != null) {
            mBitHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 3 that carries data replaces the child, so
        // cancelling the picker keeps the previous child.
        if (3 == requestCode && resultCode == RESULT_OK) {
            if (null != data) {//获取选择孩子的数据
                String childSex = data.getStringExtra("xingBie");
                String childClass = data.getStringExtra("HaiZiXueDuan");
                String childGread = data.getStringExtra("HaiZiNianJi");
                String childicon = data.getStringExtra("touXiangUrl");
                studentName = data.getStringExtra("childName");
                studentId = data.getStringExtra("haiZiId");
                mTvTgChileName.setText(studentName);
            }
        }
    }
}
