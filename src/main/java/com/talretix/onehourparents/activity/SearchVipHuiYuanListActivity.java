/*
 * Shows the VIP member search screen from its layout; rather than coloring the status bar, it lets
 * the title bar container fit system windows.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

public class SearchVipHuiYuanListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_vip_huiyuan_list);
	}

	@Override
	protected void setStatusBar() {
		findViewById(R.id.ll_title_vip_search).setFitsSystemWindows(true);
	}
	
}
