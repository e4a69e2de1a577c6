/*
 * Displays one transaction's amount, type, time, number and note, all taken from string extras of
 * the launching intent. Its button opens the phone dialer with the customer-service number from
 * resources.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

public class JiaoYiDetailsActivity extends BaseActivity {
    /**
     * 交易详情界面
     */
    private TextView tv_jinqian;
    private TextView tv_foods;
    private TextView tv_time;
    private TextView tv_number;
    private TextView tv_beizhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyi_details);
        showView("交易详情", View.VISIBLE, View.GONE, View.GONE);

        tv_jinqian = (TextView) findViewById(R.id.tv_jinqian);
        tv_foods = (TextView) findViewById(R.id.tv_foods);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);

        // ACTION_DIAL only fills in the dialer with the number; the user still has to place the
        // call.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        "android.intent.action.DIAL",
                        Uri.parse("tel:" + getResources().getString(R.string.keFuHaoMa)));
                startActivity(intent);
            }
        });

        Intent inentExtra = getIntent();
        // The amount is shown with a yuan sign in front; a missing extra shows as "￥null" because
        // of string concatenation.
        tv_jinqian.setText("￥" + inentExtra.getStringExtra("jinQian"));
        tv_foods.setText(inentExtra.getStringExtra("caoZuoLeiXingStr"));
        tv_time.setText(inentExtra.getStringExtra("caoZuoRiQiStr"));
        tv_number.setText(inentExtra.getStringExtra("jiaoYiHao"));
        // The note comes from the "shuoMing" extra and is displayed as given.
        tv_beizhu.setText(inentExtra.getStringExtra("shuoMing"));
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }
}
