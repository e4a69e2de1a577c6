/*
 * Lets the user edit a child's name, prefilled from the "name" extra, and returns the trimmed
 * result to the caller under "childName" with RESULT_OK. A text watcher strips whatever
 * FilterUtil.stringFilter rejects as the user types. The clear control empties the field, and the
 * title-bar confirm text checks the name before the screen finishes.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.FilterUtil;

public class ChangeChildNameActivity extends BaseActivity implements View.OnClickListener{

	private EditText et_change_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changechildname);
		et_change_name = (EditText) findViewById(R.id.et_change_name);
		findViewById(R.id.rl_cancel_name).setOnClickListener(this);
		
		// The title bar's right-hand text view tv_shaixuan is reused as the confirm button, so its
		// clicks reach onClick under that id.
		showView("名字", View.VISIBLE, View.GONE, View.GONE);
		tv_shaixuan.setVisibility(View.VISIBLE);
		tv_shaixuan.setText("确定");
		tv_shaixuan.setOnClickListener(this);
		
		//限制性表情
		et_change_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Re-reads the whole field rather than the changed span; setText below fires this
				// watcher again, but that pass finds the text already filtered and stops, so it
				// does not loop.
				String editable = et_change_name.getText().toString();
				String str = FilterUtil.stringFilter(editable.toString());
				if (!editable.equals(str)) {
					et_change_name.setText(str);
					// 设置新的光标所在位置
					et_change_name.setSelection(str.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// The prefill runs after the watcher is attached, so a passed-in name is filtered too.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("name"))){
			et_change_name.setText(getIntent().getStringExtra("name"));
		}
	}
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_cancel_name:
			et_change_name.setText("");
			break;
		case R.id.tv_shaixuan:
			String name = et_change_name.getText() .toString() .trim();
			if (TextUtils.isEmpty(name)){
				showToast("名字不能为空!");
			}else if (name.length() > 20) {
				showToast("名字长度不能大于20个字符!");
			} else {
				Intent intent = new Intent();
				intent.putExtra("childName", name);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

}
