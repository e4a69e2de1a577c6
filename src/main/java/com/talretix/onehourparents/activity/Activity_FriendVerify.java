/*
 * Sends a friend request with a short verification message. initView fills the message box with
 * "我是" plus the current user name, caps its length, and reads the target id from the "haoYouId"
 * extra. Pressing send posts the applicant id, the target id and the trimmed text while a progress
 * dialog is shown. A reply whose code is "1" clears the text, shows a success toast and closes the
 * screen; any other code shows the server message and stays open, and a network failure only
 * closes the dialog.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

/**
 * 验证添加的朋友
 *
 */
public class Activity_FriendVerify extends BaseActivity implements View.OnClickListener {
    private Button btn_add_bank_cart;// 发送
    private TextView tv_center;
    private EditText et_verify_content;// 验证内容
    private ImageView iv_cancle;// 取消
    /**
     * LengthFilter counts char units, not display width, so 20 means at most 20 characters whether
     * they are ASCII or Chinese.
     */
    private int MAX_COUNT = 20; // 限制 中文
    private String toChateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_verify);

        // Hides the inherited line_title view; this layout has its own header with tv_center and
        // the iv_cancle close icon.
        line_title.setVisibility(View.GONE);
        initView();
    }

    public void initView() {
        initParams();

        tv_center = (TextView) findViewById(R.id.tv_center);// 标题
        btn_add_bank_cart = (Button) findViewById(R.id.btn_add_bank_cart);
        et_verify_content = (EditText) findViewById(R.id.et_verify_content);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);// 取消

        et_verify_content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_COUNT) });
        tv_center.setText("朋友验证");
        btn_add_bank_cart.setText("发送");
        et_verify_content.setText("我是" + DemoApplication.getInstance().getUserName());

        btn_add_bank_cart.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);

        // The id is only read here, so the send button posts whatever value the launching intent
        // supplied under "haoYouId".
        toChateId = getIntent().getStringExtra("haoYouId");

    }

    /**
     * Weighs text by width: each char code from 1 to 126 counts 0.5 and any other char counts 1,
     * then the total is rounded. For example, "ab中" gives 0.5 + 0.5 + 1 = 2, and "abc" gives 1.5,
     * which Math.round turns into 2.
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    private void setLeftCount() {
    }

    private void initParams() {

    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancle:
                finish();
                break;
            case R.id.btn_add_bank_cart: {
                // Blank or whitespace-only text is rejected with a toast, and the break leaves the
                // switch before any dialog or request is created.
                if (TextUtils.isEmpty(et_verify_content.getText().toString().trim())) {

                    Toast.makeText(Activity_FriendVerify.this, "请输入验证内容", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A new dialog is created for each send and is dismissed in both onOk and onFail,
                // so both reply paths close it.
                final DialogHelper progress = new DialogHelper(Activity_FriendVerify.this);
                progress.initProgressDialog("", false);
                progress.showProgress();

                RequestParams mParams = new RequestParams();
                // The applicant is given by getHuanXinDengLuId() of the current user and the
                // target by the intent id. The message is trimmed, the same text the empty check
                // looked at.
                mParams.put("shenQingRenRuankoYongHuMing", DemoApplication.getInstance().getUser_2().getHuanXinDengLuId());
                mParams.put("beishenQingRenRuankoYongHuMing", toChateId);
                mParams.put("neiRong", et_verify_content.getText().toString().trim());
                LogUtil.d(CommLinUtils.shenQingJiaWeiHaoYouByYiJiaJiaoServer + "?"+ mParams.toString());
                NetUtils.doPost(CommLinUtils.shenQingJiaWeiHaoYouByYiJiaJiaoServer, mParams, new HttpCallBack() {
                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {

                    }

                    @Override
                    public void onOk(String json) {
                        // The raw reply is mapped to CodeAndMsgBean, and only the string code "1"
                        // counts as success.
                        CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
                        progress.dismissProgressDialog();
                        if (mCodeAndMsgBean.getCode().equals("1")) {
                            et_verify_content.setText("");
                            showToast(getStringById(R.string.send_successful));
                            finish();
                        } else {
                            // Prefixing "" turns a missing message into the text "null" instead of
                            // passing null to showToast.
                            showToast("" + mCodeAndMsgBean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String json, Throwable error) {
                        progress.dismissProgressDialog();
                    }
                });
                break;

            }
        }
    }

    @Override
    protected void setStatusBar() {

    }

}
