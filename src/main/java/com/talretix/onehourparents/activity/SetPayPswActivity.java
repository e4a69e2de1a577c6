/*
 * Guides the user through entering a six-digit payment password in up to three stages, tracked by
 * step: check the old password with the server, enter a new one, then type it again. onCreate
 * reads the first, token and mSession intent extras, and when first is true it starts at step 1.
 * Each submit in onClick moves step forward. A matching confirmation is sent by setPayPsw (first
 * setup, no token), getPsw (first setup with a token, sent with mSession through
 * GetSessionPicUtil) or xiuGaiPayPsw (change, with the checked old password). A server reply other
 * than "1" returns the screen to step 1.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.event.GetPicSessionCallBack;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.GetSessionPicUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.PasswordInputView;
import com.talretix.weidianstudent.activity.PayDetailActivity;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class SetPayPswActivity extends BaseActivity implements View.OnClickListener {

	private PasswordInputView psw_input;
	private TextView tv_title;
	private Button btn_tijiao;

	/**
	 * Read from the "first" intent extra; when true the old-password check is skipped, and token
	 * then chooses between setPayPsw and getPsw.
	 */
	private boolean first = false;
	private String token;
	/**
	 * Passed to GetSessionPicUtil.getJsonForNet by getPsw; the other requests do not use it.
	 */
	private String mSession;
	/**
	 * 0:输入旧密码
	 * 1：输入新密码 
	 * 2：再次输入密码
	 */
	private int step = 0;
	/**
	 * Kept from step 0 so xiuGaiPayPsw can send it with the new password; it stays null on the
	 * first-setup path, where step 0 never runs.
	 */
	private String oldPsw;
	private String newPsw;
	private String newPsw2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_paypsw);
		showView("修改支付密码", View.VISIBLE, View.GONE, View.GONE);
		psw_input = (PasswordInputView) findViewById(R.id.psw_input);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
		btn_tijiao.setOnClickListener(this);
		
		first = getIntent().getBooleanExtra("first", false);
		token = getIntent().getStringExtra("token");
		mSession = getIntent().getStringExtra("mSession");
		
		//第一次设置支付密码
		if (first) {
			psw_input.setText("");
			showView("设置支付密码", View.VISIBLE, View.GONE, View.GONE);
			tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
			// Starting at step 1 bypasses the step-0 old-password check completely.
			step = 1;
		}
	}
	
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
	
	@Override
	protected void onBackPressOnBase() {
		// Backing out mid-entry asks for confirmation through creatDialog, while at step 0 the
		// screen closes directly.
		if (step == 1 || step == 2) {
			creatDialog();
		}else{
			
			if (step ==0) {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tijiao://提交
			
			switch (step) {
			case 0://检查输入的支付密码是否正确
				
				oldPsw = psw_input.getText().toString();
				// Only lengths under 6 are rejected here; step moves to 1 only when heDuiPayPsw
				// gets code "1" back.
				if(oldPsw.length()<6){
					showToast("请输入6位数密码");
				}else{
					heDuiPayPsw(oldPsw);
				}
				
				break;
			case 1://输入新密码
				newPsw = psw_input.getText().toString();
				if(newPsw.length()<6){
					showToast("请输入6位数新密码");
				}else{
					
					// Clearing the field and setting step 2 reuses the same input for the
					// confirmation entry.
					psw_input.setText("");
					tv_title.setText("请再次填写以确认密码");
					step = 2;
					btn_tijiao.setText("完成");
				}
				break;
			case 2://再一次验证密码
				newPsw2 = psw_input.getText().toString();
				if(newPsw2.length()<6){
					showToast("请输入6位数新密码");
				}else{
					// Example: new 123456 and confirmation 123456 lead to a request, while
					// confirmation 123465 takes the else branch back to step 1, so both entries
					// must be typed again.
					if (newPsw.equals(newPsw2)) {
						if (first) {
							if (TextUtils.isEmpty(token)) {//第一次设置密码
								setPayPsw(newPsw);
							}else {
								getPsw(newPsw,token);
							}
						}else{
							xiuGaiPayPsw(oldPsw,newPsw);
						}
					}else{
						showToast("两次密码输入不一致");
						step = 1;
						psw_input.setText("");
						tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
						btn_tijiao.setText("提交");
					}
				}
				break;
				
			default:
				break;
			}
			
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * 忘记交易密码步骤二：
	 * 修改支付密码
	 */
	private void getPsw(String xinZhiFuMiMa, String token) {
		// Sends the new password and the token to the recovery endpoint; the JSON is handled
		// inside runOnUiThread so the view updates and finish happen on the UI thread.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("token", token);
		params.put("xinZhiFuMiMa", xinZhiFuMiMa);
		
		GetSessionPicUtil.getJsonForNet(CommLinUtils.URL_SHOUJIZHAOHUIZHIFUMIMATWO, params, mSession, new GetPicSessionCallBack() {
			
			@Override
			public void onFail(IOException e) {
			}
			
			@Override
			public void getJson(final String json) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						try {
							JSONObject jsonObject = new JSONObject(json);
							String code = jsonObject.optString("code");
							String message = jsonObject.optString("message");
							
							if ("1".equals(code)) {
								showToast(message);
								
								// RESULT_OK tells a caller that started this screen for a result
								// that the password was replaced.
								setResult(RESULT_OK);
								finish();
							} else {
								showToast(message);
								
								step = 1;
								psw_input.setText("");
								tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
								btn_tijiao.setText("提交");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
			
			@Override
			public void getYanZhengSession(String yanZhengSession) {
			}
			
			@Override
			public void getBitMap(Bitmap bitmap) {
			}
		});
	}

	/**
	 * 第一次设置密码
	 */
	private void setPayPsw(String zhiFuMiMa) {
		// Used for first setup when no token was passed; sends only the user id and the new
		// password.
		RequestParams params = new RequestParams();

		params.put("yongHuId", application.landUser.yongHuId);
		params.put("zhiFuMiMa", zhiFuMiMa);
		LogUtils.i("设置支付密码>>>  " + CommLinUtils.URL_SHEZHIZHIFUMIMA + "?yongHuId=" + application.landUser.yongHuId);

		NetUtils.doPost(mContext, CommLinUtils.URL_SHEZHIZHIFUMIMA, params, new HttpCallBack() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
			@Override
			public void onFail(String t, Throwable strMsg) {
				showToast("网络异常，支付密码未设置，请稍后重试");
			}

			@Override
			public void onOk(String json) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					String code = jsonObject.optString("code");
					String message = jsonObject.optString("message");

					if ("1".equals(code)) {
						showToast(message);
						// The static mimaOk flags on three payment screens are set to true to
						// record that a payment password now exists.
						KaoLaQianBaoActivity.mimaOk = true;
						PayDetailActivity.mimaOk = true;
						YingKeZhiFuActivity.mimaOk = true;
						
						
						finish();
					} else {
						showToast(message);
						
						// Any code other than "1" resets to step 1, so the user enters and
						// confirms a new password again.
						step = 1;
						psw_input.setText("");
						tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
						btn_tijiao.setText("提交");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 修改支付密码
	 */
	private void xiuGaiPayPsw(String jiuZhiFuMiMa, String xinZhiFuMiMa) {
		// oldPsw is the value that passed the step-0 server check.
		RequestParams params = new RequestParams();

		params.put("yongHuId", application.landUser.yongHuId);
		params.put("jiuZhiFuMiMa", jiuZhiFuMiMa);
		params.put("xinZhiFuMiMa", xinZhiFuMiMa);
		LogUtils.i("修改支付密码>>>  " + CommLinUtils.URL_XIUGAIZHIFUMIMA + "?yongHuId=" + application.landUser.yongHuId);

		NetUtils.doPost(mContext, CommLinUtils.URL_XIUGAIZHIFUMIMA, params, new HttpCallBack() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
			@Override
			public void onFail(String t, Throwable strMsg) {
				showToast("网络异常，支付密码未修改，请稍后重试");
			}

			@Override
			public void onOk(String json) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					String code = jsonObject.optString("code");
					String message = jsonObject.optString("message");

					if ("1".equals(code)) {
						showToast(message);
						
						finish();
					} else {
						showToast(message);
						
						// oldPsw is kept, so the next matching confirmation sends the same old
						// password again.
						step = 1;
						psw_input.setText("");
						tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
						btn_tijiao.setText("提交");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 核对支付密码
	 */
	private void heDuiPayPsw(String zhiFuMiMa) {
		// Code "1" clears the field and moves to step 1; any other code shows the server message
		// and leaves step at 0 so the user can retry.
		RequestParams params = new RequestParams();

		params.put("yongHuId", application.landUser.yongHuId);
		params.put("zhiFuMiMa", zhiFuMiMa);
		LogUtils.i("核对支付密码>>>  " + CommLinUtils.URL_HEDUIZHIFUMIMA + "?yongHuId=" + application.landUser.yongHuId);

		NetUtils.doPost(mContext, CommLinUtils.URL_HEDUIZHIFUMIMA, params, new HttpCallBack() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
			@Override
			public void onFail(String t, Throwable strMsg) {
			}

			@Override
			public void onOk(String json) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					String code = jsonObject.optString("code");
					String message = jsonObject.optString("message");

					if ("1".equals(code)) {
						psw_input.setText("");
						showView("设置支付密码", View.VISIBLE, View.GONE, View.GONE);
						tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
						step = 1;
					} else {
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Held as a field because the button listeners are created before the dialog exists and need
	 * it to dismiss; it is assigned by builder.show().
	 */
	private AlertDialog alertDialog;
	private void creatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_del_friend, null);
		builder.setView(inflate);
		
		TextView dialog_del_friend_title = (TextView) inflate.findViewById(R.id.dialog_del_friend_title);
		TextView dialog_fbcg_cancel = (TextView) inflate.findViewById(R.id.dialog_del_friend_cancel);
		TextView dialog_fbcg_sure = (TextView) inflate.findViewById(R.id.dialog_del_friend_sure);
		
		dialog_del_friend_title.setText("是否放弃修改支付密码？");
		
		dialog_fbcg_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		
		dialog_fbcg_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Confirming drops the entered passwords and closes the screen.
				alertDialog.dismiss();
				finish();
			}
		});
		
		alertDialog = builder.show();
	}
}
