/*
 * Lets the user enter an amount and a short note, then confirm a transfer to the person passed in
 * the intent with a six-digit payment password. The amount field is kept to at most two decimals
 * while typing. The button click checks the amount, formats it into jinQian and opens the password
 * dialog. Six digits trigger the transfer request. The response either opens the chat with the
 * recipient and closes this screen, shows one of two password-error dialogs, or shows the server
 * message. The dialogs and the request share state through fields: jinQian, zhiFuMiMa and the two
 * dialog references.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.PasswordInputView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账详情界面
 */
public class ZhuanZhangXiangQingActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView cir_touXiang;
    private TextView tv_name;
    private EditText et_jine;
    /**
     * Amount actually sent, always formatted with two decimals by onClick before the password
     * dialog opens; it starts empty.
     */
    private String jinQian = "";
    private EditText et_addbeizhu;
    private AlertDialog inputPsWAlertDialog;
    private String huanXinZhangHao;
    private String xianShiMing;
    private String touXiangUrl;
    private String keYongJinE;
    private String yongHuId;
    /**
     * Six-digit password captured by the password dialog just before the request is sent.
     */
    private String zhiFuMiMa;
    private AlertDialog pswErrorAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_details);

        showView("转账", View.VISIBLE, View.GONE, View.GONE);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        cir_touXiang = (CircleImageView) findViewById(R.id.cir_touXiang);
        tv_name = (TextView) findViewById(R.id.tv_name);

        et_jine = (EditText) findViewById(R.id.et_jine);
        // Normalizes the amount while it is typed. A leading "." becomes "0.", so ".5" turns into
        // "0.5". More than two decimals are cut, so "12.345" turns into "12.34". Calling setText
        // fires this listener again, but the new text already passes both checks, so the calls
        // stop there.
        et_jine.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().startsWith(".")) {
                    et_jine.setText("0" + s);
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    et_jine.setSelection(et_jine.getText().length());
                } else if (s.toString().contains(".")) {
                    String str[] = s.toString().split("\\.");
                    // Input such as "12." splits into a single part, so the length check avoids
                    // indexing a missing decimal part.
                    if (str.length > 1 && str[1].length() > 2) {
                        et_jine.setText(str[0] + "." + str[1].substring(0, 2));
                        et_jine.setSelection(et_jine.getText().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_addbeizhu = (EditText) findViewById(R.id.et_addbeizhu);
        //只能输入20个字，不能输入表情
        et_addbeizhu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), FilterUtil.FILTER_EMOJI});

        // All five values come from the list screen's item click; yongHuId is the recipient sent
        // as toYongHuId.
        yongHuId = getIntent().getStringExtra("yongHuId");
        huanXinZhangHao = getIntent().getStringExtra("huanXinZhangHao");
        xianShiMing = getIntent().getStringExtra("xianShiMing");
        touXiangUrl = getIntent().getStringExtra("touXiangUrl");
        keYongJinE = getIntent().getStringExtra("keYongJinE");

        tv_name.setText(xianShiMing);
        ImageLoader.getInstance().displayImage(touXiangUrl, cir_touXiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));

    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    /**
     * 支付密码输入对话框
     */
    private void inputPswDialog(String first_title, String second_title, String change_text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sim_zhifu, null);
        TextView tv_first_title = (TextView) view.findViewById(R.id.tv_first_title);
        TextView tv_second_title = (TextView) view.findViewById(R.id.tv_second_title);
        TextView tv_change_text = (TextView) view.findViewById(R.id.tv_change_text);
        ImageView imgExit = (ImageView) view.findViewById(R.id.img_exit);

        PasswordInputView psw_input = (PasswordInputView) view.findViewById(R.id.psw_input);

        tv_first_title.setText(first_title);
        tv_second_title.setText(second_title);
        tv_change_text.setText(change_text);

        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPsWAlertDialog.dismiss();
            }
        });

        psw_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the sixth digit triggers the request. The dialog is closed first, and the
                // password is stored before getDataForNet reads it.
                if (s.length() == 6) {
                    closeSoftKey();
                    inputPsWAlertDialog.dismiss();
                    zhiFuMiMa = s.toString();
                    getDataForNet();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        builder.setView(view);
        builder.setCancelable(true);
        inputPsWAlertDialog = builder.show();
        Window window = inputPsWAlertDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        window.setAttributes(params);
    }

    /**
     * 支付错误提示
     */
    private void pswErrorPswDialog(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_zhifu_error, null);
        ImageView img_icon_error = (ImageView) view.findViewById(R.id.img_icon_error);
        TextView tv_retry = (TextView) view.findViewById(R.id.tv_retry);
        TextView tv_forget_psw = (TextView) view.findViewById(R.id.tv_forget_psw);
        TextView tv_note = (TextView) view.findViewById(R.id.tv_note);

        if (type == 1) {
            img_icon_error.setVisibility(View.GONE);
            tv_forget_psw.setVisibility(View.GONE);
            tv_retry.setText("确定");
            tv_note.setText("您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请24小时后重试，或者联系示例客服400-000-0000。");
        }
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    pswErrorAlertDialog.dismiss();
                } else {
                    // The retry reuses jinQian, so the amount is not checked or formatted again.
                    inputPswDialog("请输入支付密码", "向" + xianShiMing + "转账", "￥" + jinQian);
                    pswErrorAlertDialog.dismiss();
                }
            }
        });

        tv_forget_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, TestPhoneActivity.class));
                pswErrorAlertDialog.dismiss();
            }
        });

        builder.setView(view);
        builder.setCancelable(true);
        pswErrorAlertDialog = builder.show();

    }

    /**
     * Posts sender, recipient, password, amount and note to the transfer endpoint. The log line
     * leaves out zhiFuMiMa. On code "1" the chat screen opens with the recipient's huanXinZhangHao
     * under the key "yongHuId", along with name, avatar and amount, and this screen finishes. Code
     * "-60" shows the retryable error dialog and "-50" the locked one. Any other code shows the
     * server message.
     */
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        params.put("fromYongHuId", application.landUser.yongHuId);
        params.put("toYongHuId", yongHuId);
        params.put("zhiFuMiMa", zhiFuMiMa);
        params.put("jinQian", jinQian);
        // The note is read from the field at send time, so edits made while the password dialog
        // was open are included.
        params.put("beiZhu", et_addbeizhu.getText().toString());

        LogUtils.i("转账>>>  " + CommLinUtils.URL_APPZHUANZHANG + "?fromYongHuId=" + application.landUser.yongHuId +
                "&toYongHuId=" + yongHuId +
                "&jinQian=" + jinQian +
                "&beiZhu=" + et_addbeizhu.getText().toString());

        showProgressDialog();
        NetUtils.doPost(mContext, CommLinUtils.URL_APPZHUANZHANG, params,
                new HttpCallBack() {
                    @Override
                    public void onOk(String json) {

                        // optString returns an empty string for missing keys, so a response
                        // without code falls through to the toast branch.
                        try {
                            JSONObject object = new JSONObject(json);
                            String code = object.optString("code");
                            String message = object.optString("message");

                            if ("1".equals(code)) {
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                intent.putExtra("yongHuId", huanXinZhangHao);
                                intent.putExtra("xianShiMing", xianShiMing);
                                intent.putExtra("touXiangUrl", touXiangUrl);
                                intent.putExtra("jinQian", jinQian);
                                startActivity(intent);
                                finish();
                            }else  if ("-60".equals(code)){
                                pswErrorPswDialog(0);
                            }else  if ("-50".equals(code)){
                                pswErrorPswDialog(1);
                            }  else {
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed; execution still reaches the
                            // dismiss call below.
                            e.printStackTrace();
                        }

                        // Runs after every parsed or unparsable response, including after finish()
                        // in the success branch.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String json, Throwable error) {
                        // A network failure only closes the dialog; no password-error dialog or
                        // toast is shown.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok: {
                // Checks run in order: non-empty, trailing dot completed, non-zero, at most two
                // decimals, not above the balance. Only then is the password dialog opened.
                String money = et_jine.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入金额");
                    return;
                }
                if (money.endsWith(".")) {
                    // "5." becomes "5.0", so the value parses and the decimal-part check has a
                    // second element.
                    money = money + "0";
                }
                double money_inject = Double.parseDouble(money);
                // Catches inputs such as "0", "0.0" and "0.00".
                if (money_inject == 0) {
                    showToast("金额不能为0");
                    return;
                }
                if (money.contains(".")) {
                    String wenBen[] = money.split("\\.");
                    if (wenBen[1].length() > 2) {
                        showToast("请输入正确的金额");
                        return;
                    }
                }
                // Compared as doubles against the balance text from the intent.
                if (Double.parseDouble(money) > Double.parseDouble(keYongJinE)) {
                    showToast("转账金额不能大于账户余额");
                    return;
                }
                double cache_jinQian = Double.parseDouble(money);
                // Locale.US forces a dot as the decimal separator, so "12.3" is sent and shown as
                // "12.30" regardless of device language.
                jinQian = String.format(java.util.Locale.US, "%.2f", cache_jinQian);

                inputPswDialog("请输入支付密码", "向" + xianShiMing + "转账", "￥" + jinQian);
            }
            break;
        }
    }
}
