/*
 * Shows the wallet screen: on each resume it posts the user id to the balance endpoint, fills the
 * available-balance and prepaid-fee labels, and sets the shared mimaOk flag from the server's
 * first-time payment-password field. The click handler reads that flag. Recharge, balance,
 * transfer, ERP transfer in and out, and scan open their screens only once it is true; otherwise
 * they offer to open password setup with first=true. The ERP transfers first ask the server for
 * the user's ERP student record and forward its raw reply. The scanner answers through
 * onActivityResult, whose parsed payment fields go to the payment confirmation screen with the
 * cached available balance.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ICallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.view.DialogLin;
import com.loopj.android.http.RequestParams;
import com.zxing.QrCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * 考拉钱包
 */
public class KaoLaQianBaoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_balance;
    /**
     * Available balance from the latest successful balance reply. It stays empty until the first
     * reply, and that empty value is what gets forwarded if a screen is opened earlier.
     */
    private String keYongJinE = "";
    /**
     * Total balance, forwarded only to the balance screen.
     */
    private String zongJinE = "";
    /**
     * Reused for each launched screen; it only carries the intent built just before startActivity.
     */
    private Intent mIntent;
    /**
     * Static, so it is shared by all instances and outlives this activity. It starts false and
     * only getMyMalance assigns it, so every gated action shows the password prompt until a reply
     * with flag "1" arrives.
     */
    public static boolean mimaOk = false;
    private TextView mTv_preFee;
    private LinearLayout mLl_preFee;
    /**
     * Prepaid tuition amount from the balance reply, shown through mTv_preFee.
     */
    private String mMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talretix_wallet);
        showView("钱包", View.VISIBLE, View.GONE, View.GONE);
        getImgShaiXuan().setImageResource(R.drawable.icon_data_setting);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        mTv_preFee = (TextView) findViewById(R.id.tv_pre_fee);
        mLl_preFee = (LinearLayout) findViewById(R.id.ll_pre_fee);
        findViewById(R.id.ll_wallet_chongzhi).setOnClickListener(this);
        findViewById(R.id.ll_wallet_yue).setOnClickListener(this);
        findViewById(R.id.ll_wallet_zhuanzhang).setOnClickListener(this);
        findViewById(R.id.ll_wallet_zhuanru).setOnClickListener(this);
        findViewById(R.id.ll_wallet_zhuanchu).setOnClickListener(this);
        findViewById(R.id.ll_wallet_saoyisao).setOnClickListener(this);
        findViewById(R.id.ll_jiaoyijilu).setOnClickListener(this);
        findViewById(R.id.ll_zhifuguanli).setOnClickListener(this);
        mLl_preFee.setOnClickListener(this);
        getImgShaiXuan().setOnClickListener(this);
    }

    /**
     * Overrides the base-class hook so the title bar takes the status-bar insets itself through
     * fitsSystemWindows.
     */
    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 87 is the request code given to startActivityForResult in the scan case of onClick, so
        // both numbers must stay the same. The scanner's text is read only when it parses as a
        // JSON object with an amount; other codes are ignored. Absent keys become empty strings
        // through optString.
        if (requestCode == 87 && resultCode == RESULT_OK) {// 扫一扫返回的数据
            String result = data.getStringExtra("result");
            LogUtils.i("result>>>    " + result);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    String studentId = object.optString("studentId");
                    String schoolId = object.optString("schoolId");
                    String corpCode = object.optString("corpCode");
                    String subject = object.optString("subject");
                    String sign = object.optString("sign");
                    String guardAccount = object.optString("guardAccount");
                    String chargeType = object.optString("chargeType");
                    // Locale.US keeps the decimal point a dot on every device; for example
                    // "money":"12.5" becomes "12.50", and "3" becomes "3.00".
                    String money = String.format(Locale.US, "%.2f", Double.parseDouble
                            (object.optString("money")));
                    Intent intent = new Intent(mContext, FuKuanQueRenActivity.class);
                    intent.putExtra("studentId", studentId);
                    intent.putExtra("money", money);
                    intent.putExtra("subject", subject);
                    intent.putExtra("sign", sign);
                    intent.putExtra("chargeType", chargeType);
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("guardAccount", guardAccount);
                    intent.putExtra("corpCode", corpCode);
                    // The confirmation screen gets whatever available balance the last balance
                    // reply gave, or an empty string if none has arrived yet.
                    intent.putExtra("keYongJinE", keYongJinE);
                    startActivity(intent);
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so after password setup or a transfer the flag and
        // both balances are fetched again.
        getMyMalance();
    }

    // 查询该用户此前是否绑定ERP帐号
    private void getErpStudentInfo(final int type) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        showProgressDialog("请求中...");
        LogUtil.i("获取erp学生信息列表>>>   " + CommLinUtils.URL_HUOQUERPXUESHENGXINXILIEBIAO +
                "?yongHuId=" + application.landUser.yongHuId);
        NetUtils.doPost(mContext, CommLinUtils
                .URL_HUOQUERPXUESHENGXINXILIEBIAO, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                try {
                    JSONObject obj_main = new JSONObject(json);
                    String code_main = obj_main.optString("code");
                    // The same not-registered text serves code "-4", shown in a one-button dialog
                    // whose callbacks do nothing, and every other code besides "1", shown as a
                    // toast.
                    String message = "抱歉！您的账号未在考拉ERP中登记！";
                    if ("1".equals(code_main)) {
                        if (type == 0) {//转入钱包
                            startActivity(new Intent(mContext, ErpZhuanRuQianBaoActivity.class)
                                    .putExtra("json", json));
                        } else if (type == 1) {//转出到erp账户
                            startActivity(new Intent(mContext, QianZhuanDaoErpActivity.class)
                                    .putExtra("json", json));
                        }
                    } else if ("-4".equals(code_main)) {
                        // The dialog title follows type: 0 gives the transfer-in title, anything
                        // else the transfer-out one.
                        DialogLin.showDialog(mContext, type == 0 ? "转入提示" : "转出提示",
                                message, false, true, DialogLin.BtnCount.ont, new NiftyDialogBuilder.OnNiftyDialogCallBack() {
                                    @Override
                                    public void onOk(String msg) {
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the progress dialog closes even when the body is
                // not valid JSON.
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                // A network failure only closes the progress dialog; the user gets no message.
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    /**
     * 获取当前用户余额
     */
    private void getMyMalance() {
        // Posts yongHuId to the balance endpoint. On code "1" it caches both balances and the
        // prepaid fee and refreshes mimaOk; any other code shows the server's message.
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        showProgressDialog();
        LogUtils.i("我的余额>>>  " + CommLinUtils.URL_WODEYUE + "?yongHuId=" + application
                .landUser.yongHuId);
        NetUtils.doPost(mContext, CommLinUtils.URL_WODEYUE, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String code = obj.optString("code");
                    String message = obj.optString("message");
                    if (code.equalsIgnoreCase("1")) {
                        keYongJinE = obj.optString("keYongJinE");
                        zongJinE = obj.optString("zongJinE");
                        mMoney = obj.optString("yuCunXueFei");
                        // The prepaid fee is shown with a ￥ prefix after remainPoint with 2 is
                        // applied to the raw string.
                        mTv_preFee.setText("￥" + StringFormatUtil.remainPoint(mMoney, 2));
                        String shouCiSheZhiZhiFuMiMaBiaoZhi = obj.optString
                                ("shouCiSheZhiZhiFuMiMaBiaoZhi");
                        // Any value other than "1", including a missing field, sets the flag back
                        // to false, so the gated actions return to the password prompt.
                        if ("1".equals(shouCiSheZhiZhiFuMiMaBiaoZhi)) {
                            mimaOk = true;
                        } else {
                            mimaOk = false;
                        }
                        // An empty available balance leaves the label showing its previous text
                        // instead of a bare ￥.
                        if (!TextUtils.isEmpty(keYongJinE)) {
                            tv_balance.setText("￥" + keYongJinE);
                        }
                    } else {
                        // Cached balances and the flag are left unchanged on a non-success code.
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // After the try/catch so the dialog also closes when parsing fails.
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Six actions share one gate: recharge, balance, transfer, ERP in, ERP out and scan. When
        // mimaOk is false they all show the same dialog, whose confirm opens SetPayPswActivity
        // with first=true and whose cancel does nothing. The prepaid-fee row, transaction history
        // and payment management open without the check, and ids with no case are ignored.
        switch (v.getId()) {
            case R.id.ll_wallet_chongzhi: // 充值
                if (mimaOk) {
                    startActivity(new Intent(this, ChongZhiActivity.class));
                } else {
                    creatDialog("首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            //跳转到设置支付密码
                            mIntent = new Intent(mContext, SetPayPswActivity.class);
                            mIntent.putExtra("first", true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.ll_wallet_yue: // 我的余额
                if (mimaOk) {
                    Intent intent = new Intent(mContext, BalanceActivity.class);
                    // Both amounts are the cached strings from the last balance reply, empty if
                    // none has arrived yet.
                    intent.putExtra("keYongJinE", keYongJinE);
                    intent.putExtra("zongJinE", zongJinE);
                    startActivity(intent);
                } else {
                    creatDialog("首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            //跳转到设置支付密码
                            mIntent = new Intent(mContext, SetPayPswActivity.class);
                            mIntent.putExtra("first", true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.ll_wallet_zhuanzhang: // 转账
                if (mimaOk) {
                    mIntent = new Intent(mContext, ZhuanZhangActivity.class);
                    // The transfer screen gets the cached available balance, the same value shown
                    // in tv_balance.
                    mIntent.putExtra("keYongJinE", keYongJinE);
                    startActivity(mIntent);
                } else {
                    creatDialog("首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            //跳转到设置支付密码
                            mIntent = new Intent(mContext, SetPayPswActivity.class);
                            mIntent.putExtra("first", true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.ll_pre_fee:
                // Opens without the password check through the base-class overload that takes a
                // class.
                startActivity(InstitutionalFigureActivity.class);
                break;
            case R.id.ll_wallet_zhuanru:// 从ERP转入考拉
                if (mimaOk) {
                    // Type 0 makes the ERP lookup open the transfer-into-wallet screen on success.
                    getErpStudentInfo(0);
                } else {
                    creatDialog("首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            //跳转到设置支付密码
                            mIntent = new Intent(mContext, SetPayPswActivity.class);
                            mIntent.putExtra("first", true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.ll_wallet_zhuanchu: // 钱转到ERP
                if (mimaOk) {
                    // Type 1 makes the ERP lookup open the transfer-out-to-ERP screen on success.
                    getErpStudentInfo(1);
                } else {
                    creatDialog("首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            //跳转到设置支付密码
                            mIntent = new Intent(mContext, SetPayPswActivity.class);
                            mIntent.putExtra("first", true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.ll_wallet_saoyisao://扫一扫
                if (mimaOk) {
                    mIntent = new Intent(mContext, QrCodeActivity.class);
                    // The scanner is started for a result with type 1 as its only extra; its reply
                    // returns to onActivityResult.
                    mIntent.putExtra("type", 1);
                    startActivityForResult(mIntent, 87);
                } else {
                    creatDialog("首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            //跳转到设置支付密码
                            mIntent = new Intent(mContext, SetPayPswActivity.class);
                            mIntent.putExtra("first", true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.ll_jiaoyijilu://交易记录
                // Transaction history and payment management below open regardless of mimaOk.
                startActivity(new Intent(mContext, JiaoYiJiLuActivity.class));
                break;
            case R.id.ll_zhifuguanli://支付管理
                startActivity(new Intent(mContext, PayManagerActivity.class));
                break;
        }
    }
}
