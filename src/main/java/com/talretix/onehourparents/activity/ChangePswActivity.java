/*
 * Changes the login password. The submit control checks that the old and new entries are non-empty
 * and that the two new entries match, then posts the user id and the old and new passwords through
 * application.doPost. On code "1" the new password is stored under "passwordStr", the value the
 * phone-change screen compares against, and the screen closes; otherwise the server message is
 * shown.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

public class ChangePswActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_submit;
	private EditText et_oldPsw;
	private EditText et_NewPsw;
	private EditText et_NewPsw2;
	
	/**
	 * Kept as fields so the callback can save newPsw once the request returns.
	 */
	private String oldPsw = null;
	private String newPsw = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_psw);
		et_oldPsw = (EditText) findViewById(R.id.et_oldPsw);
		et_NewPsw = (EditText) findViewById(R.id.et_NewPsw);
		et_NewPsw2 = (EditText) findViewById(R.id.et_NewPsw2);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		showView("修改密码", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		
		//emoji表情过滤器
		et_oldPsw.setFilters(new InputFilter[] {FilterUtil.FILTER_EMOJI});
		// setFilters replaces any filters set in the layout, so the emoji filter is the only input
		// filter on each field.
		et_NewPsw.setFilters(new InputFilter[] {FilterUtil.FILTER_EMOJI});
		et_NewPsw2.setFilters(new InputFilter[] {FilterUtil.FILTER_EMOJI});
	}
	
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// Passwords are not trimmed, so spaces count, and an entry of only spaces passes the
			// empty check.
			oldPsw = et_oldPsw.getText().toString();
			if(TextUtils.isEmpty(oldPsw)){
				showToast("旧密码不能为空");
				return;
			}
			newPsw = et_NewPsw.getText().toString();
			if(TextUtils.isEmpty(newPsw)){
				showToast("新密码不能为空");
				return;
			}
			String newPsw2 = et_NewPsw2.getText().toString();
			if (!TextUtils.equals(newPsw, newPsw2)) {
				showToast("两次密码输入不一致");
				return;
			}
			closeSoftKey();
			StartChagePsw();
			break;
		default:
			break;
		}

	}

	private void StartChagePsw() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
		params.addBodyParameter("jiuMiMa", oldPsw);
		params.addBodyParameter("xinMiMa", newPsw);
		showProgressDialog("正在修改");
		application.doPost(CommLinUtils.URL_YONGHUXIUGAIMIMA, params,
				new DemoApplication.httpCallBack() {
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						LandBean json2Bean = GsonUtils.json2Bean(arg0.result,
								LandBean.class);
						LogUtils.i("修改密码返回的数据:" + arg0.result);

						if (json2Bean.code.equals("1")) {
							SharedPreferencesUtils.putString(mContext,
									"passwordStr", newPsw);
							showToast("重置密码成功");
							finish();
						} else {
							showToast(json2Bean.message);
						}
						// Runs after finish() as well, so the progress dialog closes on both
						// outcomes.
						dismissProgressDialog();

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						LogUtils.i("网络请求失败");
						dismissProgressDialog();
						showToast("网络请求失败");

					}
				});
	}

}
