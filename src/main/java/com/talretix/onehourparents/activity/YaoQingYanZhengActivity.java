/*
 * Lets the user edit a short verification message and send it either as a friend request to an
 * existing user or as an invitation to a phone number. The mode depends on whether the
 * beiShenQingRenYongHuId intent extra is non-empty. onCreate reads the intent extras and may
 * prefill the text, and the send action in onClick picks addFriend or getDataForNet, each posting
 * through application.doPost. On a reply whose code is "1", both show the shared
 * YiYuDingAlertDialog and queue a delayed message on handler, which dismisses the dialog, sets
 * RESULT_OK and finishes. onDestroy clears and nulls handler, and both callbacks check it first so
 * nothing is queued after the activity is gone.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class YaoQingYanZhengActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_action;
    private TextView tv_back_title;
    private EditText et_verify_content;

    /**
     * Message text taken from the intent, or the generated greeting when the intent has none and a
     * target user id is present.
     */
    private String neiRong;

    private TextView tv_title;

    private String shouJiHaoMa;
    private AlertDialog YiYuDingAlertDialog;
    /**
     * Holds the delayed message most recently queued on handler; its what value tells
     * handleMessage which result to return.
     */
    private Message msg;
    private RelativeLayout rl_delete_content;
    /**
     * Target user id from the intent; being non-empty switches the screen into friend-request mode
     * in both onCreate and onClick.
     */
    private String beiShenQingRenYongHuId;
    private View title_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_verify);
        line_title.setVisibility(View.GONE);
        title_bar = (View) findViewById(R.id.title_bar);
        title_bar.findViewById(R.id.ll_back).setOnClickListener(this);
        tv_back_title = (TextView) title_bar.findViewById(R.id.tv_back_title);
        tv_back_title.setText("取消");
        tv_action = (TextView) title_bar.findViewById(R.id.tv_action);
        tv_action.setText("发送");
        tv_action.setOnClickListener(this);
        tv_title = (TextView) title_bar.findViewById(R.id.tv_title);
        tv_title.setText("邀请验证");

        et_verify_content = (EditText) findViewById(R.id.et_verify_content);

        // Emoji are filtered out of the typed text by FilterUtil.FILTER_EMOJI.
        et_verify_content.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
        rl_delete_content = (RelativeLayout) findViewById(R.id.rl_delete_content);
        rl_delete_content.setOnClickListener(this);
        et_verify_content.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while there is text, so programmatic setText
                // calls (prefill, clear) also update it through this watcher.
                if (s.length() > 0) {
                    rl_delete_content.setVisibility(View.VISIBLE);
                } else {
                    rl_delete_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        shouJiHaoMa = getIntent().getStringExtra("shouJiHaoMa");
        neiRong = getIntent().getStringExtra("neiRong");
        beiShenQingRenYongHuId = getIntent().getStringExtra("beiShenQingRenYongHuId");
        // A neiRong extra takes priority over the generated greeting.
        if (neiRong != null) {

            et_verify_content.setText(neiRong);
            rl_delete_content.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(beiShenQingRenYongHuId)) {
                // The greeting prefers zhenShiXingMin and falls back to niCheng when that is
                // empty; e.g. an empty zhenShiXingMin and a niCheng of "Lee" give "我是Lee".
                neiRong = "我是" + (TextUtils.isEmpty(application.landUser.zhenShiXingMin) ? application.landUser.niCheng : application.landUser.zhenShiXingMin);
                et_verify_content.setText(neiRong);
                rl_delete_content.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void setStatusBar() {
        // Lets the title bar fit system windows so it lays out clear of the status bar.
        findViewById(R.id.title_bar).setFitsSystemWindows(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed messages are dropped so the dialog dismissal and finish never run after
        // destruction; the null value also tells late network callbacks to stop.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delete_content:
                // Clearing the text fires the watcher, which hides this button again.
                et_verify_content.setText("");
                break;
            case R.id.tv_action:
                // The same send button serves both modes; a non-empty target id selects the friend
                // request, otherwise the phone invitation is sent.
                if (!TextUtils.isEmpty(beiShenQingRenYongHuId)) {
                    addFriend();
                } else {
                    getDataForNet();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts a friend request from the logged-in user to beiShenQingRenYongHuId with the current
     * text, sent exactly as typed, even when empty.
     */
    private void addFriend() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("shenQingRenYongHuId", application.landUser.yongHuId);
        params.addBodyParameter("beiShenQingRenRuankoYongHuMing", beiShenQingRenYongHuId);
        params.addBodyParameter("neiRong", et_verify_content.getText().toString());
        showProgressDialog();
        LogUtil.i(">>>URL_SHENQINGJIAWEIHAOYOU   " + CommLinUtils.URL_SHENQINGJIAWEIHAOYOU + "?shenQingRenYongHuId="
                + application.landUser.yongHuId + "&beiShenQingRenRuankoYongHuMing=" + beiShenQingRenYongHuId);
        application.doPost(CommLinUtils.URL_SHENQINGJIAWEIHAOYOU, params, new DemoApplication.httpCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null handler means the activity was destroyed while the request was in flight,
                // so only the progress dialog is cleaned up.
                if (handler == null) {
                    dismissProgressDialog();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String code = jsonObject.optString("code");
                    String message = jsonObject.optString("message");
                    // Only code "1" counts as success; any other code shows the server's message
                    // as a toast and leaves the screen open for another try.
                    if ("1".equals(code)) {

                        showYiYuDingDialog();

                        msg = Message.obtain();
                        msg.what = 2;
                        // what 2 makes handleMessage finish with RESULT_OK but no extra data, two
                        // seconds after the dialog appears.
                        handler.sendMessageDelayed(msg, 2 * 1000);
                    } else {

                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, a server error or a JSON parse error alike, so the
                // progress dialog never stays up.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure only hides the progress dialog; the user sees no message and
                // can send again.
                dismissProgressDialog();
            }
        });
    }


    /**
     * The dialog is built once and reused by both modes.
     */
    private void showYiYuDingDialog() {
        if (YiYuDingAlertDialog == null) {
            YiYuDingAlertDialog = new AlertDialog.Builder(mContext).create();
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_yiyuding, null);
            TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
            tv_content.setText("好友请求已发送");
            // It cannot be cancelled by back or outside touches, so it stays up until handler
            // dismisses it.
            YiYuDingAlertDialog.setCancelable(false);
            YiYuDingAlertDialog.show();
            // The custom view is set after the first show because the dialog window is built on
            // show and would otherwise replace it.
            YiYuDingAlertDialog.getWindow().setContentView(inflate);
        }
        YiYuDingAlertDialog.show();
    }

    private void getDataForNet() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);
        params.addBodyParameter("shouJiHaoMa", shouJiHaoMa);
        // An empty text is sent as a single space, so yaoQingNeiRong always carries a non-empty
        // value.
        if (TextUtils.isEmpty(et_verify_content.getText().toString())) {
            params.addBodyParameter("yaoQingNeiRong", " ");
        } else {
            params.addBodyParameter("yaoQingNeiRong", et_verify_content.getText().toString());
        }
        showProgressDialog();
        LogUtil.i("URL_YAOQINGSHOUJILIANXIREN>>>>    " + CommLinUtils.URL_YAOQINGSHOUJILIANXIREN + "?yongHuId="
                + application.landUser.yongHuId + "&shouJiHaoMa=" + shouJiHaoMa + "&yaoQingNeiRong=" + et_verify_content.getText().toString());

        application.doPost(CommLinUtils.URL_YAOQINGSHOUJILIANXIREN, params, new DemoApplication.httpCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (handler == null) {
                    dismissProgressDialog();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);

                    // Same success rule as the friend request: code "1" shows the dialog, anything
                    // else toasts the server message.
                    if (jsonObject.optString("code").equals("1")) {

                        showYiYuDingDialog();
                        // 延迟自动dismiss
                        msg = Message.obtain();
                        // what 1 makes handleMessage return the invited phone number to the
                        // caller.
                        msg.what = 1;
                        handler.sendMessageDelayed(msg, 2 * 1000);

                    } else {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismissProgressDialog();
            }
        });

    }

    // what 1: phone invite sent, returns the number; what 2: friend request sent
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before finishing for either message type.
            if (YiYuDingAlertDialog != null) {
                YiYuDingAlertDialog.dismiss();
            }
            if (msg.what == 1) {
                // Only the phone invitation returns the number, under the same shouJiHaoMa key it
                // arrived with.
                setResult(RESULT_OK, new Intent().putExtra("shouJiHaoMa", shouJiHaoMa));
                finish();
            } else if (msg.what == 2) {
                setResult(RESULT_OK);
                finish();
            }

        }

    };


}
