/*
 * Lets the user edit a title and returns it to the calling screen. The field is filled from the
 * "title" extra and filters out emoji, with at most 20 characters. Confirming returns the text
 * with result code 6; going back finishes without setting a result.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.FilterUtil;

public class Activity_AddTitle extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rl_back_addtitle, rl_com;
	private EditText ed_retitle;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addtitle);
		line_title.setVisibility(View.GONE);
		

		initView();
		Control();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_addtitle:
			finish();
			break;
		case R.id.rl_com:
			Intent intent4 = new Intent(Activity_AddTitle.this, Activity_SendReward.class);
			intent4.putExtra("title", ed_retitle.getText().toString());
			// Result code 6 identifies this reply to the caller; the intent's target class plays
			// no part in returning it.
			setResult(6, intent4);
			finish();
			break;
		default:
			break;
		}
	}
/** 控件初始化 **/

	public void initView() {
		rl_back_addtitle = (RelativeLayout) findViewById(R.id.rl_back_addtitle);
		rl_com = (RelativeLayout) findViewById(R.id.rl_com);
		ed_retitle = (EditText) findViewById(R.id.ed_retitle);
		ed_retitle.setText(getIntent().getStringExtra("title"));
		// The emoji filter runs together with a 20-character limit, so longer pasted text is cut
		// off.
		ed_retitle.setFilters(new InputFilter[] {
				FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(20) });
	}
/** 控件事件 **/
	public void Control() {
		rl_back_addtitle.setOnClickListener(this);
		rl_com.setOnClickListener(this);
	}

	@Override
	protected void setStatusBar() {
		
	}
}
