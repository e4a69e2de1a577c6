/*
 * Order confirmation screen, which for now only loads its layout and sets the title text "确认订单".
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

public class TgConfirmOrderActivity extends BaseActivity {

    private static final String TAG = "TgConfirmOrderActivity";

    /**
     * Makes the title bar fit the system windows so it sits below the status bar.
     */
    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_confirm_order);
        initView();
    }

    private void initView() {
        text_title.setText("确认订单");
    }
}
