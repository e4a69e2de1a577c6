package com.talretix.onehourparents.activity;

import android.support.v4.app.Fragment;

import com.talretix.onehourparents.fragment.ConvertFragment;
import com.talretix.onehourparents.fragment.Teachers_VipFragment;

/**
 * 使用会员代金券: the VIP teachers (Teachers_VipFragment), or an exchange into the account of the
 * voucher's ERP institution (erpJiGouId) and teaching point (erpJiaoXueDianId).
 */
public class CouponUse_VipActivity extends CouponUse_NorActivity {

	@Override
	protected boolean keDuiHuan() {
		return true;
	}

	@Override
	protected Fragment newLaoShiFragment() {
		return Teachers_VipFragment.getInstance(keTangDaiJinQuanId, yongHuDaiJinQuanId, leiXing, mianTiaoJian, mianZhi);
	}

	@Override
	protected Fragment newDuiHuanFragment() {
		return ConvertFragment.getInstance(keTangId, keTangDaiJinQuanId, yongHuDaiJinQuanId, mianZhi,
				getIntent().getStringExtra("erpJiaoXueDianId"), getIntent().getStringExtra("erpJiGouId"), "");
	}
}
