/*
 * Shows a screen titled 历史回放 with a 确定 action button whose clicks reach onClick, which currently
 * does nothing.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

public class HistoryCameraActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_camera_layout);
        showView("历史回放", View.VISIBLE, View.GONE, View.GONE);
        // The action button reports to this activity's onClick, whose body is empty.
        setActionView("确定",this);
    }
}
