/*
 * Verifies the logged-in user's phone by SMS code before the user goes on to set a payment
 * password, and falls back to an image captcha when the server asks for one. Tapping the resend
 * label posts a send-code request, starts a 60-second countdown and stores its start time in
 * preferences. onCreate reads that time back so the countdown carries on across screen restarts.
 * Every network callback updates the static mSession when it gets a non-empty session, and later
 * requests send it back. A correct code opens SetPayPswActivity for a result, and RESULT_OK from
 * it closes this screen.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.event.GetPicSessionCallBack;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.GetSessionPicUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TestPhoneActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title,tv_getAuthCode;
	
	private EditText et_msgCode;


	//倒计时
	private CountDownTimer countDownTimer;

	/**
	 * Static, so it outlives this activity instance; onCreate resumes a running countdown only
	 * when this is non-empty and otherwise resets it to empty.
	 */
	private static String mSession;

	private String token="";

	/**
	 * Request code for SetPayPswActivity; onActivityResult compares against it.
	 */
	private static int req_code=1;

	/**
	 * Set when onCreate resumes a partial countdown, so that onFinish can swap in a fresh
	 * 60-second timer for the next resend.
	 */
	private  boolean flag = false;



	/**
	 * Moves captcha bitmaps from the picture callback onto the UI thread; what 0 carries the
	 * Bitmap in obj. onDestroy sets it to null, which makes getTuPianYanZhengMa drop late images.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					Bitmap bm = (Bitmap) msg.obj;
					iv_yanzhengma.setImageBitmap(bm);
					break;
			}
		}
	};

	/**
	 * 设置倒计时时长
	 */
	private void setCountDownTimeLength(long timeLength){
		// Ticks once per second and shows the whole seconds left, so 35000 ms remaining displays
		// "35". The timer is only built here; callers must start() it.
		countDownTimer = new CountDownTimer(timeLength, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				int k = (int) (millisUntilFinished / 1000);
				tv_getAuthCode.setText("" + k);
				tv_getAuthCode.setEnabled(false);
				tv_getAuthCode.setTextColor(getResources().getColor(R.color.wirte_80));
			}
			@Override
			public void onFinish() {
				tv_getAuthCode.setText("重新获取");
				tv_getAuthCode.setTextColor(getResources().getColor(R.color.wirte));
				tv_getAuthCode.setEnabled(true);
				// After a resumed countdown ends, the timer is replaced by a full 60-second one,
				// but it is not started, so the next resend click counts a full minute rather than
				// the leftover length.
				if(flag){
					flag = false;
					setCountDownTimeLength(60*1000);
				}
				// Clearing the saved start time means onCreate will not try to resume a countdown
				// that has already ended.
				SharedPreferencesUtils.putString(mContext, "countDownTimeTestPhone","");
			}

		};
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_phone);
		showView("验证手机号", View.VISIBLE, View.GONE, View.GONE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_getAuthCode = (TextView) findViewById(R.id.tv_getAuthCode);
		et_msgCode = (EditText) findViewById(R.id.et_msgCode);
		tv_getAuthCode.setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
		String phone = application.landUser.dianHua;
		// Masks the phone number to its first three and last four characters, e.g. an 11-digit
		// number shows 3 digits, "****", then 4 digits.
		tv_title.setText("绑定银行卡需要短信确认,验证码已发送至手机:"
				+phone.subSequence(0, 3)+"****"+phone.subSequence(phone.length()-4, phone.length())
				+",请按提示操作。");
		//判断当前是否存在倒计时
		String lastTime =  SharedPreferencesUtils.getString(mContext,"countDownTimeTestPhone","");
		// Without a saved start time or a session there is nothing to resume, so a fresh 60-second
		// timer is built but not started.
		if(TextUtils.isEmpty(lastTime) || TextUtils.isEmpty(mSession)){
			mSession="";
			setCountDownTimeLength(1000*60);
		}else{
			//超出倒计时时长
			if(System.currentTimeMillis()-Long.parseLong(lastTime)>=1000*60){
				mSession="";
				setCountDownTimeLength(1000*60);
			}else{
				// Remaining time equals 60000 minus the elapsed time; e.g. a send 25000 ms ago
				// leaves 35000, and the label counts down from 35.
				int timeLength = (int) (1000*60-(System.currentTimeMillis()-Long.parseLong(lastTime)));
				setCountDownTimeLength(timeLength);
				countDownTimer.start();
				tv_getAuthCode.setEnabled(false);
				tv_getAuthCode.setTextColor(getResources().getColor(R.color.wirte_80));
				flag = true;
			}
		}
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SetPayPswActivity returning RESULT_OK means the password flow is done, so this
		// verification screen closes too.
		if(requestCode==req_code&&resultCode==RESULT_OK){
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_getAuthCode:
				// An empty string leaves out the image captcha field; the captcha dialog passes
				// the typed code instead.
				shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa("");
				break;
			case R.id.btn_next:
				if(TextUtils.isEmpty(et_msgCode.getText().toString()))
					showToast("请输入手机验证码");
				else
					testYanZhengMa();
				break;
		}
	}

	/**
	 * 手机找回支付密码验证短信验证码
	 */
	private void testYanZhengMa(){
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("yongHuId", application.landUser.yongHuId);
		hashMap.put("yanZhengMa",et_msgCode.getText().toString());
		// Sends the user id and the typed SMS code with the current session; the server's message
		// is shown as a toast whatever the code.
		GetSessionPicUtil.getJsonForNet(CommLinUtils.URL_YANZHENGSHOUJIZHAOHUIZHIFUMIMAYANZHENGMA, hashMap, mSession, new GetPicSessionCallBack() {
			@Override
			public void getBitMap(Bitmap bitmap) {}
			@Override
			public void getYanZhengSession(String session) {
				if(!TextUtils.isEmpty(session)){
					mSession = session;
				}
			}
			@Override
			public void getJson(final String json) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject object = new JSONObject(json);
							String code = object.optString("code");
							String message = object.optString("message");
							showToast(message);
							// Success also needs a non-empty token; without one the user is told
							// the code is wrong.
							if("1".equals(code)){
								token = object.optString("token");
								LogUtils.i("token>>  "+(TextUtils.isEmpty(token) ? "empty" : "received"));
								if(!TextUtils.isEmpty(token)){
									Intent intent = new Intent(mContext,SetPayPswActivity.class);
									intent.putExtra("first", true);
									intent.putExtra("token", token);
									intent.putExtra("mSession",mSession);
									// The stored start time is cleared before SetPayPswActivity
									// opens, so coming back does not resume the old countdown.
									SharedPreferencesUtils.putString(mContext,"countDownTimeTestPhone","");
									startActivityForResult(intent,req_code);
								}else
									showToast("验证码不正确");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			public void onFail(IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToast("网络连接失败，请稍后重试");
					}
				});
			}
		});
	}







	/**
	 * 手机找回支付密码获取验证码
	 */
	private void shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa(String tuPianYanZhengMa){
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("yongHuId", application.landUser.yongHuId);
		if(!TextUtils.isEmpty(tuPianYanZhengMa))
		hashMap.put("tuPianYanZhengMa",tuPianYanZhengMa);
		hashMap.put("banBenHao","0");
		// The countdown starts and its start time is saved before the request goes out, which
		// blocks repeat taps while the request is in flight.
		countDownTimer.start();
		SharedPreferencesUtils.putString(mContext,
				"countDownTimeTestPhone", String.valueOf(System.currentTimeMillis()));
		GetSessionPicUtil.getJsonForNet(CommLinUtils.URL_shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa, hashMap, mSession, new GetPicSessionCallBack() {
			@Override
			public void getBitMap(Bitmap bitmap) {}
			@Override
			public void getYanZhengSession(String session) {
				if(!TextUtils.isEmpty(session)){
					mSession = session;
				}
			}
			@Override
			public void getJson(final String json) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject object = new JSONObject(json);
							String code = object.optString("code");
							String message = object.optString("message");
							showToast(message);
							if("1".equals(code)){
							}else if("-10".equals(code)){
								showYanZhengMa();
								getTuPianYanZhengMa();
								etInputYanZhengMa.setText("");
								countDownTimer.onFinish();
								countDownTimer.cancel();
							}else {
								// Any other failure code also resets the label and stops the
								// countdown so the user can retry.
								countDownTimer.onFinish();
								countDownTimer.cancel();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			public void onFail(IOException e) {}
		});
	}



	private AlertDialog yanZhengMaDialog;
	ImageView iv_yanzhengma;
	EditText etInputYanZhengMa;
	private void showYanZhengMa(){
		// The dialog is built once and kept; later calls only show it again, so the iv_yanzhengma
		// and etInputYanZhengMa references stay valid.
		if(yanZhengMaDialog==null){
			yanZhengMaDialog = new AlertDialog.Builder(mContext).create();
			View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_huoqu_yanzhengma, null);
			iv_yanzhengma = (ImageView) view.findViewById(R.id.iv_yanzhengma);
			etInputYanZhengMa = (EditText) view.findViewById(R.id.et_input);
			((TextView)view.findViewById(R.id.tv_genghuan)).getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG); //下划线
			((TextView)view.findViewById(R.id.tv_genghuan)).getPaint().setAntiAlias(true);//抗锯齿
			view.findViewById(R.id.tv_genghuan).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					getTuPianYanZhengMa();
				}
			});
			view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					yanZhengMaDialog.dismiss();
				}
			});
			// Confirm dismisses the dialog first and, when a code was typed, re-sends the SMS
			// request with that image code attached.
			view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					yanZhengMaDialog.dismiss();
					String tuPianYanZhengMa = etInputYanZhengMa.getText().toString().trim();
					if(TextUtils.isEmpty(tuPianYanZhengMa)){
						showToast("请输入图片验证码");
					}else{
						shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa(tuPianYanZhengMa);
					}
				}
			});
			yanZhengMaDialog.show();
			yanZhengMaDialog.setCancelable(false);
			Window window = yanZhengMaDialog.getWindow();
			// The custom view is set on the window after show(), which replaces the dialog's
			// default content.
			yanZhengMaDialog.getWindow().setContentView(view);
			// Clearing this flag lets the EditText inside the dialog open the soft keyboard.
			window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}else{
			yanZhengMaDialog.show();
		}
	}

	//获取验证码图片
	private void getTuPianYanZhengMa() {
		// Fetches the captcha image with the current session; the session passed back is stored so
		// the next SMS request matches this image.
		GetSessionPicUtil.getPicture(CommLinUtils.URL_shouJiZhaoHuiZhiFuMiMaHuoQuTuPianYanZhengMa,mSession, new GetPicSessionCallBack() {
			@Override
			public void getBitMap(Bitmap bitmap) {
				Handler handler = mHandler;
				if (handler == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				Message msg = new Message();
				msg.obj = bitmap;
				handler.sendMessage(msg);
			}

			@Override
			public void getYanZhengSession(String session) {
				if(!TextUtils.isEmpty(session)){
					mSession = session;
				}
				LogUtil.i("mSession2"+(TextUtils.isEmpty(session) ? "empty" : "received"));
			}

			@Override
			public void getJson(String json) {}

			@Override
			public void onFail(IOException e) {}
		});

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}
}
