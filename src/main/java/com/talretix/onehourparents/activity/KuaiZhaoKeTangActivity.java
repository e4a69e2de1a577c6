/*
 * Collects a classroom or video booking. The sessions are chosen on KeCiAnPaiActivity and listed
 * here with their summed lesson hours. On next they become order items, which go with the teacher,
 * subject, price and voucher extras to QueRenOrderActivity. keCiList is the shared state: the
 * arranging screen receives the current list to edit, onActivityResult replaces it, and showKeCi
 * redraws from it after each change.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.KeCiBean;
import com.talretix.onehourparents.bean.KuaiZhaoKeCiBean;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 约课（认证课堂 2 / 视频辅导 3）：在课次安排（KeCiAnPaiActivity）里逐次定时间、时长和上课地点，
 * 写上课需求，下一步到确认订单（QueRenOrderActivity）。
 */
public class KuaiZhaoKeTangActivity extends BaseActivity {
	/** KeCiAnPaiActivity answers with result code 83 and the sessions under "keCiList". */
	private static final int KECI_ANPAI = 83;

	private TextView tv_anpai_zongji;
	private LinearLayout ll_anpai_list;
	private EditText et_ketang_miaoshu;

	private String laoshiId, xianShiMing, keChengDanJia, dingDanId, shouKeLeiXing;
	private String keTangDaiJinQuanId, yongHuDaiJinQuanId;
	/**
	 * These default to 0 when missing and are forwarded as strings in next.
	 */
	private int xueDuan, nianJi, xueKe, leiXing;
	private double mianTiaoJian, mianZhi;
	private boolean isVipPay;
	/**
	 * Starts empty; it is replaced, never appended to, when the arranging screen answers.
	 */
	private ArrayList<KeCiBean> keCiList = new ArrayList<KeCiBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaizhao_ketang);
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
		keTangDaiJinQuanId = intent.getStringExtra("keTangDaiJinQuanId");
		yongHuDaiJinQuanId = intent.getStringExtra("yongHuDaiJinQuanId");
		leiXing = intent.getIntExtra("leiXing", 0);
		mianTiaoJian = intent.getDoubleExtra("mianTiaoJian", 0);
		mianZhi = intent.getDoubleExtra("mianZhi", 0);
		isVipPay = intent.getBooleanExtra("isVipPay", false);

		((TextView) findViewById(R.id.tv_ketang_laoshi)).setText("上课老师: " + (xianShiMing == null ? "" : xianShiMing));
		((TextView) findViewById(R.id.tv_ketang_kemu)).setText(NianJiXueKeUtil.xueDuan(xueDuan + "")
				+ NianJiXueKeUtil.nianJi(nianJi + "") + NianJiXueKeUtil.xueKe(xueKe + ""));
		((TextView) findViewById(R.id.tv_ketang_fangshi)).setText("授课方式: " + ("3".equals(shouKeLeiXing) ? "视频辅导" : "认证课堂"));
		((TextView) findViewById(R.id.tv_ketang_danjia)).setText("￥" + keChengDanJia + "/课时");
		tv_anpai_zongji = (TextView) findViewById(R.id.tv_anpai_zongji);
		ll_anpai_list = (LinearLayout) findViewById(R.id.ll_anpai_list);
		et_ketang_miaoshu = (EditText) findViewById(R.id.et_ketang_miaoshu);
		// Emoji are filtered out and the requirement text is capped at 200 characters.
		et_ketang_miaoshu.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(200)});

		findViewById(R.id.ll_kuaizhao_anpai).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent anPai = new Intent(mContext, KeCiAnPaiActivity.class);
				Bundle bundle = new Bundle();
				// The current list goes along, so reopening the arranging screen starts from the
				// sessions already chosen.
				bundle.putSerializable("keCiList", keCiList);
				anPai.putExtras(bundle);
				startActivityForResult(anPai, KECI_ANPAI);
			}
		});
		findViewById(R.id.btn_ketang_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
		showKeCi();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the result code must be 83; a cancelled or different result
		// leaves the list untouched.
		if (requestCode == KECI_ANPAI && resultCode == 83 && data != null && data.getExtras() != null) {
			Object list = data.getExtras().getSerializable("keCiList");
			// The result is copied into a fresh ArrayList, and anything that is not a List clears
			// the sessions.
			keCiList = list instanceof List ? new ArrayList<KeCiBean>((List<KeCiBean>) list) : new ArrayList<KeCiBean>();
			showKeCi();
		}
	}

	/**
	 * Adds up each session's time_length, so "2" and "1.5" give 3.5. A null length throws
	 * NullPointerException and a non-numeric one throws NumberFormatException; both are caught, so
	 * that session counts as 0.
	 */
	private double zongKeShi() {
		double sum = 0;
		for (KeCiBean bean : keCiList) {
			try {
				sum += Double.parseDouble(bean.time_length);
			} catch (RuntimeException e) {
				// a session without a length adds nothing
			}
		}
		return sum;
	}

	private void showKeCi() {
		// Rows are rebuilt from scratch each time, so a shorter new list leaves no stale rows
		// behind.
		ll_anpai_list.removeAllViews();
		if (keCiList.isEmpty()) {
			tv_anpai_zongji.setText("请安排课次");
			return;
		}
		// For two sessions of 2 and 1.5 hours this reads 共2次课，3.5课时.
		tv_anpai_zongji.setText("共" + keCiList.size() + "次课，" + zongKeShi() + "课时");
		for (int i = 0; i < keCiList.size(); i++) {
			KeCiBean bean = keCiList.get(i);
			TextView row = new TextView(mContext);
			row.setPadding(0, 8, 0, 8);
			row.setText((i + 1) + ". " + bean.start_time + " " + bean.week + " " + bean.time_length + "课时  " + bean.course_address);
			ll_anpai_list.addView(row);
		}
	}

	private void next() {
		// The checks run in order: a missing price stops first, then an empty session list.
		if (TextUtils.isEmpty(keChengDanJia)) {
			showToast("该授课方式没有价格，请选择其他方式");
			return;
		}
		if (keCiList.isEmpty()) {
			showToast("请先安排课次");
			return;
		}
		// Province, city and district come from saved preferences, falling back to the fixed
		// defaults when unset, and the same region is stamped on every session.
		String sheng = SharedPreferencesUtils.getString(mContext, "sheng", "广东省");
		String shi = SharedPreferencesUtils.getString(mContext, "shi", "深圳市");
		String xian = SharedPreferencesUtils.getString(mContext, "xian", "南山区");
		ArrayList<KuaiZhaoKeCiBean> keCiBeanList = new ArrayList<KuaiZhaoKeCiBean>();
		for (KeCiBean bean : keCiList) {
			KuaiZhaoKeCiBean keCi = new KuaiZhaoKeCiBean(bean.start_time, bean.end_time, bean.time_length,
					bean.keTangID, bean.course_address, null, null, bean.isYouKongWei);
			keCi.setSheng(sheng);
			keCi.setShi(shi);
			keCi.setXian(xian);
			// A price goes with a session only when the session names a classroom; all other
			// sessions carry null.
			keCi.setJiaGe(TextUtils.isEmpty(bean.keTangID) ? null : bean.jiaGe);
			keCiBeanList.add(keCi);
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
		// The session count and total hours are sent as strings; the total is worked out again
		// here from the same list.
		intent.putExtra("keCi", String.valueOf(keCiList.size()));
		intent.putExtra("zongKeShi", String.valueOf(zongKeShi()));
		intent.putExtra("miaoShu", et_ketang_miaoshu.getText().toString().trim());
		intent.putExtra("keTangDaiJinQuanId", keTangDaiJinQuanId);
		intent.putExtra("yongHuDaiJinQuanId", yongHuDaiJinQuanId);
		intent.putExtra("leiXing", leiXing);
		intent.putExtra("mianTiaoJian", mianTiaoJian);
		intent.putExtra("mianZhi", mianZhi);
		intent.putExtra("isVipPay", isVipPay);
		intent.putExtra("keCiBeanList", (Serializable) keCiBeanList);
		startActivity(intent);
	}
}
