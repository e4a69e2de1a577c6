/*
 * Text-only feedback screen: a 300-character field with a live remaining-count label, and a
 * title-bar button that submits the text with the user id through the inherited application
 * object's doPost helper.
 */
package com.talretix.onehourparents.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

public class YiJianFanKuiActivityOld extends BaseActivity implements View.OnClickListener {
	private TextView tv_textLength;
	private EditText et_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_old);

		tv_textLength = (TextView) findViewById(R.id.tv_textLength);
		et_content = (EditText) findViewById(R.id.et_content);

		et_content.addTextChangedListener(watcher);
		// The length filter caps input at 300, so the count the watcher shows stays between 0 and
		// 300.
		et_content.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(300)});

		// Reuses the inherited title bar's right-hand text view as the submit button, routed to
		// onClick.
		showView("意见反馈",View.VISIBLE,View.GONE,View.GONE);
		tv_shaixuan.setVisibility(View.VISIBLE);
		tv_shaixuan.setText("提交");
		tv_shaixuan.setOnClickListener(this);

	}

	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// With 290 characters typed, cha is 10, which is at most 20, so the label turns red.
			int cha = 300 - s.length();
			tv_textLength.setText("还可输入" + (cha) + "个字符");
			if (cha <= 20) {
				tv_textLength.setTextColor(Color.RED);
			} else {
				tv_textLength.setTextColor(getResources().getColor(R.color.text_gray));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void setStatusBar() {
		// Lets the title bar fit system windows, so it is padded clear of the status bar.
		line_title.setFitsSystemWindows(true);
	}

	private  void startPostFeedback() {
		if(TextUtils.isEmpty(et_content.getText().toString().trim())){
			showToast("内容不能为空!");
		} else {
			showProgressDialog();
			RequestParams params = new RequestParams();
			// Sends the user id, the untrimmed text and source 0. A reply code of 1 toasts success
			// and closes the screen; any other code shows the server's message.
			params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
			params.addBodyParameter("fanKuiNeiRong", et_content.getText().toString());
			params.addBodyParameter("fanKuiLaiYuan", "0");
			application.doPost(CommLinUtils.URL_YIJIANFANKUI,
					params,
					new DemoApplication.httpCallBack() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							LandBean json2Bean = GsonUtils.json2Bean(responseInfo.result, LandBean.class);
							if (json2Bean.code.equals("1")) {
								showToast("意见反馈成功");
								finish();
							} else {
								showToast(json2Bean.message);
							}
							dismissProgressDialog();
						}

						@Override
						public void onFailure(HttpException error,
											  String msg) {
							dismissProgressDialog();
							showToast("提交失败，请检查网络后重试");
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_shaixuan:
				// Tests the untrimmed text, so input made only of spaces passes here and is then
				// rejected, with a different message, by the trimmed check in startPostFeedback.
				if (TextUtils.isEmpty(et_content.getText().toString())) {
					showToast("意见不能为空");
				} else {
					startPostFeedback();
				}
				break;
		}

	}

}
