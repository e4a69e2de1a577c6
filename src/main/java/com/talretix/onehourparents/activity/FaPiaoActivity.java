/*
 * Collects the details for an invoice request (title, amount, mailing street address, recipient
 * and phone) and posts them to the server. onCreate binds the five inputs, the location row and
 * the history link, and onClick sends all three taps to their handlers. onResume refills the three
 * location labels from the SharedPreferences keys "fapiao_sheng", "fapiao_shi" and "fapiao_xian"
 * each time the screen comes back to the front. PostDataToNet checks the fields in order and then
 * posts them; the posted body carries the user id and the five text fields, not the location
 * labels.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 开票的界面
 */
public class FaPiaoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read again on each submit, so whatever is typed at the moment of the tap is what gets
     * validated and sent.
     */
    private EditText editext_taitou;
    private EditText editext_jine;
    private EditText editext_dizhi_jiedao;
    private EditText editext_shoujianren;
    private EditText editext_phone;

    /**
     * 发票抬头
     */
    String faPiaoTaiTou;
    /**
     * 发票金额
     */
    String faPiaoJingE;
    /**
     * 邮寄地址
     */
    String youJiDiZhi;
    /**
     * 收件人
     */
    String shouJianRen;
    /**
     * 联系电话
     */
    String lianXiDianHua;

    /**
     * Tapping this row opens the region picker; the three labels below show the values last stored
     * under the fapiao keys.
     */
    private RelativeLayout rela_location;
    private TextView text_location;
    private TextView text_location2;
    private TextView text_location3;


    /**
     * Kept as a field but only set and used by the region-row click.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiao);
        showView("发票工具", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        // The submit button, the location row and the history text all share this activity as
        // listener and are told apart by view id in onClick.
        findViewById(R.id.btn_tijiao).setOnClickListener(this);
        editext_taitou = (EditText) findViewById(R.id.editext_taitou);
        editext_jine = (EditText) findViewById(R.id.editext_jine);
        editext_dizhi_jiedao = (EditText) findViewById(R.id.editext_dizhi_jiedao);
        editext_shoujianren = (EditText) findViewById(R.id.editext_shoujianren);
        editext_phone = (EditText) findViewById(R.id.editext_phone);
        rela_location = (RelativeLayout) findViewById(R.id.rela_location);
        rela_location.setOnClickListener(this);
        text_location = (TextView) findViewById(R.id.text_location);
        text_location2 = (TextView) findViewById(R.id.text_location2);
        text_location3 = (TextView) findViewById(R.id.text_location3);
        findViewById(R.id.text_jilv).setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        //根布局设置fitsSystemWindows属性，此属性影响正常布局，内容会忽略顶部而布局在顶部
        line_title.setFitsSystemWindows(true);
    }


    /**
     * Ids not listed here fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_jilv:
                // 开票历史
                startActivity(KaiPiaoLiShiActivity.class);
                break;
            case R.id.rela_location:
                // 城市选择
                intent = new Intent(mContext, Select_ShengActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_tijiao:
                // 提交发票数据
                PostDataToNet();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A key that was never stored yields the default "", so the matching label is left blank.
        String sheng = SharedPreferencesUtils.getString(mContext, "fapiao_sheng", "");
        String shi = SharedPreferencesUtils.getString(mContext, "fapiao_shi", "");
        String xian = SharedPreferencesUtils.getString(mContext, "fapiao_xian", "");

        text_location.setText(sheng);
        text_location2.setText(shi);
        text_location3.setText(xian);
    }

    /**
     * Trims each field, then checks them in a fixed order: title, amount, address, recipient,
     * phone. The first empty one shows its own toast and stops, so no request is sent. For
     * example, a title of "ABC" with an amount of "   " trims to "" and shows "请填写金额". Only when
     * all five are non-empty is the form posted. The amount is sent exactly as the trimmed text
     * the user typed.
     */
    private void PostDataToNet() {
        faPiaoTaiTou = editext_taitou.getText().toString().trim();
        faPiaoJingE = editext_jine.getText().toString().trim();
        youJiDiZhi = editext_dizhi_jiedao.getText().toString().trim();
        shouJianRen = editext_shoujianren.getText().toString().trim();
        lianXiDianHua = editext_phone.getText().toString().trim();
        /**
         * 发票抬头
         */
        if (TextUtils.isEmpty(faPiaoTaiTou)) {
            showToast("请填写发票抬头");
        }
        /**
         * 发票金额
         */
        else if (TextUtils.isEmpty(faPiaoJingE)) {
            showToast("请填写金额");
        }
        /**
         * 邮寄地址
         */
        else if (TextUtils.isEmpty(youJiDiZhi)) {
            showToast("请填写地址");
        }
        /**
         * 收件人
         */
        else if (TextUtils.isEmpty(shouJianRen)) {
            showToast("请填写收件人");
        }
        /**
         * 联系电话
         */
        else if (TextUtils.isEmpty(lianXiDianHua)) {
            showToast("请填写联系电话");
        } else {

            // The progress dialog is closed in both the success and the failure callbacks, so no
            // path leaves it showing.
            showProgressDialog();
            RequestParams params = new RequestParams();
            // The user id comes from application.landUser; the other five values are sent under
            // the server's field names.
            params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
            params.addBodyParameter("faPiaoTaiTou", faPiaoTaiTou);
            params.addBodyParameter("faPiaoJingE", faPiaoJingE);
            params.addBodyParameter("youJiDiZhi", youJiDiZhi);
            params.addBodyParameter("shouJianRen", shouJianRen);
            params.addBodyParameter("lianXiDianHua", lianXiDianHua);

            application.doPost(CommLinUtils.URL_FAPIAOKAIJU, params,
                    new DemoApplication.httpCallBack() {

                        @Override
                        public void onSuccess(ResponseInfo<String> arg0) {
                            dismissProgressDialog();
                            LogUtils.i("返回发票的数据:" + arg0.result);

                            LandBean landBean = GsonUtils.json2Bean(arg0.result, LandBean.class);
                            // Only code "1" counts as success: the screen shows a toast and
                            // closes. Any other code shows a failure toast and keeps the form
                            // filled, so the user can submit again.
                            if (landBean.code.equals("1")) {
                                showToast("开票成功");
                                finish();
                            } else {
                                showToast("开票失败");
                            }
                        }

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                            // On a network failure only the dialog is closed; no message is shown
                            // and the entered data stays in place.
                            dismissProgressDialog();
                        }
                    });
        }
    }

}
