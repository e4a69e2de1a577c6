/*
 * Changes the account's phone number in two server steps: a code request for the new number, then
 * a submit with the login password, the new number and that code. Both requests and the
 * picture-code fetch share the static mSession, and any of them may replace it. A 60-second
 * CountDownTimer locks the get-code button. Its start time is saved under
 * "countDownTimeChangePhone", so a reopened screen resumes the time that is left. When the code
 * request answers "-10", a dialog shows a picture code, which must be typed in before the request
 * is sent again.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.event.GetPicSessionCallBack;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.GetSessionPicUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xutls.GsonUtils;

import java.io.IOException;
import java.util.HashMap;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_currentPhone;
	private EditText et_oldPsw;
	private EditText et_NewPhone;
	private EditText et_code;
	private TextView tv_getAuthCode;
	/**
	 * Set only when the picture-code dialog is first built; null until then.
	 */
	EditText etInputYanZhengMa;
	/**
	 * Every branch of onCreate builds this through setCountDownTimeLength, so later code uses it
	 * without a null check.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Set when onCreate resumes a partial countdown; tells onFinish to rebuild the timer at the
	 * full 60 seconds.
	 */
	private boolean flag = false;
	ImageView iv_yanzhengma;
	private AlertDialog yanZhengMaDialog;
	/**
	 * Static, so it outlives this activity; onCreate keeps a saved countdown only while this is
	 * non-empty.
	 */
	private static String mSession;

	/**
	 * Puts picture codes into the dialog's ImageView on the main thread; a message with what 0
	 * carries the Bitmap in obj.
	 */
	private Handler mHandler = new Handler() {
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
	 * Replaces the timer without starting it; callers start it themselves, and it ticks once per
	 * second.
	 */
	private void setCountDownTimeLength(long timeLength) {
		countDownTimer = new CountDownTimer(timeLength, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds left, truncated: 39 500 ms shows 39.
				int k = (int) (millisUntilFinished / 1000);
				tv_getAuthCode.setText(k + "");
				tv_getAuthCode.setEnabled(false);
				tv_getAuthCode.setTextColor(getResources().getColor(
						R.color.wirte_80));
			}

			@Override
			public void onFinish() {
				tv_getAuthCode.setText("重新获取");
				tv_getAuthCode.setTextColor(getResources().getColor(
						R.color.wirte));
				tv_getAuthCode.setEnabled(true);
				// After a resumed partial countdown, swaps in a fresh 60-second timer so the next
				// request counts the full minute.
				if (flag) {
					flag = false;
					setCountDownTimeLength(60 * 1000);
				}

				// Clearing the saved start time keeps a reopened screen from resuming a countdown
				// that has already ended.
				SharedPreferencesUtils.putString(mContext,
						"countDownTimeChangePhone", "");
			}
		};

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);
		tv_currentPhone = (TextView) findViewById(R.id.tv_currentPhone);
		tv_currentPhone.setText("当前手机号码　"+StringLinUtils.getFormatPhone());
		et_oldPsw = (EditText) findViewById(R.id.et_oldPsw);
		et_NewPhone = (EditText) findViewById(R.id.et_NewPhone);
		et_code = (EditText) findViewById(R.id.et_code);
		tv_getAuthCode = (TextView) findViewById(R.id.tv_getAuthCode);
		tv_getAuthCode.setOnClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		showView("更换手机号", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		// emoji表情过滤器
		et_oldPsw.setFilters(new InputFilter[] { FilterUtil.FILTER_EMOJI });

		// 开始倒计时
		// 如果已经开始了倒计时

		String lastTime = SharedPreferencesUtils.getString(mContext,
				"countDownTimeChangePhone", "");
		// A saved start time counts only while the static session survives; otherwise both are
		// dropped, and a fresh timer is built but not started.
		if (TextUtils.isEmpty(lastTime) || TextUtils.isEmpty(mSession)) {
			mSession = "";
			setCountDownTimeLength(60 * 1000);
		} else {

			// The saved value is the millisecond clock at the last code request.
			if (System.currentTimeMillis() - Long.parseLong(lastTime) >= 60 * 1000) {
				mSession = "";
				setCountDownTimeLength(60 * 1000);
			} else {
				// Time left: if the request was 20 000 ms ago, the timer runs 60 000 - 20 000 = 40
				// 000 ms.
				int timeLength = (int) (60 * 1000 - (System.currentTimeMillis() - Long
						.parseLong(lastTime)));
				setCountDownTimeLength(timeLength);
				countDownTimer.start();
				// Locks the button right away rather than waiting for the first tick.
				tv_getAuthCode.setEnabled(false);
				tv_getAuthCode.setTextColor(getResources().getColor(
						R.color.wirte_80));
				flag = true;

			}
		}

	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	/**
	 * Requests an SMS code for shouJiHaoMa; an empty tuPianYanZhengMa leaves the picture code out,
	 * as on the first try. The timer starts and its start time is saved before any reply comes. A
	 * rejected or failed reply calls onFinish and then cancel, which resets the button and clears
	 * the saved time at once.
	 */
	private void gengGaiShouJiHaoMaHuoQuYanZhengMa(final String shouJiHaoMa,
			String tuPianYanZhengMa) {

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("shouJiHaoMa", shouJiHaoMa);
		// 第一次的时候不发送图片验证码
		if (!TextUtils.isEmpty(tuPianYanZhengMa)) {
			hashMap.put("tuPianYanZhengMa", tuPianYanZhengMa);
		}
		hashMap.put("banBenHao", "0");
		countDownTimer.start();
		SharedPreferencesUtils.putString(mContext,
				"countDownTimeChangePhone",
				String.valueOf(System.currentTimeMillis()));
		// Sends mSession, and a non-empty session handed to getYanZhengSession replaces it for the
		// picture-code and submit calls.
		GetSessionPicUtil.getJsonForNet(
				CommLinUtils.URL_GENGGAISHOUJIHAOMAHUOQUYANZHENGMA, hashMap,
				mSession, new GetPicSessionCallBack() {

					@Override
					public void getJson(final String json) {

						// Views and the timer are touched inside runOnUiThread, so this works
						// whichever thread delivers the callback.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								LogUtils.i("更换手机号:" + json);
								LandBean json2Bean = GsonUtils.json2Bean(json, LandBean.class);
								if (json2Bean.code.equals("1")) {
									showToast("短信验证码已发送到" + shouJiHaoMa);

								} else if ("-10".equals(json2Bean.code)) {
									// Opens the picture-code dialog, fetches a new picture, clears
									// the old entry and resets the countdown so the user can
									// resend at once.
									showYanZhengMa();
									getTuPianYanZhengMa();
									etInputYanZhengMa.setText("");
									countDownTimer.onFinish();
									countDownTimer.cancel();
								} else {
									countDownTimer.onFinish();
									countDownTimer.cancel();
									showToast(json2Bean.message);
								}

							}
						});
					}

					@Override
					public void getBitMap(Bitmap bitmap) {
					}

					@Override
					public void getYanZhengSession(String session) {
						if (!TextUtils.isEmpty(session)) {
							mSession = session;
						}
					}

					@Override
					public void onFail(IOException e) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								countDownTimer.onFinish();
								countDownTimer.cancel();
								showToast("获取验证码失败，请检查网络");
							}
						});
					}
				});

	}

	/**
	 * Builds the dialog once and reuses it afterwards, so iv_yanzhengma and etInputYanZhengMa keep
	 * pointing at the same views.
	 */
	private void showYanZhengMa() {
		if (yanZhengMaDialog == null) {
			yanZhengMaDialog = new AlertDialog.Builder(mContext).create();
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.dialog_huoqu_yanzhengma, null);
			iv_yanzhengma = (ImageView) view.findViewById(R.id.iv_yanzhengma);
			etInputYanZhengMa = (EditText) view.findViewById(R.id.et_input);
			((TextView) view.findViewById(R.id.tv_genghuan)).getPaint()
					.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
			((TextView) view.findViewById(R.id.tv_genghuan)).getPaint()
					.setAntiAlias(true);

			view.findViewById(R.id.tv_genghuan).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							getTuPianYanZhengMa();
						}
					});
			view.findViewById(R.id.btn_cancel).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							yanZhengMaDialog.dismiss();
						}
					});
			view.findViewById(R.id.btn_sure).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Confirm closes the dialog and resends the code request for the
							// current new-number field with the typed picture code; an empty entry
							// only shows a toast.
							yanZhengMaDialog.dismiss();
							String shouJiHaoMa = et_NewPhone
									.getText().toString().trim();
							String tuPianYanZhengMa = etInputYanZhengMa.getText()
									.toString().trim();
							if (TextUtils.isEmpty(tuPianYanZhengMa)) {
								showToast("请输入图片验证码");
								return;
							}
							gengGaiShouJiHaoMaHuoQuYanZhengMa(shouJiHaoMa,
									tuPianYanZhengMa);
						}
					});
			// The content view is set after show(); because the dialog is not cancelable, back
			// presses and outside touches leave it open, and only its buttons close it.
			yanZhengMaDialog.show();
			yanZhengMaDialog.setCancelable(false);
			yanZhengMaDialog.getWindow().setContentView(view);
			// 允许对话框中的输入框弹出软键盘
			yanZhengMaDialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		} else {
			yanZhengMaDialog.show();
		}
	}

	/**
	 * Fetches a new picture code under the shared session; the Bitmap goes through mHandler to the
	 * dialog, and a non-empty returned session replaces mSession.
	 */
	private void getTuPianYanZhengMa() {
		GetSessionPicUtil.getPicture(
				CommLinUtils.URL_gengGaiShouJiHaoMaHuoQuTuPianYanZhengMa,
				mSession, new GetPicSessionCallBack() {

					@Override
					public void getJson(String json) {
					}

					@Override
					public void getBitMap(Bitmap bitmap) {
						// mHandler is nulled in onDestroy, so a picture that arrives after the
						// screen closes is dropped.
						Handler handler = mHandler;
						if (handler == null) {
							return;
						}
						// Both messages use what 0: the empty one sets a null image first, then
						// the second shows the bitmap.
						handler.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = bitmap;
						handler.sendMessage(msg);

					}

					@Override
					public void getYanZhengSession(String session) {
						if (!TextUtils.isEmpty(session)) {
							mSession = session;
						}
						LogUtil.i("mSession2");
					}

					@Override
					public void onFail(IOException e) {
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks from touching the views of a destroyed screen; the saved start
		// time stays, so reopening while mSession survives resumes the countdown.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_getAuthCode:
			// Only a number that passes isMobileNO triggers the request, which goes out without a
			// picture code.
			String shouJiHaoMa = et_NewPhone.getText().toString().trim();
			if (!ToolLinlUtils.isMobileNO(shouJiHaoMa)) {
				showToast("请输入11位合法手机号码");
				return;
			}
			
			gengGaiShouJiHaoMaHuoQuYanZhengMa(shouJiHaoMa, "");
			break;
		case R.id.tv_submit:
			startChangePhone();

			break;

		default:
			break;
		}
	};

	/**
	 * Checks run in order and stop at the first failure: the typed password against the one saved
	 * under "passwordStr", the new number's format, the new number differing from the current one,
	 * then a non-empty code.
	 */
	private void startChangePhone() {
		String passwordStr = SharedPreferencesUtils.getString(mContext,
				"passwordStr", null);
		String old_psw = et_oldPsw.getText().toString().trim();
		String newphone = et_NewPhone.getText().toString();
		String yanzhenCode = et_code.getText().toString().trim();
		if (!passwordStr.equals(old_psw)) {
			showToast("登录密码不正确");
			return;
		}
		if (!ToolLinlUtils.isMobileNO(newphone)) {
			ToolLinlUtils.showToast(this, "请输入11位合法手机号码");
			return;
		}
		if (newphone.equals(application.landUser.getDianHua())) {
			showToast("新的手机号不能与旧的手机号一致");
			return;
		}
		if (TextUtils.isEmpty(yanzhenCode)) {
			showToast("请输入验证码");
			return;
		}

		showProgressDialog();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Carries the current number, the typed password, the new number and the SMS code, under
		// the same mSession used for the code request.
		hashMap.put("shouJiHaoMa", application.landUser.getDianHua());
		hashMap.put("miMa", old_psw);
		hashMap.put("xinShouJiHaoMa", et_NewPhone.getText().toString());
		hashMap.put("yanZhengMa", yanzhenCode);
		GetSessionPicUtil.getJsonForNet(CommLinUtils.URL_GENGGAISHOUJIHAOMA,
				hashMap, mSession, new GetPicSessionCallBack() {

					@Override
					public void onFail(IOException e) {
						// A network failure only closes the progress dialog; no message is shown.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dismissProgressDialog();
							}
						});
					}

					@Override
					public void getYanZhengSession(String session) {
					}

					@Override
					public void getJson(final String json) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								LandBean json2Bean = GsonUtils.json2Bean(json, LandBean.class);
								LogUtils.i("更改手机号码:" + json);
								// On success the in-memory user takes the new number, and the
								// saved countdown is cleared so a later visit starts fresh.
								if (json2Bean.code.equals("1")) {
									application.landUser
											.setDianHua(et_NewPhone.getText()
													.toString());
									showToast("手机号码更改成功");
									SharedPreferencesUtils.putString(mContext,
											"countDownTimeChangePhone", "");
									finish();
								} else {
									showToast(json2Bean.message);
								}
								dismissProgressDialog();
							}
						});
					}

					@Override
					public void getBitMap(Bitmap bitmap) {
					}
				});

	}

}
