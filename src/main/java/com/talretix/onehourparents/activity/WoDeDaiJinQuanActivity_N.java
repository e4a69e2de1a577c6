/*
 * Hosts three coupon lists behind three tabs in one container and keeps one of them visible.
 * fragments[i] belongs to tabs[i]. onCreate first looks up each fragment by its tag "coupon"+i, so
 * fragments the fragment manager restored are reused rather than added twice, then selects tab 0.
 * xuanZe hides the others, then shows or creates the chosen one in a single transaction, and
 * recolours the tabs.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.fragment.CouponAbleFragment;
import com.talretix.onehourparents.fragment.CouponTimeoutFragment;
import com.talretix.onehourparents.fragment.CouponUseFragment;

/**
 * 我的代金券: tabs 可使用 / 已使用 / 已过期, one Coupon*Fragment each, each made when first shown.
 */
public class WoDeDaiJinQuanActivity_N extends BaseActivity implements View.OnClickListener {

	private TextView[] tabs;
	private Fragment[] fragments = new Fragment[3];
	/**
	 * Index of the shown tab; it starts at -1 so the first xuanZe(0) is not skipped by the
	 * same-tab check.
	 */
	private int dangQian = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_daijinquan_n);
		showView("我的代金券", View.VISIBLE, View.GONE, View.GONE);
		tabs = new TextView[] { (TextView) findViewById(R.id.tv_quan_keyong), (TextView) findViewById(R.id.tv_quan_yishiyong),
				(TextView) findViewById(R.id.tv_quan_yiguoqi) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		for (int i = 0; i < fragments.length; i++) {
			// Tags must match the ones added in xuanZe; a null entry means that tab's fragment is
			// created on first use.
			fragments[i] = getSupportFragmentManager().findFragmentByTag("coupon" + i);
		}
		xuanZe(0);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				xuanZe(i);
			}
		}
	}

	private void xuanZe(int index) {
		if (index == dangQian) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i != index && fragments[i] != null) {
				ft.hide(fragments[i]);
			}
		}
		if (fragments[index] == null) {
			// Index 0 is usable, 1 is used and 2 is expired, matching the tab order built in
			// onCreate.
			fragments[index] = index == 0 ? CouponAbleFragment.getInstance()
					: index == 1 ? CouponUseFragment.getInstance() : CouponTimeoutFragment.getInstance();
			// The tag is what lets onCreate find this fragment again after the activity is
			// recreated.
			ft.add(R.id.fl_wode_daijinquan, fragments[index], "coupon" + index);
		} else {
			ft.show(fragments[index]);
		}
		ft.commit();
		dangQian = index;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == index ? R.color.main_green : R.color.low_gray));
		}
	}
}
