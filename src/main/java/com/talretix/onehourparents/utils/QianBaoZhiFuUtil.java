package com.talretix.onehourparents.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.ChongZhiActivity;
import com.talretix.onehourparents.activity.SetPayPswActivity;
import com.talretix.onehourparents.activity.TestPhoneActivity;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考拉钱包支付的公用部分: 余额和是否设置了支付密码 (URL_WODEYUE), 支付密码输入框, 密码错误/锁定提示,
 * 设置密码和充值的提示. 密码由服务器核对.
 */
public class QianBaoZhiFuUtil {

	/**
	 * Carries the answer of huoQuYuE and is called only when the server reports code "1".
	 */
	public interface YuECallBack {
		/** keYongJinE as sent by the server; youMiMa: a payment password is set. */
		void onYuE(String keYongJinE, boolean youMiMa);
	}

	/**
	 * Receives the six typed characters from shuRuMiMa; it is not called when the dialog is closed
	 * any other way.
	 */
	public interface MiMaCallBack {
		void onMiMa(String zhiFuMiMa);
	}

	/** URL_WODEYUE (yongHuId): code "1" gives keYongJinE and shouCiSheZhiZhiFuMiMaBiaoZhi. */
	public static void huoQuYuE(final Context context, String yongHuId, final YuECallBack callBack) {
		RequestParams params = new RequestParams();
		params.put("yongHuId", yongHuId);
		LogUtils.i("我的余额>>>  " + CommLinUtils.URL_WODEYUE + "?yongHuId=" + yongHuId);
		NetUtils.doPost(context, CommLinUtils.URL_WODEYUE, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				try {
					JSONObject obj = new JSONObject(json);
					if ("1".equals(obj.optString("code"))) {
						// A missing shouCiSheZhiZhiFuMiMaBiaoZhi reads as "" and so as no password
						// set; keYongJinE is passed on unconverted and may be empty.
						callBack.onYuE(obj.optString("keYongJinE"),
								"1".equals(obj.optString("shouCiSheZhiZhiFuMiMaBiaoZhi")));
					} else {
						// Any other code shows the server's message without calling callBack, and
						// JSON that fails to parse only prints a stack trace.
						Toast.makeText(context, obj.optString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	/**
	 * URL_HEDUIZHIFUMIMA (yongHuId, zhiFuMiMa): "1" runs heDuiOk, "-60" offers a retry (chongShi),
	 * "-50" tells of the lock, any other code shows the message.
	 */
	public static void heDuiMiMa(final Activity activity, String yongHuId, String zhiFuMiMa, final Runnable heDuiOk,
			final Runnable chongShi) {
		RequestParams params = new RequestParams();
		params.put("yongHuId", yongHuId);
		params.put("zhiFuMiMa", zhiFuMiMa);
		LogUtils.i("核对支付密码>>>  " + CommLinUtils.URL_HEDUIZHIFUMIMA + "?yongHuId=" + yongHuId);
		NetUtils.doPost(activity, CommLinUtils.URL_HEDUIZHIFUMIMA, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				try {
					JSONObject obj = new JSONObject(json);
					String code = obj.optString("code");
					if ("1".equals(code)) {
						heDuiOk.run();
					} else if ("-60".equals(code)) {
						// A wrong password opens the retry dialog, whose retry button closes it
						// and then runs chongShi.
						miMaCuoWu(activity, false, chongShi);
					} else if ("-50".equals(code)) {
						// A locked account gets the lock dialog with no retry action, so its
						// button only closes it.
						miMaCuoWu(activity, true, null);
					} else {
						Toast.makeText(activity, obj.optString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	/** Text to double; empty or bad text counts as 0. */
	public static double toDouble(String s) {
		if (TextUtils.isEmpty(s)) {
			return 0;
		}
		try {
			// Surrounding spaces are trimmed, so " 12.5 " gives 12.5, while "12,5" or "abc" gives
			// 0.
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 首次使用: asks to set a payment password first (SetPayPswActivity, first=true). */
	public static void sheZhiMiMa(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("首次使用考拉钱包,请设置支付密码!")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(activity, SetPayPswActivity.class);
						// SetPayPswActivity receives the extra "first" set to true; Cancel only
						// closes the dialog.
						intent.putExtra("first", true);
						activity.startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 余额不足: offers a top-up (ChongZhiActivity for result under requestCode). */
	public static void chongZhi(final Activity activity, double queShao, final int requestCode) {
		new AlertDialog.Builder(activity).setTitle("付款提示")
				.setMessage("余额不足，还需充值￥" + String.format("%.2f", queShao) + "，是否去充值？")
				.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The top-up result comes back to this activity's onActivityResult under
						// requestCode.
						activity.startActivityForResult(new Intent(activity, ChongZhiActivity.class), requestCode);
					}
				}).setNegativeButton("取消", null).show();
	}

	/** The 6-digit password dialog (dialog_sim_zhifu); the password goes on once 6 digits are typed. */
	public static AlertDialog shuRuMiMa(final Activity activity, String secondTitle, String money, final MiMaCallBack callBack) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sim_zhifu, null);
		((TextView) view.findViewById(R.id.tv_first_title)).setText("请输入支付密码");
		((TextView) view.findViewById(R.id.tv_second_title)).setText(secondTitle);
		((TextView) view.findViewById(R.id.tv_change_text)).setText(money);
		final TextView psw_input = (TextView) view.findViewById(R.id.psw_input);
		final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(true).create();
		view.findViewById(R.id.img_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		psw_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, but only a change that makes the length exactly 6 hands the
				// text on.
				if (s.length() == 6) {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden while psw_input is still attached, because after
					// dismiss its window token would be gone.
					imm.hideSoftInputFromWindow(psw_input.getWindowToken(), 0);
					dialog.dismiss();
					// The dialog is already closed when the callback runs.
					callBack.onMiMa(s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Set before show so the keyboard opens together with the dialog.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		dialog.show();
		// Returned so the caller can close the dialog itself.
		return dialog;
	}

	/**
	 * Server code "-60" (wrong password: retry or 忘记密码 -> TestPhoneActivity) or "-50" (locked for 24 h).
	 */
	public static void miMaCuoWu(final Activity activity, boolean suoDing, final Runnable chongShi) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_zhifu_error, null);
		ImageView img_icon_error = (ImageView) view.findViewById(R.id.img_icon_error);
		TextView tv_retry = (TextView) view.findViewById(R.id.tv_retry);
		TextView tv_forget_psw = (TextView) view.findViewById(R.id.tv_forget_psw);
		TextView tv_note = (TextView) view.findViewById(R.id.tv_note);
		final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(true).create();
		// The lock variant hides the error icon and the forgot-password button and turns the retry
		// button into a plain confirm. Its note includes the keFuHaoMa string resource.
		if (suoDing) {
			img_icon_error.setVisibility(View.GONE);
			tv_forget_psw.setVisibility(View.GONE);
			tv_retry.setText("确定");
			tv_note.setText("您连续输入3次错误密码，为了保障您的账户安全，"
					+ "现已锁定支付，请24小时后重试，或者联系考拉客服" + activity.getResources().getString(R.string.keFuHaoMa) + "。");
		} else {
			tv_retry.setText("重试");
			tv_forget_psw.setText("忘记密码");
			tv_note.setText("支付密码错误");
		}
		tv_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons close the dialog before acting; chongShi is optional and is skipped
				// when null.
				dialog.dismiss();
				if (chongShi != null) {
					chongShi.run();
				}
			}
		});
		tv_forget_psw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Forgot-password opens TestPhoneActivity without asking for a result.
				activity.startActivity(new Intent(activity, TestPhoneActivity.class));
			}
		});
		dialog.show();
	}
}
