/*
 * Cancels an order with a reason chosen from three preset causes or a free-text other reason. The
 * four checkboxes behave as a single choice: each click records the reason in BeiZhuSb and
 * SeleCheck leaves only the clicked box checked, making the text field focusable only for the
 * other reason. Submitting validates the choice, picks the endpoint from the TYPE extra and posts
 * the order id with the reason fields. On success it broadcasts an order_refresh event and
 * finishes.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

public class CancelDingDanActivity extends BaseActivity implements View.OnClickListener {

	private CheckBox[] checkbox_shuzus;

	private TextView text_11, text_12, text_13;

	private TextView text_dingdan_number, text_name, text_kemu, text_quxiaoyuanyin;
	private CheckBox checkbox_chidao, checkbox_fangshi, checkbox_taidu, checkbox_qita;
	private String dingDanId;
	private EditText edittext_neirong;
	private Button btn_anniu;
	/**
	 * Stays null until a checkbox is clicked; getDataForNet treats null or empty as no reason
	 * chosen.
	 */
	private String BeiZhuSb = null;
	private ScrollView view_sv;
	/**
	 * A value of "1" selects the before-payment cancel endpoint; any other value selects the
	 * after-payment one.
	 */
	private String tYPE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quxiao_dingdan);
		view_sv = (ScrollView) findViewById(R.id.view_sv);
		showView("订单取消",View.VISIBLE,View.INVISIBLE,View.INVISIBLE);

		Intent intent = getIntent();
		dingDanId = intent.getStringExtra("dingDanId");
		String teacher_name = intent.getStringExtra("teacher_name");
		String xueduankemu = intent.getStringExtra("xueduankemu");
		String dingDanBianHao = intent.getStringExtra("dingDanBianHao");
		
		tYPE = intent.getStringExtra("TYPE");

		text_11 = (TextView) findViewById(R.id.text_11);
		text_12 = (TextView) findViewById(R.id.text_12);
		text_13 = (TextView) findViewById(R.id.text_13);
		text_11.setText("老师迟到");
		text_12.setText("老师授课方式不能接受");
		text_13.setText("老师态度很差");
		text_dingdan_number = (TextView) findViewById(R.id.text_dingdan_number);
		text_name = (TextView) findViewById(R.id.text_name);
		text_kemu = (TextView) findViewById(R.id.text_kemu);
		text_quxiaoyuanyin = (TextView) findViewById(R.id.text_quxiaoyuanyin);
		text_quxiaoyuanyin.setText("请选择取消原因");
		text_name.setText(teacher_name);
		text_kemu.setText(xueduankemu);
		checkbox_shuzus = new CheckBox[4];
		checkbox_chidao = (CheckBox) findViewById(R.id.checkbox_chidao);
		checkbox_fangshi = (CheckBox) findViewById(R.id.checkbox_fangshi);
		checkbox_taidu = (CheckBox) findViewById(R.id.checkbox_taidu);
		checkbox_qita = (CheckBox) findViewById(R.id.checkbox_qita);
		checkbox_chidao.setOnClickListener(this);
		checkbox_fangshi.setOnClickListener(this);
		checkbox_taidu.setOnClickListener(this);
		checkbox_qita.setOnClickListener(this);
		edittext_neirong = (EditText) findViewById(R.id.edittext_neirong);
		// Emoji are filtered out and the text is capped at 200 characters.
		edittext_neirong.setFilters(new InputFilter[] { FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(200) });
		// The field stays unfocusable until the other reason is chosen.
		edittext_neirong.setFocusable(false);
		// 输入框在滚动视图内滑动时不让外层拦截
		edittext_neirong.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the enclosing ScrollView from taking the gesture so the text can scroll;
				// returning false lets the EditText still handle the touch itself.
				view_sv.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		text_dingdan_number.setText(dingDanBianHao);
		btn_anniu = (Button) findViewById(R.id.btn_anniu);
		btn_anniu.setText("确认取消");
		btn_anniu.setOnClickListener(this);
		
		edittext_neirong.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button colour only reflects whether text is present; getDataForNet does its
				// own checks, so a grey button can still be pressed.
				if(s.toString().length()!=0){
					btn_anniu.setBackgroundResource(R.drawable.button_land_juse);
					
				}else{
					btn_anniu.setBackgroundResource(R.drawable.button_land_huise_yuanjiao);
				}
				
				LogUtils.i("length>>>  "+s.toString().length());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.i("afterTextChanged:"+ s.toString().length());
			}
		});
	}

	@Override
	protected void setStatusBar() {
		StatusBarUtils.setColor(this, getResources().getColor(R.color.main_green));
	}

	/**
	 * Sets all four boxes at once so only the clicked one stays checked, and sets whether the text
	 * field can take focus. Preset reasons always colour the button orange; for the other reason
	 * it turns grey only when the trimmed text is empty, otherwise its colour is left unchanged.
	 */
	private void SeleCheck(boolean chidao, boolean fangshi, boolean taidu, boolean qita, boolean focusable) {
		checkbox_chidao.setChecked(chidao);
		checkbox_fangshi.setChecked(fangshi);
		checkbox_taidu.setChecked(taidu);
		checkbox_qita.setChecked(qita);
		edittext_neirong.setFocusable(focusable);
		if(chidao || fangshi ||taidu ){
			btn_anniu.setBackgroundResource(R.drawable.button_land_juse);
		}else if (qita) {
			if(TextUtils.isEmpty(edittext_neirong.getText().toString().trim())){
				btn_anniu.setBackgroundResource(R.drawable.button_land_huise_yuanjiao);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkbox_chidao:
			BeiZhuSb = "老师迟到";
			btn_anniu.setBackgroundResource(R.drawable.button_land_juse);
			SeleCheck(true, false, false, false, false);
			break;
		case R.id.checkbox_fangshi:
			BeiZhuSb = "老师授课方式不能接受";
			btn_anniu.setBackgroundResource(R.drawable.button_land_juse);
			SeleCheck(false, true, false, false, false);
			break;
		case R.id.checkbox_taidu:
			BeiZhuSb = "老师态度很差";
			btn_anniu.setBackgroundResource(R.drawable.button_land_juse);
			SeleCheck(false, false, true, false, false);
			break;
		case R.id.checkbox_qita:
			BeiZhuSb = "其他原因";
			// Focus in touch mode and the focus request are needed so the user can start typing
			// straight away.
			edittext_neirong.setFocusable(true);
			edittext_neirong.setFocusableInTouchMode(true);
			edittext_neirong.requestFocus();
			SeleCheck(false, false, false, true, true);
			break;
		case R.id.btn_anniu:
			getDataForNet();

			break;

		default:
			break;
		}
	}

	private void getDataForNet() {
		if(TextUtils.isEmpty(BeiZhuSb)){
			showToast("请选择取消订单原因");
		}else{
			
		
		// Example: with the lateness box ticked, quXiaoYuanYin and quXiaoBeiZhu both carry 老师迟到;
		// with the other box ticked, quXiaoYuanYin carries the trimmed text and quXiaoBeiZhu
		// carries 其他原因, and empty text stops here with a toast.
		String neiRong = BeiZhuSb;
		if (checkbox_qita.isChecked()) {
			neiRong = edittext_neirong.getText().toString().trim();
			if(TextUtils.isEmpty(neiRong)){
				showToast("请输入投诉内容");
				return;
			}
			
		}

		// Shown only after validation passes; both response callbacks dismiss it.
		showProgressDialog();
		
		String Request_URl;
		if(tYPE.equals("1")){
			Request_URl=CommLinUtils.URL_DAIZHIFUQUXIAODINGDAN;
			LogUtils.i("付款前取消");
		}else{
			Request_URl=CommLinUtils.URL_YIZHIFUQUXIAODINGDAN;
			LogUtils.i("付款后取消");
		}
		
		
		RequestParams params = new RequestParams();
		params.put("dingDanId", dingDanId);
		params.put("quXiaoYuanYin", neiRong);
		params.put("quXiaoBeiZhu", BeiZhuSb);
		LogUtils.i("取消订单>>>> " + Request_URl + "?" + params.toString());

		NetUtils.doPost(mContext, Request_URl, params, new HttpCallBack() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}

			@Override
			public void onOk(String json) {
				LogUtils.i("返回的数据:" + json);
				// Success is signalled by code "1" in the parsed LandBean; any other code toasts
				// the server message and keeps the screen open.
				LandBean landBean = GsonUtils.json2Bean(json, LandBean.class);
				if (landBean.code.equals("1")) {
					showToast("取消成功");
					// Posts an EventBusBean with type 6 and order_refresh on the default bus
					// before finishing.
					EventBus.getDefault().post(new EventBusBean(6, "order_refresh"));
					finish();
				} else {
					showToast(landBean.message);
				}
				dismissProgressDialog();
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
			}
		});
		
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes directly without calling super.
		finish();
	}
}
