/*
 * Shows a session's reviews in up to two pages that share one container and are switched by two
 * tab labels, and offers a jump to the full review list. onCreate reads the ids and then calls
 * showTab, which builds a page fragment or reuses an existing one. showTab also records the
 * visible page in step, and the title-bar action passes step on so the full list can open on the
 * matching kind of review.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.fragment.KeCiKeChengPingJiaDetailFragment;
import com.talretix.onehourparents.fragment.KeCiKeTangPingJiaDetailFragment;

/**
 * 课次评价详情：课程（老师）评价和课堂评价两页（extras pingJiaLaoShiId、pingJiaKeTangId；
 * 没有课堂评价时只有第一页）。标题栏“所有评价”打开 SuoYouPingJiaActivity（laoShiId、keTangId）。
 */
public class KeCiPingJiaDetailActivity extends BaseActivity implements View.OnClickListener {
	/** Read by KeCiPingJiaDetailItemFragment. */
	public String pingJiaLaoShiId;
	public String pingJiaKeTangId;

	private String laoShiId;
	private String keTangId;
	/**
	 * The page currently shown, 1 or 2; it starts at 1 and every showTab call updates it.
	 */
	private int step = 1;
	private TextView tv_tab_kecheng;
	private TextView tv_tab_ketang;
	private Fragment keChengFragment;
	private Fragment keTangFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keci_pingjia_detail_tabs);
		showView("评价详情", View.VISIBLE, View.GONE, View.GONE);
		pingJiaLaoShiId = getIntent().getStringExtra("pingJiaLaoShiId");
		pingJiaKeTangId = getIntent().getStringExtra("pingJiaKeTangId");
		laoShiId = getIntent().getStringExtra("laoShiId");
		keTangId = getIntent().getStringExtra("keTangId");

		setActionView("所有评价", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SuoYouPingJiaActivity.class);
				intent.putExtra("laoShiId", laoShiId);
				// An empty or missing classroom id is sent as "" rather than null.
				intent.putExtra("keTangId", TextUtils.isEmpty(keTangId) ? "" : keTangId);
				intent.putExtra("step", step);
				startActivity(intent);
			}
		});

		LinearLayout ll_pingjia_tabs = (LinearLayout) findViewById(R.id.ll_keci_pingjia_tabs);
		tv_tab_kecheng = (TextView) findViewById(R.id.tv_keci_tab_kecheng);
		tv_tab_ketang = (TextView) findViewById(R.id.tv_keci_tab_ketang);
		tv_tab_kecheng.setOnClickListener(this);
		tv_tab_ketang.setOnClickListener(this);
		if (TextUtils.isEmpty(pingJiaKeTangId)) {
			// Without a classroom review id the tab row is hidden, so only page 1 can ever be
			// shown.
			ll_pingjia_tabs.setVisibility(View.GONE);
		}
		// After recreation the manager has already re-added the pages under these tags; picking
		// them up here keeps showTab from adding duplicates.
		keChengFragment = getSupportFragmentManager().findFragmentByTag("kecheng");
		keTangFragment = getSupportFragmentManager().findFragmentByTag("ketang");
		showTab(1);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_keci_tab_kecheng:
				showTab(1);
				break;
			case R.id.tv_keci_tab_ketang:
				showTab(2);
				break;
		}
	}

	/** 1 课程评价，2 课堂评价; each page is made once and kept. */
	private void showTab(int index) {
		// Both labels are recolored on each call, so exactly one of them shows the selected green.
		step = index;
		tv_tab_kecheng.setTextColor(getResources().getColor(index == 1 ? R.color.main_green : R.color.low_gray));
		tv_tab_ketang.setTextColor(getResources().getColor(index == 2 ? R.color.main_green : R.color.low_gray));
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (index == 1) {
			// The first visit creates the page and adds it under its tag; later visits only show
			// it, so it keeps whatever it has loaded.
			if (keChengFragment == null) {
				keChengFragment = new KeCiKeChengPingJiaDetailFragment();
				ft.add(R.id.fl_keci_pingjia_content, keChengFragment, "kecheng");
			}
			ft.show(keChengFragment);
			// The other page may not exist yet, so it is hidden only when present.
			if (keTangFragment != null) {
				ft.hide(keTangFragment);
			}
		} else {
			if (keTangFragment == null) {
				keTangFragment = new KeCiKeTangPingJiaDetailFragment();
				ft.add(R.id.fl_keci_pingjia_content, keTangFragment, "ketang");
			}
			ft.show(keTangFragment);
			if (keChengFragment != null) {
				ft.hide(keChengFragment);
			}
		}
		ft.commit();
	}
}
