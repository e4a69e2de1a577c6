/*
 * Payment settings screen with change-password and forgot-password rows. Both rows check the
 * static KaoLaQianBaoActivity.mimaOk flag. When the flag is set they open SetPayPswActivity or
 * TestPhoneActivity directly. When it is not, a confirm dialog opens SetPayPswActivity with
 * "first" set to true so a password can be created.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.ICallBack;
import com.zcw.togglebutton.ToggleButton;

public class PayManagerActivity extends BaseActivity implements View.OnClickListener {

	private ToggleButton tog_zidongxufei;
	private Intent mIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paymanager);
		super.showView("支付管理", View.VISIBLE, View.GONE, View.GONE);
		tog_zidongxufei = (ToggleButton) findViewById(R.id.tog_zidongxufei);
		findViewById(R.id.ll_xiugaimima).setOnClickListener(this);
		findViewById(R.id.ll_wangjimima).setOnClickListener(this);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_xiugaimima:
			// The flag is read from another activity's static field at click time, so it reflects
			// whatever that activity last stored.
			if (KaoLaQianBaoActivity.mimaOk) {
				mIntent = new Intent(mContext, SetPayPswActivity.class);
				startActivity(mIntent);
			} else {
				// 首次使用考拉钱包,请设置支付密码
				creatDialog("首次使用考拉钱包,请设置支付密码!", new ICallBack() {
					@Override
					public void confirm() {
						mIntent = new Intent(mContext, SetPayPswActivity.class);
						mIntent.putExtra("first", true);
						startActivity(mIntent);
					}

					@Override
					public void cancel() {
					}
				});
			}
			break;
		case R.id.ll_wangjimima:
			// Without a password, forgetting one makes no sense, so this row also leads to
			// first-time setup.
			if (KaoLaQianBaoActivity.mimaOk) {
				startActivity(new Intent(mContext, TestPhoneActivity.class));
			} else {
				creatDialog("首次使用考拉钱包,请设置支付密码!", new ICallBack() {
					@Override
					public void confirm() {
						mIntent = new Intent(mContext, SetPayPswActivity.class);
						mIntent.putExtra("first", true);
						startActivity(mIntent);
					}

					@Override
					public void cancel() {
					}
				});
			}
			break;
		default:
			break;
		}
	}

}
