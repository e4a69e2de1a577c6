/*
 * Binds a bank card in two stages: the user first enters a six-digit payment password, which the
 * server checks, and only then sees the card form. Typing the sixth digit triggers heDuiPayPsw;
 * code 1 hides the password panel and shows the form, while codes -60 and -50 open the error
 * dialog in its retry or locked form. The bank name comes back from SelectBlankActivity under
 * request code 147, and bangding validates the form before posting it, returning RESULT_OK to the
 * caller on success. The password check goes through NetUtils with loopj parameters; the card
 * submission goes through the application's xUtils doPost.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.PasswordInputView;
import com.talretix.onehourparents.view.StretchScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class BangDingYinHangKaActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private Intent intent;
	private EditText editext_yinhangka,editext_yinhangka2,editext_xingming,et_branch_name,et_id_num;
	private TextView text_yinhang,text_2;
	private PasswordInputView psw_input;
	private LinearLayout ll_zhifumima;
	private StretchScrollView scrollview;
	private AlertDialog pswErrorAlertDialog;
	/**
	 * Snapshots of the form fields, refreshed from the views each time bangding runs.
	 */
	String yinhang;
	String kahao;
	String kahao2;
	String xingming;
	String branch_name;
	String id_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bangdingyinhang);
		this.showView("绑定银行卡", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		findViewById(R.id.ll_selectyinhang).setOnClickListener(this);
		findViewById(R.id.btn_bangding).setOnClickListener(this);
		ll_zhifumima = (LinearLayout) findViewById(R.id.ll_zhifumima);
		psw_input = (PasswordInputView) findViewById(R.id.psw_input);
		scrollview = (StretchScrollView) findViewById(R.id.scrollview);
		text_yinhang = (TextView) findViewById(R.id.text_yinhang);
		text_2 = (TextView) findViewById(R.id.text_2);
		editext_yinhangka = (EditText) findViewById(R.id.editext_yinhangka);
		editext_yinhangka2 = (EditText) findViewById(R.id.editext_yinhangka2);
		editext_xingming = (EditText) findViewById(R.id.editext_xingming);
		et_branch_name = (EditText) findViewById(R.id.et_branch_name);
		et_id_num = (EditText) findViewById(R.id.et_id_num);
		text_2.setText(Html
				.fromHtml("<font  color=\"#666666\">2、只支持提现到银行借记卡,</font><font color=\"#fe7569\">不支持信用卡和存折</font><font  color=\"#8E9298\">。</font>"));
		// The password panel starts visible and the card form hidden; only a successful check in
		// heDuiPayPsw swaps them.
		ll_zhifumima.setVisibility(View.VISIBLE);
		scrollview.setVisibility(View.GONE);
		
		// 输满6位支付密码后自动核对
		psw_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
				// Checked on every edit, so a request fires each time the length becomes exactly
				// 6, including after deleting a digit and retyping it; clearing the field to empty
				// resets it for another attempt.
				if (s.length() == 6) {
					heDuiPayPsw(s.toString());
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});


	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_selectyinhang:
			Intent intent = new Intent(mContext, SelectBlankActivity.class);
			startActivityForResult(intent, 147);
			break;
		case R.id.btn_bangding:
			bangding();
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	
	private void heDuiPayPsw(String zhiFuMiMa){
		// Posts the user id and the entered password; the response's code field decides whether
		// the form is unlocked, an error dialog is shown, or the server message is only toasted.
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("zhiFuMiMa", zhiFuMiMa);

		LogUtils.i("核对支付密码>>>  " + CommLinUtils.URL_HEDUIZHIFUMIMA + "?yongHuId="
				+ application.landUser.yongHuId);
		
		NetUtils.doPost(mContext,CommLinUtils.URL_HEDUIZHIFUMIMA,params,new HttpCallBack() {
			
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
			
			@Override
			public void onOk(String json) {
				
				try {
					// The keyboard is closed before parsing, so it goes away whatever the outcome.
					closeSoftKey();
					
					JSONObject object = new JSONObject(json);
					String	 code = object.optString("code");
					String	 message = object.optString("message");
					
					// Example: code 1 toasts the message and reveals the form; -60 opens the
					// dialog with retry and forgot-password options; -50 opens the locked variant;
					// any other code just toasts the message and leaves the panel as is.
					if("1".equals(code)){
						
						showToast(message);
						scrollview.setVisibility(View.VISIBLE);
						ll_zhifumima.setVisibility(View.GONE);
						
					}else if("-60".equals(code)){
						pswErrorPswDialog(0);
					}else if("-50".equals(code)){
						pswErrorPswDialog(1);
					}else{
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFail(String json, Throwable error) {
				showToast("网络异常，请重试");
				// Clearing the field lets the user type all six digits again and retrigger the
				// check.
				psw_input.setText("");		//清空支付密码
			}
		});
	}
	/**
	 * 密码错误
	 */
	private void pswErrorPswDialog(int type) {
		// type 0 shows the dialog as inflated, with retry and forgot-password actions; type 1
		// hides the icon and forgot-password link, relabels the button and shows the lock notice
		// with the service number from resources.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		
		// 获得对话框布局
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_zhifu_error, null);
		
		ImageView img_icon_error = (ImageView) view.findViewById(R.id.img_icon_error);
		//重试按钮
		TextView tv_retry = (TextView) view.findViewById(R.id.tv_retry);
		//忘记密码
		TextView tv_forget_psw = (TextView) view.findViewById(R.id.tv_forget_psw);
		//提醒
		TextView tv_note = (TextView) view.findViewById(R.id.tv_note);
		
		if(type == 1){
			img_icon_error.setVisibility(View.GONE);
			tv_forget_psw.setVisibility(View.GONE);
			tv_retry.setText("确定");
			tv_note.setText("您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请24小时后重试，或者联系考拉客服"+getResources().getString(R.string.keFuHaoMa)+"。");
		}
		
		tv_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the locked case the button also finishes the activity, taking the user off
				// the binding screen; otherwise the field is cleared for a new try.
				if(type == 1){
					pswErrorAlertDialog.dismiss();
					finish();
				}else{
					psw_input.setText("");		//清空支付密码
					pswErrorAlertDialog.dismiss();
				}
			}
		});
		
		//忘记密码
		tv_forget_psw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext,TestPhoneActivity.class));
				pswErrorAlertDialog.dismiss();
			}
		});
		
		builder.setView(view);
		builder.setCancelable(true);	//外界取消
		
		// The dialog is kept in a field because the button listeners above dismiss it through that
		// field; they can only run after this assignment.
		pswErrorAlertDialog = builder.show();
	}
	
	
	private void bangding() {
		// Validation runs in order and stops at the first failure with a toast: card number
		// present, bank chosen, holder name present, card length 16 to 19, confirmation equal to
		// the card number, branch name present, then the ID number accepted by
		// ToolLinlUtils.personIdValidation.
		kahao = editext_yinhangka.getText().toString();
		kahao2 = editext_yinhangka2.getText().toString();
		yinhang = text_yinhang.getText().toString();
		xingming = editext_xingming.getText().toString();
		branch_name = et_branch_name.getText().toString();
		id_num = et_id_num.getText().toString();
		if (TextUtils.isEmpty(kahao)) {
			showToast("请输入银行卡号");
		} else if (TextUtils.isEmpty(yinhang)) {
			showToast("请选择银行");
		} else if (TextUtils.isEmpty(xingming)) {
			showToast("请输入开卡人姓名");
		} else if (kahao.length() < 16 || kahao.length() > 19) {
			LogUtils.i("卡号长度:"+kahao.length());
			showToast("请输入合理的银行卡号");
		} else if(!kahao2.equals(kahao)){
			showToast("输入的银行卡号不一致");
		}else if(TextUtils.isEmpty(branch_name)){
			showToast("开户支行名称不能为空");
		}else if(!ToolLinlUtils.personIdValidation(id_num)){
			showToast("请输入合法的身份证号码");
		}else {
			// The progress dialog is dismissed in both the success and failure callbacks.
			showProgressDialog();
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("yongHuId", application.landUser.yongHuId);
			params.addBodyParameter("yinHangMingCheng", yinhang);
			params.addBodyParameter("yinHangHuMing", xingming);
			params.addBodyParameter("yinHangKaHao", kahao);
			params.addBodyParameter("banBenHao", "1");
			params.addBodyParameter("kaiHuZhiHangMingCheng", branch_name);
			params.addBodyParameter("shenFenZhengHaoMa", id_num);
		 
			application.doPost(CommLinUtils.URL_tianJiaYinHangKa, params, new DemoApplication.httpCallBack() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					dismissProgressDialog();
					JSONObject obj;
					try {
						obj = new JSONObject(responseInfo.result);
						String code = obj.optString("code");
						String message = obj.optString("message");
						// The server message is toasted for every code; only code 1 returns
						// RESULT_OK and closes the screen, other codes leave the form for
						// correction.
						showToast(message);
						if (code.equals("1")) {
							intent = new Intent();
							setResult(RESULT_OK, intent);
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					dismissProgressDialog();
				}

			});

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 147:
				// The bank name is only applied when the result carries SelectYinHang, so a
				// missing extra keeps the previous choice.
				if (data.getStringExtra("SelectYinHang") != null) {
					text_yinhang.setText(data.getStringExtra("SelectYinHang"));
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

}
