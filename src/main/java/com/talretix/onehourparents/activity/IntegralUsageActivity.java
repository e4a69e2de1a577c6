/*
 * Shows the points-usage layout under the title "积分规则" without loading any data, and makes the
 * title bar fit system windows so it sits below the status bar.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

/**
 * 积分用途
 * */

public class IntegralUsageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_usage);
        showView("积分规则", View.VISIBLE, View.GONE, View.GONE);
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }
}
