/*
 * Edits a description: the field is prefilled from the "content" extra and limited to 300
 * characters with an emoji filter, and confirming returns the text under "content" with result
 * code 7. The back area closes the screen without setting a result here.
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

public class Activity_Des extends BaseActivity implements View.OnClickListener {
	private EditText ed_redes;
	private RelativeLayout rl_back_adddes, rl_comdes;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_des);
		line_title.setVisibility(View.GONE);
		initView();
		Control();

	}
	@Override
	protected void setStatusBar() {

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_adddes:
			finish();
			break;
		case R.id.rl_comdes:
			// The target class set on this intent plays no part in returning it; the intent only
			// carries the data that the caller receives with result code 7.
			Intent intent4 = new Intent(Activity_Des.this,
					Activity_SendReward.class);
			intent4.putExtra("content", ed_redes.getText().toString());
			setResult(7, intent4);

			finish();
			break;
		default:
			break;
		}

	}

	public void initView() {
		rl_back_adddes = (RelativeLayout) findViewById(R.id.rl_back_adddes);
		ed_redes = (EditText) findViewById(R.id.ed_redes);
		rl_comdes = (RelativeLayout) findViewById(R.id.rl_comdes);

		ed_redes.setText(getIntent().getStringExtra("content"));
		// setFilters replaces any earlier filters, and both of these apply; pasting 350 characters
		// keeps only the first 300.
		ed_redes.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI,new InputFilter.LengthFilter(300)});

	}


	public void Control() {
		rl_back_adddes.setOnClickListener(this);
		rl_comdes.setOnClickListener(this);

	}

}
