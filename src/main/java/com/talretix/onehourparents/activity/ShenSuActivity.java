/*
 * Complaint screen for an order. It shows the order number, teacher name and subject from the
 * intent, lets the user pick one of four reasons, and posts the complaint. onClick stores the
 * chosen reason text in BeiZhuSb and calls SeleCheck to leave only that box checked and to color
 * the submit button. Picking the "other" reason unlocks the free-text field. getDataForNet builds
 * the request from these fields and, once the server answers, posts an order-refresh event through
 * EventBus.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import de.greenrobot.event.EventBus;

/**
 * 申诉页面
 */

public class ShenSuActivity extends BaseActivity implements View.OnClickListener {
	private String dingDanId;
	private CheckBox check_tuikuan;
	private String dingDanBianHao;
	private String dingDanZhuangTai;
	private Button btn_anniu;
	private CheckBox checkbox_chidao, checkbox_fangshi, checkbox_taidu, checkbox_qita;
	/**
	 * Reason text of the last tapped check box; it starts empty, so submitting with no reason
	 * picked sends empty neiRong and beiZhu values.
	 */
	private String BeiZhuSb = "";
	private EditText edittext_neirong;
	private ScrollView view_sv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quxiao_dingdan);
		view_sv = (ScrollView) findViewById(R.id.view_sv);
		showView("申诉", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		Intent intent = getIntent();
		dingDanId = intent.getStringExtra("dingDanId");
		dingDanBianHao = intent.getStringExtra("dingDanBianHao");
		String teacher_name = intent.getStringExtra("teacher_name");

		String xueduankemu = intent.getStringExtra("xueduankemu");
		dingDanZhuangTai = intent.getStringExtra("dingDanZhuangTai");
		TextView text_dingdan_number = (TextView) findViewById(R.id.text_dingdan_number);
		TextView text_name = (TextView) findViewById(R.id.text_name);
		TextView text_kemu = (TextView) findViewById(R.id.text_kemu);
		text_name.setText(teacher_name);
		text_kemu.setText(xueduankemu);

		checkbox_chidao = (CheckBox) findViewById(R.id.checkbox_chidao);
		checkbox_fangshi = (CheckBox) findViewById(R.id.checkbox_fangshi);
		checkbox_taidu = (CheckBox) findViewById(R.id.checkbox_taidu);
		checkbox_qita = (CheckBox) findViewById(R.id.checkbox_qita);
		checkbox_chidao.setOnClickListener(this);
		checkbox_fangshi.setOnClickListener(this);
		checkbox_taidu.setOnClickListener(this);
		checkbox_qita.setOnClickListener(this);

		edittext_neirong = (EditText) findViewById(R.id.edittext_neirong);
		// The text field stays unfocusable until the "other" reason is chosen.
		edittext_neirong.setFocusable(false);

		// 输入框内滑动时不让外层 ScrollView 拦截
		edittext_neirong.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				view_sv.requestDisallowInterceptTouchEvent(true);

				// Returning false still lets the EditText handle the touch itself.
				return false;
			}
		});

		check_tuikuan = (CheckBox) findViewById(R.id.check_tuikuan);

		text_dingdan_number.setText(dingDanBianHao);

		LinearLayout line_tuikuan = (LinearLayout) findViewById(R.id.line_tuikuan);
		LogUtils.i("申诉页面订单状态:" + dingDanZhuangTai);
		// The refund option row is shown only for order status "6".
		if (!TextUtils.isEmpty(dingDanZhuangTai) && dingDanZhuangTai.equals("6")) {
			line_tuikuan.setVisibility(View.VISIBLE);
		}
		btn_anniu = (Button) findViewById(R.id.btn_anniu);
		btn_anniu.setText("确定申诉");
		findViewById(R.id.btn_anniu).setOnClickListener(this);

		edittext_neirong.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// The button gets the active background once any text exists and goes grey when
				// the text is empty; this changes only its look, and getDataForNet makes its own
				// check.
				if (s.toString().length() != 0) {
					btn_anniu.setBackgroundResource(R.drawable.button_land_juse);
				} else {
					btn_anniu.setBackgroundResource(R.drawable.button_land_huise_yuanjiao);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.i("afterTextChanged:" + s.toString().length());
			}
		});
	}
	
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkbox_chidao:
			BeiZhuSb = "老师迟到";
			SeleCheck(true, false, false, false, false);
			break;
		case R.id.checkbox_fangshi:
			BeiZhuSb = "老师授课方式不能接受";
			SeleCheck(false, true, false, false, false);
			break;
		case R.id.checkbox_taidu:
			BeiZhuSb = "老师态度很差";
			SeleCheck(false, false, true, false, false);
			break;
		case R.id.checkbox_qita:
			BeiZhuSb = "其他原因";
			SeleCheck(false, false, false, true, true);

			edittext_neirong.setFocusable(true);
			edittext_neirong.setFocusableInTouchMode(true);
			edittext_neirong.requestFocus();

			break;
		case R.id.btn_anniu:
			getDataForNet();
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the four boxes to a through d and the text field's focusability to e. Any of the first
	 * three makes the button active; d with empty trimmed text turns it grey, and d with text
	 * leaves the current background unchanged.
	 */
	private void SeleCheck(boolean a, boolean b, boolean c, boolean d, boolean e) {
		checkbox_chidao.setChecked(a);
		checkbox_fangshi.setChecked(b);
		checkbox_taidu.setChecked(c);
		checkbox_qita.setChecked(d);
		// Passing false removes focusability again when the user switches away from "other".
		edittext_neirong.setFocusable(e);

		if (a || b || c) {
			btn_anniu.setBackgroundResource(R.drawable.button_land_juse);
		} else if (d) {
			if (TextUtils.isEmpty(edittext_neirong.getText().toString().trim())) {
				btn_anniu.setBackgroundResource(R.drawable.button_land_huise_yuanjiao);
			}

		}
	}

	private void getDataForNet() {
		String neiRong = null;
		// With "other" checked, typed text is required and becomes neiRong; otherwise neiRong
		// stays null and the reason label is sent in its place.
		if (checkbox_qita.isChecked()) {
			neiRong = edittext_neirong.getText().toString().trim();
			if (TextUtils.isEmpty(neiRong)) {
				showToast("请输入投诉内容");
				return;
			}
		}

		String tuikuanBiaoZhi;
		// The refund flag is sent as "1" when ticked and "0" otherwise.
		if (check_tuikuan.isChecked()) {
			tuikuanBiaoZhi = "1";
		} else {
			tuikuanBiaoZhi = "0";
		}

		showProgressDialog();
		RequestParams params = new RequestParams();
		params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
		params.addBodyParameter("dingDanId", dingDanId);
		// Example: picking the late-teacher reason sends 老师迟到 as both neiRong and beiZhu, while
		// "other" with typed text X sends neiRong X and beiZhu 其他原因.
		if (neiRong != null) {
			params.addBodyParameter("neiRong", neiRong);
		} else {
			params.addBodyParameter("neiRong", BeiZhuSb);
		}
		params.addBodyParameter("tuiKuanBiaoZhi", tuikuanBiaoZhi);
		params.addBodyParameter("beiZhu", BeiZhuSb);// 用户选择的申诉原因

		LogUtils.i("?yongHuId=" + application.landUser.getYongHuId() + "&dingDanId=" + dingDanId + "&neiRong=" + neiRong
				+ "&tuiKuanBiaoZhi=" + tuikuanBiaoZhi + "&beiZhu=" + BeiZhuSb.toString());

		application.doPost(CommLinUtils.URL_SHENSUDINGDAN, params, new DemoApplication.httpCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dismissProgressDialog();
				LogUtils.i("返回申诉:" + responseInfo.result);
				LandBean landBean = GsonUtils.json2Bean(responseInfo.result, LandBean.class);
				showToast(landBean.message);
				// The refresh event is posted whatever the code, so order lists reload even when
				// the complaint is refused; the screen closes only on code "1".
				EventBus.getDefault().post(new EventBusBean(6, "order_refresh"));
				if (landBean.code.equals("1")) {
					finish();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure only the progress dialog is dismissed, and no message is shown.
				dismissProgressDialog();

			}
		});
	}
}
