/*
 * Takes a payment order passed in through the launching Intent, shows its subject and amount, and
 * on the confirm button compares the available balance with the amount. If there is enough, a
 * confirm dialog leads to a six-digit password dialog, and a full entry posts the order to the
 * scan-pay endpoint. If there is not enough, the user is sent to the recharge screen; on return
 * the balance is fetched again and the same check re-runs through onClick. A successful payment
 * shows a success dialog and finishes the activity two seconds later through mHandler. Password
 * errors open a retry or lock-notice dialog.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.PasswordInputView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FuKuanQueRenActivity extends BaseActivity implements
		OnClickListener {

	private TextView tv_goods_name;
	private TextView tv_pay_money;
	private Button btn_sure;

	private String studentId;
	private String money;
	private String subject;
	private String sign;
	private String chargeType;
	/**
	 * Available balance as a decimal string: first from the Intent, then replaced by
	 * getDataForNet; if empty the payment cannot start.
	 */
	private String keYongJinE;
	private String schoolId;
	private String guardAccount;
	private String corpCode;

	/**
	 * Each dialog is kept in a field so the click listeners built with it can dismiss it later.
	 */
	private AlertDialog surePayAlertDialog;
	private AlertDialog inputPsWAlertDialog;
	private AlertDialog chongZhiOk;
	private AlertDialog pswErrorAlertDialog;

	/**
	 * Set only once six characters have been typed, and read by saoYiSaoZhiFu when it builds the
	 * request.
	 */
	private String zhiFuMiMa;

	private Message msg;
	/**
	 * A what of 1 is posted 2000 ms after a successful payment, so the success dialog stays up
	 * briefly before the screen closes.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (chongZhiOk != null) {
					chongZhiOk.dismiss();
				}
				finish();

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure_pay);
		showView("付款确认", View.VISIBLE, View.GONE, View.GONE);

		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
		btn_sure = (Button) findViewById(R.id.btn_sure);

		btn_sure.setOnClickListener(this);

		Intent intent = getIntent();
		studentId = intent.getStringExtra("studentId");
		money = intent.getStringExtra("money");
		subject = intent.getStringExtra("subject");
		sign = intent.getStringExtra("sign");
		chargeType = intent.getStringExtra("chargeType");
		keYongJinE = intent.getStringExtra("keYongJinE");
		schoolId = intent.getStringExtra("schoolId");
		guardAccount = intent.getStringExtra("guardAccount");
		corpCode = intent.getStringExtra("corpCode");

		tv_goods_name.setText(subject);
		// The amount is shown exactly as received, e.g. money "80" displays as ￥80元.
		tv_pay_money.setText("￥" + money + "元");

	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (mHandler != null) {
			// Dropping pending messages stops a queued success message from calling finish after
			// destroy, and the null lets the payment callback see that the screen is gone.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 88 is the recharge screen launched from the low-balance dialog. On return,
		// the balance is reloaded and the payment confirmation is shown again.
		if (resultCode == Activity.RESULT_OK && requestCode == 88) {
			getDataForNet();
		}

	}

	/* ************************************获取网络数据*************************************************** */

	/*********************************** 获取余额 **********************************/
	private void getDataForNet() {

		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);

		showProgressDialog();
		LogUtils.i("我的余额>>>  " + CommLinUtils.URL_WODEYUE + "?yongHuId="
				+ application.landUser.yongHuId);
		// A response code of "1" stores the new keYongJinE and calls onClick(btn_sure) directly,
		// so the balance check and dialog choice run again without a tap; other codes show the
		// server message.
		NetUtils.doPost(mContext, CommLinUtils.URL_WODEYUE, params,
				new HttpCallBack() {

					@Override
					public void onProgress(int bytesWritten, int totalSize) {

					}

					@Override
					public void onOk(String result) {
						try {
							JSONObject obj = new JSONObject(result);
							String code = obj.optString("code");
							String message = obj.optString("message");

							if (code.equalsIgnoreCase("1")) {
								keYongJinE = obj.optString("keYongJinE");
								onClick(btn_sure);

							} else {
								showToast(message);

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Placed after the try so the progress dialog also closes when the JSON
						// fails to parse.
						dismissProgressDialog();
					}

					@Override
					public void onFail(String content, Throwable error) {
						dismissProgressDialog();
					}
				});
	}

	/*********************************** 扫码支付 **********************************/
	private void saoYiSaoZhiFu() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		// All order fields from the Intent are forwarded unchanged, together with the user id and
		// the entered password.
		params.put("zhiFuMiMa", zhiFuMiMa);
		params.put("studentId", studentId);
		params.put("schoolId", schoolId);
		params.put("guardAccount", guardAccount);
		params.put("money", money);
		params.put("subject", subject);
		params.put("sign", sign);
		params.put("chargeType", chargeType);
		params.put("corpCode", corpCode);

		showProgressDialog();
		// The password is replaced by asterisks in the log line, while the real value goes only
		// into params.
		LogUtils.i("扫一扫支付>>>  " + CommLinUtils.URL_ZHIFUSAOYISAOERP
				+ "?yongHuId=" + application.landUser.yongHuId + "&zhiFuMiMa="
				+ "******" + "&studentId=" + studentId + "&money=" + money
				+ "&subject=" + subject + "&chargeType=" + chargeType
				+ "&schoolId=" + schoolId + "&guardAccount=" + guardAccount
				+ "&corpCode=" + corpCode + "&sign=" + sign);
		NetUtils.doPost(mContext, CommLinUtils.URL_ZHIFUSAOYISAOERP, params,
				new HttpCallBack() {

					@Override
					public void onProgress(int bytesWritten, int totalSize) {

					}

					@Override
					public void onOk(String result) {
						LogUtils.i("result>>>  " + result);
						try {
							JSONObject obj = new JSONObject(result);
							String code = obj.optString("code");
							String message = obj.optString("message");

							if (code.equalsIgnoreCase("1")) {
								// mHandler is null after onDestroy, so a late response shows no
								// dialog and schedules no finish.
								if (mHandler != null) {
									showChongZhiOkDialog();
									msg = Message.obtain();
									msg.what = 1;
									mHandler.sendMessageDelayed(msg, 2000);
								}

							} else if ("-60".equals(code)) {
								pswErrorPswDialog(0);

							} else if ("-50".equals(code)) {
								pswErrorPswDialog(1);
							} else {
								showToast(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// If the body cannot be parsed, the outcome is unknown, so the user is
							// told to check the order status instead of retrying.
							showToast("支付结果未知，请稍后查询订单状态");
						}
						dismissProgressDialog();
					}

					@Override
					public void onFail(String content, Throwable error) {
						dismissProgressDialog();
					}
				});
	}

	/* ********************************************对话框************************************************************* */

	/*********************************** 确定支付吗 **********************************/
	private void surePayDialog(final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_sure_pay, null);

		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		ImageView img_exit = (ImageView) view.findViewById(R.id.img_exit);
		LinearLayout ll_much_money = (LinearLayout) view
				.findViewById(R.id.ll_much_money);
		TextView tv_pay_money = (TextView) view
				.findViewById(R.id.tv_pay_money);
		TextView tv_lack_money = (TextView) view
				.findViewById(R.id.tv_lack_money);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

		// Type 0 shows the amount to confirm; type 1 hides it and shows the shortage notice. For
		// any other type both views keep their layout defaults.
		if (type == 0) {
			tv_title.setText("付款确认");
			ll_much_money.setVisibility(View.VISIBLE);
			tv_lack_money.setVisibility(View.GONE);
			tv_pay_money.setText("￥" + money);
		} else if (type == 1) {
			tv_title.setText("付款提示");
			ll_much_money.setVisibility(View.GONE);
			tv_lack_money.setVisibility(View.VISIBLE);
		}

		img_exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				surePayAlertDialog.dismiss();

			}
		});

		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				surePayAlertDialog.dismiss();

			}
		});

		tv_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 0) {
					surePayAlertDialog.dismiss();
					// The same arguments are used here and in the retry path, so both routes open
					// an identical password dialog.
					inputPswDialog("请输入支付密码", "充值", "￥" + money);

				} else if (type == 1) {
					surePayAlertDialog.dismiss();
					Intent intent = new Intent(mContext,
							ChongZhiActivity.class);
					// The result for this request code is handled in onActivityResult, which
					// reloads the balance.
					startActivityForResult(intent, 88);
				}

			}
		});

		builder.setView(view);
		builder.setCancelable(true);
		surePayAlertDialog = builder.show();

	}

	/*********************************** 支付密码错误 **********************************/
	private void pswErrorPswDialog(final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_zhifu_error, null);

		ImageView img_icon_error = (ImageView) view
				.findViewById(R.id.img_icon_error);

		TextView tv_retry = (TextView) view.findViewById(R.id.tv_retry);
		TextView tv_forget_psw = (TextView) view
				.findViewById(R.id.tv_forget_psw);
		TextView tv_note = (TextView) view.findViewById(R.id.tv_note);

		// Type 1 is the lock notice: the error icon and forgot-password link are hidden, and the
		// retry button only closes the dialog.
		if (type == 1) {
			img_icon_error.setVisibility(View.GONE);
			tv_forget_psw.setVisibility(View.GONE);
			tv_retry.setText("确定");

			tv_note.setText("您连续输入3次错误密码，为了保障您的账户安全，"
							+ "现已锁定支付，请24小时后重试，或者联系考拉客服"+getResources().getString(R.string.keFuHaoMa)+"。");
		
		}

		tv_retry.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 1) {
					pswErrorAlertDialog.dismiss();
				} else {
					pswErrorAlertDialog.dismiss();
					// Retrying reopens a fresh password dialog; zhiFuMiMa is overwritten when the
					// next six characters arrive.
					inputPswDialog("请输入支付密码", "充值", "￥" + money);
				}

			}
		});

		tv_forget_psw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The phone-verification screen is started before the dialog closes; this activity
				// stays in place underneath.
				startActivity(new Intent(mContext, TestPhoneActivity.class));
				pswErrorAlertDialog.dismiss();

			}
		});

		builder.setView(view);
		builder.setCancelable(true);
		pswErrorAlertDialog = builder.show();
	}

	/*********************************** 支付成功 **********************************/
	private void showChongZhiOkDialog() {
		// The dialog is built once and reused. It is shown before setContentView because an
		// AlertDialog sets up its own content on first show, which would replace a view set
		// earlier.
		if (chongZhiOk == null) {
			chongZhiOk = new AlertDialog.Builder(mContext).create();
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.dialog_yiyuding, null);
			TextView tv_content = (TextView) view
					.findViewById(R.id.tv_content);
			ImageView img_icon = (ImageView) view.findViewById(R.id.img_icon);
			tv_content.setText("支付成功");
			img_icon.setBackgroundResource(R.drawable.icon_ok_green);

			// Not cancelable, so the user cannot dismiss it before the delayed message closes it
			// and finishes the activity.
			chongZhiOk.setCancelable(false);
			chongZhiOk.show();
			chongZhiOk.getWindow().setContentView(view);
		}

		// On later calls this line alone reshows the existing dialog; on the first call the dialog
		// is already showing.
		chongZhiOk.show();
	}

	/*********************************** 输入支付密码 **********************************/
	private void inputPswDialog(String first_title, String second_title,
			String change_text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_sim_zhifu, null);

		TextView tv_first_title = (TextView) view
				.findViewById(R.id.tv_first_title);
		TextView tv_second_title = (TextView) view
				.findViewById(R.id.tv_second_title);
		TextView tv_change_text = (TextView) view
				.findViewById(R.id.tv_change_text);
		ImageView imgExit = (ImageView) view.findViewById(R.id.img_exit);
		PasswordInputView psw_input = (PasswordInputView) view
				.findViewById(R.id.psw_input);

		tv_first_title.setText(first_title);
		tv_second_title.setText(second_title);
		tv_change_text.setText(change_text);

		imgExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				inputPsWAlertDialog.dismiss();
			}
		});

		psw_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The payment fires as soon as the sixth character arrives: the keyboard closes
				// and the dialog is dismissed before the request is sent. A shorter input does
				// nothing.
				if (s.length() == 6) {
					closeSoftKey();
					inputPsWAlertDialog.dismiss();
					zhiFuMiMa = s.toString();
					saoYiSaoZhiFu();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		builder.setView(view);
		builder.setCancelable(true);
		inputPsWAlertDialog = builder.show();

		Window window = inputPsWAlertDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Asks for the soft keyboard to open with the dialog, so the password field can be typed
		// into at once.
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		window.setAttributes(params);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:

			// An empty balance string, including one never passed in, is reported as insufficient
			// funds without parsing.
			if (TextUtils.isEmpty(keYongJinE)) {
				showToast("余额不足");
			} else if (Double.parseDouble(keYongJinE) < Double
					.parseDouble(money)) {
				surePayDialog(1);
			} else {
				surePayDialog(0);
			}

			break;

		default:
			break;
		}

	}
}
