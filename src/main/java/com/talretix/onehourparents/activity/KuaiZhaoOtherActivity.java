/*
 * Books a lesson package by count rather than by dated sessions. The user steps the number of
 * sessions and the hours per session, and showCount redraws the count, hours and price after each
 * change. onCreate decides the teaching mode and, for home visits, where the address comes from.
 * next checks the price and the address, then passes everything to QueRenOrderActivity; only home
 * visits also get one session entry per lesson.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.KuaiZhaoKeCiBean;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * 约课（老师上门 0、学生上门 1、视频辅导 3，或在精选课堂 keTangId 上课）：选课次数和每次课时，
 * 写上课需求，下一步到确认订单（QueRenOrderActivity）。上门课的每个课次带上课地址：老师上门为
 * 家长常用地址，学生上门为老师授课地址。
 */
public class KuaiZhaoOtherActivity extends BaseActivity implements View.OnClickListener {
	/** 每次课时的可选值 */
	private static final String[] KESHI = {"1.0", "1.5", "2.0", "2.5", "3.0"};

	private TextView tv_kuaizhao_keci;
	private TextView tv_kuaizhao_keshi;
	private TextView tv_kuaizhao_zongjia;
	private EditText et_kuaizhao_miaoshu;

	private String laoshiId, xianShiMing, keChengDanJia, dingDanId, shouKeLeiXing, keTangId, changDiMing;
	private String keTangDaiJinQuanId, yongHuDaiJinQuanId;
	private int xueDuan, nianJi, xueKe, leiXing;
	private double mianTiaoJian, mianZhi;
	private boolean isVipPay;
	/** 上课地址及经纬度（上门课） */
	private String diZhi, diZhiJingDu, diZhiWeiDu;
	/**
	 * Kept at 1 or more by the minus button; the plus button sets no upper bound.
	 */
	private int keCi = 1;
	/**
	 * Index into KESHI, kept within 0..4; starting at 2 means 2.0 hours per session.
	 */
	private int keShiIndex = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaizhao_other);
		showView("约课", View.VISIBLE, View.GONE, View.GONE);
		Intent intent = getIntent();
		laoshiId = intent.getStringExtra("laoshiID");
		xianShiMing = intent.getStringExtra("xianShiMing");
		xueDuan = intent.getIntExtra("xueDuan", 0);
		nianJi = intent.getIntExtra("nianJi", 0);
		xueKe = intent.getIntExtra("xueKe", 0);
		keChengDanJia = intent.getStringExtra("keChengDanJia");
		dingDanId = intent.getStringExtra("dingDanId");
		shouKeLeiXing = intent.getStringExtra("shouKeLeiXing");
		keTangId = intent.getStringExtra("keTangId");
		changDiMing = intent.getStringExtra("changDiMing");
		keTangDaiJinQuanId = intent.getStringExtra("keTangDaiJinQuanId");
		yongHuDaiJinQuanId = intent.getStringExtra("yongHuDaiJinQuanId");
		leiXing = intent.getIntExtra("leiXing", 0);
		mianTiaoJian = intent.getDoubleExtra("mianTiaoJian", 0);
		mianZhi = intent.getDoubleExtra("mianZhi", 0);
		isVipPay = intent.getBooleanExtra("isVipPay", false);

		String fangShi;
		// A classroom id outranks shouKeLeiXing: when one is set, the mode is classroom and the
		// address is the venue name, whatever the type says.
		if (!TextUtils.isEmpty(keTangId)) {
			fangShi = "认证课堂";
			diZhi = changDiMing;
		} else if ("0".equals(shouKeLeiXing)) {
			fangShi = "老师上门";
			diZhi = intent.getStringExtra("jiaZhangChangYongDiZhi");
			diZhiJingDu = intent.getStringExtra("jiaZhangChangYongDiZhiJingDu");
			diZhiWeiDu = intent.getStringExtra("jiaZhangChangYongDiZhiWeiDu");
		} else if ("1".equals(shouKeLeiXing)) {
			fangShi = "学生上门";
			diZhi = intent.getStringExtra("laoShiShouKeDiZhi");
			diZhiJingDu = intent.getStringExtra("laoShiShouKeDiZhiJingDu");
			diZhiWeiDu = intent.getStringExtra("laoShiShouKeDiZhiWeiDu");
		} else {
			fangShi = "视频辅导";
		}

		((TextView) findViewById(R.id.tv_kuaizhao_laoshi)).setText("上课老师: " + (xianShiMing == null ? "" : xianShiMing));
		((TextView) findViewById(R.id.tv_kuaizhao_kemu)).setText(NianJiXueKeUtil.xueDuan(xueDuan + "")
				+ NianJiXueKeUtil.nianJi(nianJi + "") + NianJiXueKeUtil.xueKe(xueKe + ""));
		((TextView) findViewById(R.id.tv_kuaizhao_fangshi)).setText("授课方式: " + fangShi);
		((TextView) findViewById(R.id.tv_kuaizhao_danjia)).setText("￥" + keChengDanJia + "/课时");
		TextView tv_kuaizhao_dizhi = (TextView) findViewById(R.id.tv_kuaizhao_dizhi);
		// Video lessons hide the address line; the other modes show 未设置 when no address was
		// passed.
		if ("视频辅导".equals(fangShi)) {
			tv_kuaizhao_dizhi.setVisibility(View.GONE);
		} else {
			tv_kuaizhao_dizhi.setText("上课地址: " + (TextUtils.isEmpty(diZhi) ? "未设置" : diZhi));
		}
		tv_kuaizhao_keci = (TextView) findViewById(R.id.tv_kuaizhao_keci);
		tv_kuaizhao_keshi = (TextView) findViewById(R.id.tv_kuaizhao_keshi);
		tv_kuaizhao_zongjia = (TextView) findViewById(R.id.tv_kuaizhao_zongjia);
		et_kuaizhao_miaoshu = (EditText) findViewById(R.id.et_kuaizhao_miaoshu);
		et_kuaizhao_miaoshu.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(200)});
		findViewById(R.id.tv_keci_jian).setOnClickListener(this);
		findViewById(R.id.tv_keci_jia).setOnClickListener(this);
		findViewById(R.id.tv_keshi_jian).setOnClickListener(this);
		findViewById(R.id.tv_keshi_jia).setOnClickListener(this);
		findViewById(R.id.btn_kuaizhao_next).setOnClickListener(this);
		showCount();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	private double zongKeShi() {
		// For example, 3 sessions at index 2 ("2.0") give 6.0 hours.
		return keCi * Double.parseDouble(KESHI[keShiIndex]);
	}

	private void showCount() {
		tv_kuaizhao_keci.setText(String.valueOf(keCi));
		tv_kuaizhao_keshi.setText(KESHI[keShiIndex]);
		double danJia = 0;
		// A missing price throws NullPointerException and a non-numeric one throws
		// NumberFormatException; both are caught, so the total shows 0.
		try {
			danJia = Double.parseDouble(keChengDanJia);
		} catch (RuntimeException e) {
			// no price: the total shows 0
		}
		// With a price of "120", 3 sessions and 2.0 hours, this shows 共6.0课时  ￥720.00, with the
		// amount rounded to two decimals.
		tv_kuaizhao_zongjia.setText("共" + zongKeShi() + "课时  ￥" + String.format("%.2f", danJia * zongKeShi()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_keci_jian:
				// The count stops at 1, and the display is refreshed either way.
				if (keCi > 1) {
					keCi--;
				}
				showCount();
				break;
			case R.id.tv_keci_jia:
				keCi++;
				showCount();
				break;
			case R.id.tv_keshi_jian:
				if (keShiIndex > 0) {
					keShiIndex--;
				}
				showCount();
				break;
			case R.id.tv_keshi_jia:
				// Stops at the last KESHI entry, 3.0 hours.
				if (keShiIndex < KESHI.length - 1) {
					keShiIndex++;
				}
				showCount();
				break;
			case R.id.btn_kuaizhao_next:
				next();
				break;
		}
	}

	private void next() {
		if (TextUtils.isEmpty(keChengDanJia)) {
			showToast("该授课方式没有价格，请选择其他方式");
			return;
		}
		// A home visit means type 0 or 1 without a classroom id; only these need an address.
		boolean shangMen = TextUtils.isEmpty(keTangId) && ("0".equals(shouKeLeiXing) || "1".equals(shouKeLeiXing));
		if (shangMen && TextUtils.isEmpty(diZhi)) {
			// The message depends on whose address is missing: the parent's for type 0, the
			// teacher's for type 1.
			showToast("0".equals(shouKeLeiXing) ? "请先设置常用上课地址" : "老师暂未设置常用授课地址");
			return;
		}
		Intent intent = new Intent(mContext, QueRenOrderActivity.class);
		intent.putExtra("laoshiId", laoshiId);
		intent.putExtra("xianShiMing", xianShiMing);
		intent.putExtra("xueDuan", String.valueOf(xueDuan));
		intent.putExtra("nianJi", String.valueOf(nianJi));
		intent.putExtra("xueKe", String.valueOf(xueKe));
		intent.putExtra("keChengDanJia", keChengDanJia);
		intent.putExtra("shouKeLeiXing", shouKeLeiXing);
		intent.putExtra("dingDanId", dingDanId);
		intent.putExtra("keCi", String.valueOf(keCi));
		// Unlike the session-arranging booking, this flow also sends the hours per session.
		intent.putExtra("meiKeCiKeShi", KESHI[keShiIndex]);
		intent.putExtra("zongKeShi", String.valueOf(zongKeShi()));
		intent.putExtra("miaoShu", et_kuaizhao_miaoshu.getText().toString().trim());
		intent.putExtra("keTangId", keTangId);
		intent.putExtra("keTangDaiJinQuanId", keTangDaiJinQuanId);
		intent.putExtra("yongHuDaiJinQuanId", yongHuDaiJinQuanId);
		intent.putExtra("leiXing", leiXing);
		intent.putExtra("mianTiaoJian", mianTiaoJian);
		intent.putExtra("mianZhi", mianZhi);
		intent.putExtra("isVipPay", isVipPay);
		if (shangMen) {
			// Every lesson of a home visit takes place at the same address.
			String sheng = SharedPreferencesUtils.getString(mContext, "sheng", "广东省");
			String shi = SharedPreferencesUtils.getString(mContext, "shi", "深圳市");
			String xian = SharedPreferencesUtils.getString(mContext, "xian", "南山区");
			ArrayList<KuaiZhaoKeCiBean> keCiBeanList = new ArrayList<KuaiZhaoKeCiBean>();
			// Builds one entry per session with the same region, coordinates and address; the
			// times are left empty and each entry gets the chosen hours.
			for (int i = 0; i < keCi; i++) {
				KuaiZhaoKeCiBean bean = new KuaiZhaoKeCiBean("", "", "", xian, shi, sheng, diZhiWeiDu, diZhiJingDu, diZhi, "");
				bean.setTimeLength(KESHI[keShiIndex]);
				keCiBeanList.add(bean);
			}
			intent.putExtra("keCiBeanList", keCiBeanList);
		}
		startActivity(intent);
	}
}
