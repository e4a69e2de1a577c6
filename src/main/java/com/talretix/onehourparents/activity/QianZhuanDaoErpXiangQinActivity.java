/*
 * Shows the outcome of a wallet-to-ERP transfer from four intent extras: school name, note,
 * transferred amount, and the new ERP balance computed by the caller. Confirming returns
 * RESULT_OK, which makes the caller close too, and this screen finishes once the WaitDialog calls
 * onFinish.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.WaitDialog;

/**
 *  钱包转到erp 成功页面
 */
public class QianZhuanDaoErpXiangQinActivity extends BaseActivity implements View.OnClickListener , WaitDialog.OnFinishListener{

    private TextView tv_agency_detail;
    private TextView tv_school_name;
    private TextView tv_erp_yue;
    private TextView tv_beizhu;
    private TextView tv_money;
    private Button btn_sure;
    private String schoolName;
    private String erpYuE;
    private String beiZhu;
    private String balance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_money_to_erp_detail);

        showView("转到账户ERP", View.VISIBLE, View.GONE, View.GONE);
        tv_agency_detail = (TextView) findViewById(R.id.tv_agency_detail);
        tv_agency_detail.setVisibility(View.GONE);
        tv_school_name = (TextView) findViewById(R.id.tv_school_name);
        tv_erp_yue = (TextView) findViewById(R.id.tv_erp_yue);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        tv_money = (TextView) findViewById(R.id.tv_money);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        schoolName = getIntent().getStringExtra("schoolName");
        erpYuE = getIntent().getStringExtra("erpYuE");
        beiZhu = getIntent().getStringExtra("beiZhu");
        balance = getIntent().getStringExtra("balance");
        tv_school_name.setText("所在校区:  "+ schoolName);
        tv_beizhu.setText("备注说明:  "+ beiZhu);
        // The amount is reformatted to two decimals only if present. erpYuE below has no such
        // check and must come from the caller; e.g. "42.5" shows as ¥42.50 in red through the HTML
        // font tag.
        if (!TextUtils.isEmpty(balance)) {
            tv_money.setText("￥" + String.format("%.2f", Double.parseDouble(balance)));

        }
        Spanned spanned = Html.fromHtml("ERP余额:  " + "<font color=#ff3c2d>" + "¥" + String.format("%.2f", Double.parseDouble(erpYuE)) + "</font>");
        tv_erp_yue.setText(spanned);
    }

    @Override
    protected void setStatusBar() {
        //  给根布局设置上padding,系统会自动预留出状态栏的位置，为状态栏的高度
        line_title.setFitsSystemWindows(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The result is set first so the caller sees RESULT_OK. Closing this screen waits
                // for the WaitDialog callback in onFinish.
                setResult(RESULT_OK);
                WaitDialog mDialog = new WaitDialog(mContext);
                mDialog.setOnFinishListener(this);
                break;
        }
    }

    @Override
    public void onFinish() {
        finish();
    }
}
