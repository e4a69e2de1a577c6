/*
 * Shows one of two fragments in fl_coupon_use, with a tab row to switch between them. The teacher
 * fragment is added when the screen is created. The exchange fragment is only created on the first
 * click of its tab and is hidden or shown after that. Both fragments are tagged, so after a
 * recreation the fragment manager's existing instances are found and reused instead of being added
 * again. Subclasses change which fragments are used and whether the tab row appears by overriding
 * keDuiHuan and the two factory methods, which read the protected fields filled from the intent.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.fragment.ConvertFragment;
import com.talretix.onehourparents.fragment.FamousTeachersFragment;

/**
 * 使用代金券 (classroom voucher): pick a teacher of the classroom (FamousTeachersFragment); a
 * general voucher (leiXing 0) can also be exchanged into a child's institution account
 * (ConvertFragment, tab 兑换到机构).
 */
public class CouponUse_NorActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Protected so subclass factory methods can read them; they are set in onCreate before any
	 * fragment is built.
	 */
	protected String keTangId;
	protected String keTangDaiJinQuanId;
	protected String yongHuDaiJinQuanId;
	protected int leiXing;
	protected double mianTiaoJian;
	protected double mianZhi;

	private TextView tv_coupon_laoshi;
	private TextView tv_coupon_duihuan;
	private Fragment laoShiFragment;
	private Fragment duiHuanFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_use_n);
		showView("使用代金券", View.VISIBLE, View.GONE, View.GONE);
		keTangId = getIntent().getStringExtra("keTangId");
		keTangDaiJinQuanId = getIntent().getStringExtra("keTangDaiJinQuanId");
		yongHuDaiJinQuanId = getIntent().getStringExtra("yongHuDaiJinQuanId");
		leiXing = getIntent().getIntExtra("leiXing", 0);
		// Missing extras default to 0.
		mianTiaoJian = getIntent().getDoubleExtra("mianTiaoJian", 0);
		mianZhi = getIntent().getDoubleExtra("mianZhi", 0);

		tv_coupon_laoshi = (TextView) findViewById(R.id.tv_coupon_laoshi);
		tv_coupon_duihuan = (TextView) findViewById(R.id.tv_coupon_duihuan);
		tv_coupon_laoshi.setOnClickListener(this);
		tv_coupon_duihuan.setOnClickListener(this);
		// Without the tab row there is no way to reach the exchange fragment, so only the teacher
		// list is ever shown.
		if (!keDuiHuan()) {
			findViewById(R.id.ll_coupon_tab).setVisibility(View.GONE);
		}
		// After a configuration change the fragment manager restores the fragments under these
		// tags, and reusing them avoids stacking a second copy in the container.
		laoShiFragment = getSupportFragmentManager().findFragmentByTag("laoShi");
		duiHuanFragment = getSupportFragmentManager().findFragmentByTag("duiHuan");
		if (laoShiFragment == null) {
			laoShiFragment = newLaoShiFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fl_coupon_use, laoShiFragment, "laoShi").commit();
		}
		// The teacher tab is highlighted unless a restored exchange fragment is the visible one.
		setTab(duiHuanFragment == null || duiHuanFragment.isHidden());
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	/** Only a general voucher goes into an institution account. */
	protected boolean keDuiHuan() {
		return leiXing == 0;
	}

	protected Fragment newLaoShiFragment() {
		return FamousTeachersFragment.getInstance(keTangId, keTangDaiJinQuanId, yongHuDaiJinQuanId, leiXing, mianTiaoJian, mianZhi);
	}

	protected Fragment newDuiHuanFragment() {
		return ConvertFragment.getInstance(keTangId, keTangDaiJinQuanId, yongHuDaiJinQuanId, mianZhi, "", "", "");
	}

	@Override
	public void onClick(View v) {
		// Any click other than the teacher tab is treated as the exchange tab.
		boolean laoShi = v.getId() == R.id.tv_coupon_laoshi;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (laoShi) {
			if (duiHuanFragment != null) {
				ft.hide(duiHuanFragment);
			}
			ft.show(laoShiFragment);
		} else {
			ft.hide(laoShiFragment);
			// The exchange fragment is built once and then only shown or hidden, so its state
			// survives tab switches.
			if (duiHuanFragment == null) {
				duiHuanFragment = newDuiHuanFragment();
				ft.add(R.id.fl_coupon_use, duiHuanFragment, "duiHuan");
			} else {
				ft.show(duiHuanFragment);
			}
		}
		ft.commit();
		setTab(laoShi);
	}

	/**
	 * Colours the selected tab main_green and the other low_gray; true means the teacher tab is
	 * selected.
	 */
	private void setTab(boolean laoShi) {
		int xuanZhong = getResources().getColor(R.color.main_green);
		int weiXuan = getResources().getColor(R.color.low_gray);
		tv_coupon_laoshi.setTextColor(laoShi ? xuanZhong : weiXuan);
		tv_coupon_duihuan.setTextColor(laoShi ? weiXuan : xuanZhong);
	}
}
