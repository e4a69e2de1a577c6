/*
 * Shows the activity_integral_what layout under the title "积分规则", binding it with ButterKnife
 * before the title is set, and makes the title bar fit system windows so it sits below the status
 * bar.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

public class IntegralWhatActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_what);
        ButterKnife.bind(this);
        showView("积分规则", View.VISIBLE, View.GONE, View.GONE);
    }
    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }
}
