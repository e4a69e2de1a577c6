/*
 * Runs a course pre-registration screen: course details and flags arrive as intent extras, the
 * default child is fetched from the server, and a ticker rotates through recent registrations.
 * initView reads the extras, sets up the deposit checkbox and the 20-character remark box, then
 * requests the default child. getNotiDate fills parentNameList and starts a background thread that
 * messages BitHandler every three seconds to change the TextSwitcher text. On confirm, onClick
 * checks the inputs, then either opens the payment detail screen when the deposit is chosen or
 * posts the registration through commit. isPay, brokerCode, studentName and studentId are shared
 * by these paths and by the child picker's result.
 */
package com.talretix.weidianstudent.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.talretix.onehourparents.activity.SelectChildrenActivity;
import com.talretix.onehourparents.activity.WoDeYuYueActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.bean.PreParentBean;
import com.talretix.weidianstudent.dialog.MyCommonDialog;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.netease.base.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *   预报名Activity
 */
public class PredictionActivity extends UIFragmentActivity {

    @BindView(R.id.pre_course_txt)
    TextView mPreCourseTxt;
    @BindView(R.id.pre_name_edt)
    TextView mPreNameEdt;
    @BindView(R.id.pre_phone_txt)
    TextView mPrePhoneTxt;
    @BindView(R.id.pre_broker_edt)
    EditText mPreBrokerEdt;
    @BindView(R.id.pre_content_edt)
    EditText mPreContentEdt;
    @BindView(R.id.pre_edt_count)
    TextView mPreEdtCount;
    @BindView(R.id.sel_check_img)
    ImageView mSelCheckImg;
    @BindView(R.id.prediction_discount)
    TextView mPredictionDiscount;
    @BindView(R.id.pre_paren_name)
    TextSwitcher mPreParenName;
    @BindView(R.id.pre_money_txt)
    TextView mPreMoneyTxt;
    @BindView(R.id.pre_broker_ry)
    LinearLayout mPreBrokerRy;
    @BindView(R.id.pre_parent_ry)
    RelativeLayout mPreParentRy;
    @BindView(R.id.pay_prediction_ly)
    LinearLayout mPayPredictionLy;
    @BindView(R.id.ll_choose_child)
    LinearLayout mLlChooseChild;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.pre_ly1)
    LinearLayout mPreLy1;
    @BindView(R.id.pre_parent_txt)
    TextView mPreParentTxt;
    @BindView(R.id.pre_total_txt)
    TextView mPreTotalTxt;
    @BindView(R.id.pre_sure_btn)
    Button mPreSureBtn;


    /**
     * Origin flag from the intent; only value 1 makes initView look for a broker code that comes
     * with the intent.
     */
    private int from = 0;
    private String className;
    private String classPhone;
    private int preNum;
    private String classAvatar;
    private String startTime;
    private String courseName;
    private double price;
    private int courseTimes;
    private String courseId;
    /**
     * Starts empty, so validation and commit see an empty code when none is given; at confirm it
     * is re-read from the broker field only when primeState is 1.
     */
    private String brokerCode = "";
    private double deposit;
    /**
     * Value 1 shows the deposit section and sends confirm through the payment or reminder path;
     * any other value commits straight away.
     */
    private int sale;
    /**
     * Value 1 shows the broker code row and makes confirm take the code from it.
     */
    private int primeState;
    private double saleMoney;
    private String studentName;
    /**
     * Set by the default-child request or by the picker result; sent with the registration and
     * passed on to the payment screen.
     */
    private String studentId;
    /**
     * Whether the deposit is selected; it drives the checkbox image, the shown amount and which
     * path confirm takes.
     */
    private boolean isPay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction);
        // Views must be bound before initView runs, because it writes to them at once.
        ButterKnife.bind(this);
        initView();
        getNotiDate();
    }

    public void initView() {
        setTitle("预报名");//标题
        // Shows the signed-in user's stored phone, or placeholder text when it is empty.
        String phone = DemoApplication.getInstance().landUser.dianHua;
        if (!TextUtils.isEmpty(phone)) {
            mPrePhoneTxt.setText(phone);
        } else {
            mPrePhoneTxt.setText("无电话号码");
        }
        CommonUtils.deEmoji(mPreContentEdt);
        Intent intent = getIntent();
        // Each extra is read only when present, so a missing one leaves the field's default (0,
        // 0.0 or null).
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", 0);
        }
        if (intent.hasExtra("sale")) {
            sale = intent.getIntExtra("sale", 0);
        }
        if (intent.hasExtra("courseName")) {
            courseName = intent.getStringExtra("courseName");
        }
        if (intent.hasExtra("className")) {
            className = intent.getStringExtra("className");
        }
        if (intent.hasExtra("classPhone")) {
            classPhone = intent.getStringExtra("classPhone");
        }
        if (intent.hasExtra("preNum")) {
            preNum = intent.getIntExtra("preNum", 0);
        }
        if (intent.hasExtra("startTime")) {
            startTime = intent.getStringExtra("startTime");
        }
        if (intent.hasExtra("price")) {
            price = intent.getDoubleExtra("price", 0.0);
        }
        if (intent.hasExtra("courseTimes")) {
            courseTimes = intent.getIntExtra("courseTimes", 0);
        }
        if (intent.hasExtra("courseId")) {
            courseId = intent.getStringExtra("courseId");
        }
        if (intent.hasExtra("saleMoney")) {
            saleMoney = intent.getDoubleExtra("saleMoney", 0.0);
        }
        if (intent.hasExtra("deposit")) {
            deposit = intent.getDoubleExtra("deposit", 0.0);
        }
        if (intent.hasExtra("primeState")) {
            primeState = intent.getIntExtra("primeState", 0);
        }
        if (!StringUtils.isEmpty(courseName)) {
            mPreCourseTxt.setText(courseName);
        }
        // The broker row shows only for primeState 1; otherwise it is gone, and confirm keeps
        // whatever brokerCode already holds.
        if (primeState == 1) {
            mPreBrokerRy.setVisibility(View.VISIBLE);
        } else {
            mPreBrokerRy.setVisibility(View.GONE);
        }
        //if是从经纪人页面跳转过来
        if (from == 1) {
            // Coming from the broker page with a code locks that code in, preselects the deposit
            // and disables the checkbox; without a code the checkbox stays usable and starts
            // unchecked.
            if (intent.hasExtra("brokerCode")) {
                brokerCode = intent.getStringExtra("brokerCode");
                mPreBrokerEdt.setText(brokerCode);
                mPreBrokerEdt.setFocusable(false);
                isPay = true;
                mSelCheckImg.setImageResource(R.drawable.sel_check_on);
                mSelCheckImg.setClickable(false);
                mSelCheckImg.setEnabled(false);
            } else {
                isPay = false;
                mSelCheckImg.setImageResource(R.drawable.sel_check_off);
                mSelCheckImg.setEnabled(true);
                mSelCheckImg.setClickable(true);
            }
        }
        // Doubles are joined into the text unformatted, so a deposit of 50 reads ￥50.0, while the
        // unselected or no-sale state shows the literal 0.00.
        if (sale == 1) {
            mPayPredictionLy.setVisibility(View.VISIBLE);
            mPredictionDiscount.setText(deposit + "元预报名可抵扣课程￥" + saleMoney + " | 预报名费用可抵课程费用");
            if (isPay) {
                mSelCheckImg.setImageResource(R.drawable.sel_check_on);
                mPreMoneyTxt.setText("￥" + deposit);
            } else {
                mSelCheckImg.setImageResource(R.drawable.sel_check_off);
                mPreMoneyTxt.setText("0.00");
            }
        } else {
            mPayPredictionLy.setVisibility(View.GONE);
            mPreMoneyTxt.setText("0.00");
        }
        // Each tap flips isPay and keeps the image and the amount in step; the disabled state set
        // in the broker branch keeps taps from reaching this listener when the code came with the
        // intent.
        mSelCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPay) {
                    isPay = false;
                    mSelCheckImg.setImageResource(R.drawable.sel_check_off);
                    mPreMoneyTxt.setText("0.00");
                } else {
                    isPay = true;
                    mSelCheckImg.setImageResource(R.drawable.sel_check_on);
                    mPreMoneyTxt.setText("￥" + deposit);
                }
            }
        });
        // Shows the current length and trims input past 20 characters by removing the character
        // just before the cursor.
        mPreContentEdt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so temp holds the new text by the
                // time its length is checked below.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPreEdtCount.setText("" + s.length());
                selectionStart = mPreContentEdt.getSelectionStart();
                selectionEnd = mPreContentEdt.getSelectionEnd();

                // 超过20个字时删掉刚输入的字符
                if (temp.length() > 20) {
                    // Example: typing a 21st character with the cursor at 21 deletes the range 20
                    // to 21, which is the character just typed; these edits re-enter this watcher,
                    // which then sees 20 characters and changes nothing more.
                    s.delete(selectionStart - 1, selectionEnd);
                    // The cursor end is saved before setText, which resets the selection, so it
                    // can be put back afterwards.
                    int tempSelection = selectionEnd;
                    mPreContentEdt.setText(s);
                    mPreContentEdt.setSelection(tempSelection);
                }
            }
        });
        // Requested last, after the views are set up, so the default child's name can fill the
        // name field when the reply arrives.
        getHaiZiFromNet();
    }

    /**
     * Fetches the user's default child: on code 1 the first list entry gives studentName,
     * studentId and the name field, while an empty list, any other code or a failure leaves them
     * unchanged.
     */
    private void getHaiZiFromNet() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
        NetUtils.doPost(this, CommLinUtils.HUOQUMORENHAIZI_URL, params, new HttpCallBack() {
            @Override
            public void onProgress(int percentage, int total) {
            }

            @Override
            public void onOk(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success here is code 1, unlike the other two requests in this class, which
                    // treat code 0 as success.
                    int code = jsonObject.optInt("code", 0);
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONArray listBean = jsonObject.optJSONArray("list");
                        if (listBean!=null&&listBean.length()>0){
                            JSONObject bean=listBean.optJSONObject(0);
                            //设置默认孩子信息
                            if (bean!=null){
                                studentName = bean.optString("xingMing");
                                studentId = bean.optString("haiZiId");
                                mPreNameEdt.setText(studentName);
                            }
                        }
                    }
                } catch (JSONException e) {
                    showToast("网络出错，稍后再试");
                } finally {
                    // Closed in finally, so a parse error closes the progress dialog as well as a
                    // normal reply does.
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFail(String error, Throwable e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Ticker entries parsed from the last successful getNotiDate reply; replaced on each success.
     */
    private List<PreParentBean> list;

    /**
     * Loads recent registrations: on code 0 each array item is parsed with Gson and formatted into
     * a ticker line, then the ticker starts, while an empty array hides the ticker row and other
     * codes show the server message.
     */
    public void getNotiDate() {
        RequestParams params = new RequestParams();
        HttpUtil.startHttp(this, CommLinUtils.REGISTRATIONGUNDONG, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject jsonObject) {
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        Object o = data.opt(i);
                        PreParentBean preParentBean = new Gson().fromJson(o.toString(), PreParentBean.class);
                        list.add(preParentBean);
                    }
                    if (!list.isEmpty()) {
                        mPreParentRy.setVisibility(View.VISIBLE);
                        parentNameList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // The format string takes three values in this order: parent name,
                            // time, and the count, which is passed as a string.
                            String str = getResources().getString(R.string.pre_parent_name);
                            parentNameList.add(String.format(str, list.get(i).getReg().getParentName(),
                                    list.get(i).getTime(), list.get(i).getReg().getDistCount() + ""));
                        }
                        setTextSwitcher();
                    } else {
                        mPreParentRy.setVisibility(View.GONE);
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // stopped is set first so the ticker thread's loop ends and any message already in the
        // queue does nothing; removing callbacks then drops the pending messages.
        stopped = true;
        if (bitHandler != null) {
            bitHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /*
    *   点击事件
    */
    @OnClick({R.id.pre_sure_btn, R.id.ll_choose_child})
    public void onClick(View view) {
        // One handler serves both bound views, told apart by view id.
        switch (view.getId()) {
            case R.id.ll_choose_child:
                //选择孩子
                Intent intent = new Intent(PredictionActivity.this, SelectChildrenActivity.class);
                // Request code 3 is matched in onActivityResult to take the chosen child.
                startActivityForResult(intent, 3);
                break;
            case R.id.pre_sure_btn:
                // A signed-out user gets the login prompt and nothing is checked or sent.
                if (!DemoApplication.getInstance().isLan) {
                    DialogUtil.showLoginDialog(PredictionActivity.this);
                    return;
                }
                // Values are read from the views at tap time; this local studentName hides the
                // field and is the value checked and sent.
                final String studentName = mPreNameEdt.getText().toString().trim();
                final String studentPhone = mPrePhoneTxt.getText().toString().trim();
                final String studentRemark = mPreContentEdt.getText().toString().trim();
                // The broker code is re-read only when its row is shown; otherwise it keeps the
                // intent value or the empty default.
                if (primeState == 1) {
                    brokerCode = mPreBrokerEdt.getText().toString().trim();
                }
                if (StringUtils.isEmpty(studentName)) {
                    showToast("请选择孩子");
                    return;
                }
                if (StringUtils.isEmpty(studentPhone)) {
                    showToast("请输入报读学生联系方式");
                    return;
                }
                if (!CommonUtils.isMobileNO(studentPhone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // An empty broker code is allowed; a non-empty one must pass the phone check.
                if (!StringUtils.isEmpty(brokerCode) && !StringUtils.isPhone(brokerCode)) {
                    showToast("请输入正确的经济人码（手机号码）");
                    return;
                }
                // With a deposit offer, a selected deposit goes to the payment screen; otherwise a
                // reminder appears whose positive button commits without paying and whose negative
                // button does nothing here.
                if (sale == 1) {
                    if (isPay) {
                        startToPreDetail(studentName, studentPhone, studentRemark);
                    } else {
                        new MyCommonDialog(PredictionActivity.this, "预付费报名享打折优惠，再考虑下吧?", null, "不需要了", "我在看看")
                                .setOnDiaLogListener(new MyCommonDialog.OnDialogListener() {
                                    @Override
                                    public void dialogPositiveListener(View view, DialogInterface dialog, int id) {
                                        commit(courseId, studentName, studentPhone, brokerCode, studentRemark);
                                    }

                                    @Override
                                    public void dialogNegativeListener(View view, DialogInterface dialog, int id) {

                                    }
                                }).showDialog();
                    }
                } else {
                    commit(courseId, studentName, studentPhone, brokerCode, studentRemark);
                }
                break;

        }
    }

    /**
     * Hands the course and form values to the payment detail screen and then finishes, so going
     * back does not return to this form.
     */
    public void startToPreDetail(String studentName, String studentPhone, String studentRemark) {
        Intent intent_pre = new Intent(PredictionActivity.this, PayDetailActivity.class);
        intent_pre.putExtra("studentName", studentName);
        intent_pre.putExtra("studentPhone", studentPhone);
        intent_pre.putExtra("studentRemark", studentRemark);
        intent_pre.putExtra("brokerCode", brokerCode);
        intent_pre.putExtra("className", className);
        intent_pre.putExtra("classAvatar", classAvatar);
        intent_pre.putExtra("preNum", preNum);
        intent_pre.putExtra("courseName", courseName);
        intent_pre.putExtra("price", price);
        intent_pre.putExtra("startTime", startTime);
        intent_pre.putExtra("courseTimes", courseTimes);
        intent_pre.putExtra("courseId", courseId);
        intent_pre.putExtra("deposit", deposit);
        intent_pre.putExtra("studentId", studentId);
        startActivity(intent_pre);
        finish();
    }

    //提交预报名
    public void commit(String courseId, String payName, String payPhone, String agentPhone, String message) {
        // Sends the registration with the studentId field rather than a parameter, and role fixed
        // at 1. On code 0 a dialog offers either the user's bookings or a call to the class phone,
        // and both choices finish this screen first; other codes show the server message.
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("courseId", courseId);
        params.put("payName", payName);
        params.put("payPhone", payPhone);
        params.put("agentPhone", agentPhone);
        params.put("studentId", studentId);
        params.put("message", message);
        params.put("ruankuUserName", DemoApplication.getInstance().parentInfo.ruankoUserName);
        params.put("role", 1);
        LogUtil.d("REGISTRATIONV2>>  ?",CommLinUtils.REGISTRATIONV2+"?"+params.toString());
        HttpUtil.startHttp(this, CommLinUtils.REGISTRATIONV2, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject jsonObject) {
                // The progress dialog is closed before the reply is inspected, so it never stays
                // open whatever the code is.
                dismissProgressDialog();
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0) {
                    new MyCommonDialog(PredictionActivity.this, "预报名成功，稍后机构老师将会联系您。您也可以主动联系机构了解情况哦！",
                            null, "知道了", "联系机构")
                            .setOnDiaLogListener(new MyCommonDialog.OnDialogListener() {
                                @Override
                                public void dialogPositiveListener(View view, DialogInterface dialog, int id) {
                                    finish();
                                    Intent intent = new Intent(PredictionActivity.this, WoDeYuYueActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void dialogNegativeListener(View view, DialogInterface dialog, int id) {
                                    finish();
                                    CommonUtils.takePhoneCall(PredictionActivity.this, classPhone);
                                }
                            }).showDialog();
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                // A failed request keeps the screen open with its inputs, so the user can tap
                // confirm again.
                showToast("提交失败，请重试");
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request 3 that returns data updates the child; a cancelled
        // pick keeps the previous name and id.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String xingBie = data.getStringExtra("xingBie");
            String xueDuan = data.getStringExtra("HaiZiXueDuan");
            String nianJi = data.getStringExtra("HaiZiNianJi");
            String touXiangUrl = data.getStringExtra("touXiangUrl");
            // The name and id are replaced together, so the name shown and the id sent stay
            // paired.
            studentName = data.getStringExtra("childName");
            studentId = data.getStringExtra("haiZiId");
            mPreNameEdt.setText(studentName);
        }
    }


    private BitHandler bitHandler;
    /**
     * Position in parentNameList of the next line to show; BitHandler wraps it back to 0.
     */
    private int index = 0;
    /**
     * Formatted ticker lines built by getNotiDate; read by both the ticker thread and BitHandler.
     */
    private List<String> parentNameList;
    /**
     * Volatile so the ticker thread sees the value onDestroy sets on the main thread.
     */
    private volatile boolean stopped = false;

    /**
     * Installs a factory for single-line, 12-size, orange, end-ellipsized TextViews, then creates
     * the handler and starts the ticker thread. The handler takes the looper of the thread that
     * calls this method, so its messages run on that thread.
     */
    public void setTextSwitcher() {
        mPreParenName.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(mContext);
                t.setSingleLine();
                t.setTextSize(12);
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setTextColor(Color.parseColor("#d07500"));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.LEFT;
                t.setLayoutParams(lp);
                return t;
            }
        });

        bitHandler = new BitHandler();
        new myThread().start();
    }

    /**
     * Posts one message every three seconds; because BitHandler resets index to 0 at the end of
     * the list, the loop normally runs until stopped is set.
     */
    private class myThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!stopped && index < parentNameList.size()) {
                try {
                    synchronized (this) {
                        bitHandler.sendEmptyMessage(0);
                        sleep(3000);
                    }
                } catch (InterruptedException e) {
                    // An interrupt only prints the stack trace, and the loop carries on.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the line at index, then advances it. Example with three lines: ticks show positions 0,
     * 1 and 2, index then reaches 3 and is reset, so the fourth tick shows position 0 again.
     */
    class BitHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked because messages sent before onDestroy may still arrive after it.
            if (stopped) {
                return;
            }
            mPreParenName.setText(parentNameList.get(index));
            index++;
            if (index == parentNameList.size()) {
                index = 0;
            }
        }
    }

}
