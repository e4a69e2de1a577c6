/*
 * Lets the user pick a price from four fixed options or type a custom amount, and returns that
 * choice to the calling screen as an activity result. The caller passes the previous value and a
 * flag saying whether it was a fixed option; initdata either ticks the matching option or prefills
 * the amount field. Tapping an option returns its text with the flag true. Confirming returns the
 * typed text with the flag false, or closes without a result when the field is empty. Typing any
 * text hides all four ticks.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

public class Activity_ChoosePriceTag_New extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.btn_right)
	Button btn_right;
	@BindView(R.id.btn_center)
	TextView btn_center;

	@BindView(R.id.rl_shiyuan)
	RelativeLayout rl_shiyuan;
	@BindView(R.id.rl_ershiyuan)
	RelativeLayout rl_ershiyuan;
	@BindView(R.id.rl_wushiyuan)
	RelativeLayout rl_wushiyuan;
	@BindView(R.id.rl_yibaiyuan)
	RelativeLayout rl_yibaiyuan;

	@BindView(R.id.tv_subname)
	TextView tv_subname;
	@BindView(R.id.tv_shiyuan)
	TextView tv_shiyuan;
	@BindView(R.id.tv_ershi)
	TextView tv_ershi;
	@BindView(R.id.tv_wushi)
	TextView tv_wushi;
	@BindView(R.id.tv_yibai)
	TextView tv_yibai;

	@BindView(R.id.im_seb1)
	ImageView im_seb1;
	@BindView(R.id.im_seb2)
	ImageView im_seb2;
	@BindView(R.id.im_seb3)
	ImageView im_seb3;
	@BindView(R.id.im_seb4)
	ImageView im_seb4;
	@BindView(R.id.rl_back)
	RelativeLayout rl_back;

	@BindView(R.id.et_money)
	EditText et_money;

	/**
	 * One extra key serves both ways: it carries the previous value in and the chosen price back
	 * out.
	 */
	public static final String MONEY_RESULT = "MONEY_RESULT";
	/**
	 * 是否选择了价格
	 */
	public static final String IS_SELECT_PRICE = "IS_SELECT_PRICE";
	/**
	 * True when the value is one of the four fixed options, false for a typed amount; it is sent
	 * back with the result.
	 */
	boolean isSelectPrice = false;
	String returnMoney = "";

	@OnClick(R.id.rl_back)
	public void finishd() {
		finish();
	}

	@OnClick(R.id.btn_right)
	public void sure() {
		// A non-empty typed amount wins over any ticked option; an empty field closes the screen
		// without setting a result here.
		if (!TextUtils.isEmpty(et_money.getText().toString())) {
			// The flag is reset so the caller can tell a typed amount from a fixed option, even
			// when an option was ticked on entry.
			isSelectPrice = false;
			selectPriceFinish(et_money.getText().toString());
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_pricetag_new);
		line_title.setVisibility(View.GONE);
		// Binding must come after setContentView and before initdata, because initdata reads the
		// bound fields.
		ButterKnife.bind(this);
		initdata();
		// Listeners are attached after initdata, so the prefilling setText does not pass through
		// the text watcher.
		initCtrol();
	}

	/**
	 * 设置监听
	 */
	private void initCtrol() {
		rl_shiyuan.setOnClickListener(this);
		rl_ershiyuan.setOnClickListener(this);
		rl_wushiyuan.setOnClickListener(this);
		rl_yibaiyuan.setOnClickListener(this);
		et_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String money = s.toString();
				// Only non-empty text clears the ticks; typing "3" hides all four, but deleting
				// all the text brings no tick back.
				if (money.length() > 0) {
					checkBoxSelect(false, false, false, false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void initdata() {

		btn_center.setText(getResources().getString(R.string.price));
		btn_right.setText(getResources().getString(R.string.sure));

		returnMoney = getIntent().getStringExtra(MONEY_RESULT);
		isSelectPrice = getIntent().getBooleanExtra(IS_SELECT_PRICE, false);
		// The matching option is ticked only when the incoming value is non-empty and the caller
		// flagged it as a fixed option.
		if (!TextUtils.isEmpty(returnMoney) && isSelectPrice) {
			initCheckBox();
		}
		// Any value not flagged as fixed, including a null extra, goes into the amount field
		// instead.
		if (!isSelectPrice) {
			et_money.setText(returnMoney);
		}
	}

	/**
	 * 初始化选中的数值
	 */
	private void initCheckBox() {
		// The currency suffix is appended before comparing, so an incoming "20" matches the second
		// option; a value that matches none of the four leaves every tick as it was.
		returnMoney += "元";
		if (returnMoney.equals("10元")) {
			checkBoxSelect(true, false, false, false);
		} else if (returnMoney.equals("20元")) {
			checkBoxSelect(false, true, false, false);
		} else if (returnMoney.equals("50元")) {
			checkBoxSelect(false, false, true, false);
		} else if (returnMoney.equals("100元")) {
			checkBoxSelect(false, false, false, true);
		}
	}

	/**
	 * 选中的CheckBox效果设置
	 */
	private void checkBoxSelect(boolean ck1, boolean ck2, boolean ck3,
			boolean ck4) {
		// Each image is switched only between VISIBLE and INVISIBLE, which keeps its layout space;
		// an image that is GONE matches neither check and stays unchanged.
		if (ck1) {
			if (im_seb1.getVisibility() == View.INVISIBLE) {
				im_seb1.setVisibility(View.VISIBLE);
			}
		} else {
			if (im_seb1.getVisibility() == View.VISIBLE) {
				im_seb1.setVisibility(View.INVISIBLE);
			}
		}
		if (ck2) {
			if (im_seb2.getVisibility() == View.INVISIBLE) {
				im_seb2.setVisibility(View.VISIBLE);
			}
		} else {
			if (im_seb2.getVisibility() == View.VISIBLE) {
				im_seb2.setVisibility(View.INVISIBLE);
			}
		}
		if (ck3) {
			if (im_seb3.getVisibility() == View.INVISIBLE) {
				im_seb3.setVisibility(View.VISIBLE);
			}
		} else {
			if (im_seb3.getVisibility() == View.VISIBLE) {
				im_seb3.setVisibility(View.INVISIBLE);
			}
		}
		if (ck4) {
			if (im_seb4.getVisibility() == View.INVISIBLE) {
				im_seb4.setVisibility(View.VISIBLE);
			}
		} else {
			if (im_seb4.getVisibility() == View.VISIBLE) {
				im_seb4.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Set before the switch, so every option tap reports a fixed price in the result.
		isSelectPrice = true;
		// Each area returns its amount with the currency suffix; tapping the third area, for
		// example, returns "50元". An id outside these four cases leaves the screen open.
		switch (v.getId()) {
		case R.id.rl_shiyuan:
			selectPriceFinish("10元");
			break;
		case R.id.rl_ershiyuan:
			selectPriceFinish("20元");
			break;
		case R.id.rl_wushiyuan:
			selectPriceFinish("50元");
			break;
		case R.id.rl_yibaiyuan:
			selectPriceFinish("100元");
			break;
		}
	}

	/**
	 * 标签选择完成，并返回标签
	 * 
	 * @param price
	 *            价格
	 */
	private void selectPriceFinish(String price) {
		// finish right after setResult delivers the price and flag to the caller as a RESULT_OK
		// result.
		Intent intent = new Intent();
		intent.putExtra(MONEY_RESULT, price);
		intent.putExtra(IS_SELECT_PRICE, isSelectPrice);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void setStatusBar() {

	}
}
