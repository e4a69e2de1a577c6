/*
 * Holds two review pages, KeChengPingJiaFragment and KeTangPingJiaFragment, in one container and
 * switches them with two tab labels; both fragments read laoShiId and keTangId from the public
 * fields here. showTab creates a page the first time it is needed, adds it with a tag, shows it
 * and hides the other page. In onCreate, fragments the FragmentManager restored are picked up by
 * tag, so recreation does not add duplicate pages.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.fragment.KeChengPingJiaFragment;
import com.talretix.onehourparents.fragment.KeTangPingJiaFragment;

/**
 * 所有评价：老师的课程评价（KeChengPingJiaFragment，按 laoShiId）和课堂评价
 * （KeTangPingJiaFragment，按 keTangId）两页；没有 keTangId 时只有课程评价。extra "step" 为 2 时
 * 先打开课堂评价。
 */
public class SuoYouPingJiaActivity extends BaseActivity implements View.OnClickListener {
	/** Read by KeChengPingJiaFragment and KeTangPingJiaFragment. */
	public String laoShiId;
	/**
	 * Set in onCreate before showTab adds any fragment, so the fragments find both fields filled.
	 */
	public String keTangId;

	private TextView tv_tab_kecheng;
	private TextView tv_tab_ketang;
	private Fragment keChengFragment;
	private Fragment keTangFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suoyou_pingjia_tabs);
		showView("所有评价", View.VISIBLE, View.GONE, View.GONE);
		laoShiId = getIntent().getStringExtra("laoShiId");
		keTangId = getIntent().getStringExtra("keTangId");
		// Null on first start; after recreation these hold the restored fragments, so showTab
		// reuses them instead of adding new ones.
		keChengFragment = getSupportFragmentManager().findFragmentByTag("kecheng");
		keTangFragment = getSupportFragmentManager().findFragmentByTag("ketang");

		LinearLayout ll_pingjia_tabs = (LinearLayout) findViewById(R.id.ll_pingjia_tabs);
		tv_tab_kecheng = (TextView) findViewById(R.id.tv_tab_kecheng);
		tv_tab_ketang = (TextView) findViewById(R.id.tv_tab_ketang);
		tv_tab_kecheng.setOnClickListener(this);
		tv_tab_ketang.setOnClickListener(this);

		// Without a keTangId the tab row is hidden and only the course page is ever shown.
		if (TextUtils.isEmpty(keTangId)) {
			ll_pingjia_tabs.setVisibility(View.GONE);
			showTab(0);
		} else {
			// A missing "step" defaults to 1, which opens page 0. Only 2 opens page 1; any other
			// value opens page 0.
			showTab(getIntent().getIntExtra("step", 1) == 2 ? 1 : 0);
		}
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_tab_kecheng:
				showTab(0);
				break;
			case R.id.tv_tab_ketang:
				showTab(1);
				break;
		}
	}

	/** 0 课程评价，1 课堂评价; each page is made once and kept. */
	private void showTab(int index) {
		tv_tab_kecheng.setSelected(index == 0);
		tv_tab_ketang.setSelected(index == 1);
		// The selected tab's text turns main_green and the other turns low_gray.
		tv_tab_kecheng.setTextColor(getResources().getColor(index == 0 ? R.color.main_green : R.color.low_gray));
		tv_tab_ketang.setTextColor(getResources().getColor(index == 1 ? R.color.main_green : R.color.low_gray));
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (index == 0) {
			if (keChengFragment == null) {
				keChengFragment = new KeChengPingJiaFragment();
				ft.add(R.id.fl_pingjia_content, keChengFragment, "kecheng");
			}
			ft.show(keChengFragment);
			// The other page may not exist yet, so it is hidden only when it does.
			if (keTangFragment != null) {
				ft.hide(keTangFragment);
			}
		} else {
			if (keTangFragment == null) {
				keTangFragment = new KeTangPingJiaFragment();
				ft.add(R.id.fl_pingjia_content, keTangFragment, "ketang");
			}
			ft.show(keTangFragment);
			if (keChengFragment != null) {
				ft.hide(keChengFragment);
			}
		}
		ft.commit();
	}
}
