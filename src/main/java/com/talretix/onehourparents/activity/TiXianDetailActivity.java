/*
 * Shows a withdrawal's details from Intent extras: the bank card name with the last four digits of
 * its number, and the amount with a yuan sign. The only click listener is on the OK button, and it
 * closes the screen.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;

public class TiXianDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_yinhang,tv_tixianjine;
	
	private String yinHangKaMingCheng,yinHangKaHao,jinE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian_detail);
		showView("提现详情", View.VISIBLE, View.GONE, View.GONE);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		tv_yinhang = (TextView) findViewById(R.id.tv_yinhang);
		tv_tixianjine = (TextView) findViewById(R.id.tv_tixianjine);
		yinHangKaMingCheng = getIntent().getStringExtra("yinHangKaMingCheng");
		yinHangKaHao = getIntent().getStringExtra("yinHangKaHao");
		jinE = getIntent().getStringExtra("jinE");
		// Only the last four characters of the card number are shown, so a number ending in 1234
		// gives "name(1234)".
		tv_yinhang.setText(yinHangKaMingCheng+"("+yinHangKaHao.substring(yinHangKaHao.length()-4, yinHangKaHao.length())+")");
		tv_tixianjine.setText("￥"+jinE);
	}
	@Override
	protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }
	/**
	 * btn_ok is the only view registered, so any click here closes the screen.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
}
