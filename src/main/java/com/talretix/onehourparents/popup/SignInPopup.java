/*
 * Shows a full-screen, partly transparent sign-in popup with the points earned, the days signed in
 * and, unless the count is exactly 30, the next milestone day and its extra points. The
 * constructor stores the values and builds the PopupWindow at once; show() centers it over the
 * parent view and dismiss() closes it. A task button appears only when the current user has a
 * positive resource count, and its click goes to the caller's IClickListener.
 */
package com.talretix.onehourparents.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LaoShiInfo;
import com.talretix.onehourparents.utils.LogUtils;

import java.text.DecimalFormat;

public class SignInPopup {
	Context mContext;
	private View parent;
	/**
	 * These values are kept so show() can rebuild the popup with the same content.
	 */
	private double integral;
	private int signInTime;
	private String msgSignInTime;
	private double msgIntegral;
	private IClickListener mIClickListener;
	private PopupWindow pop;

	/**
	 * 确定监听器
	 */
	public static interface IClickListener {
		void doTask(View v);
	}

	public SignInPopup(Context context, View parent, IClickListener listener, double integral, int signInTime, String msgSignInTime, double msgIntegral) {
		this.mContext = context;
		this.parent = parent;
		this.mIClickListener = listener;
		this.integral = integral;
		this.signInTime = signInTime;
		this.msgSignInTime = msgSignInTime;
		this.msgIntegral = msgIntegral;
		initPopup(mContext, integral, signInTime, msgSignInTime, msgIntegral);
	}

	@SuppressLint("InflateParams")
	private void initPopup(Context context, double integral, int signInTime, String msgSignInTime, double msgIntegral) {
		pop = new PopupWindow();

		View rootView = LayoutInflater.from(context).inflate(R.layout.popup_sign_in_layout, null);
		// Alpha 140 out of 255 makes the backdrop partly see-through behind the popup content.
		rootView.getBackground().setAlpha(140);
		ImageView img_close = (ImageView) rootView.findViewById(R.id.popup_close_img);
		Button btn_doTask = (Button) rootView.findViewById(R.id.popup_sing_in_get_integral_btn);
		TextView tv_integral = (TextView) rootView.findViewById(R.id.popup_sing_in_integral_tv);
		TextView tv_day = (TextView) rootView.findViewById(R.id.popup_sing_in_days);
		TextView tv_next_flag_day = (TextView) rootView.findViewById(R.id.popup_sing_in_next_flag_day);
		TextView tv_next_tip_all = (TextView) rootView.findViewById(R.id.popup_sing_in_next_tip_all);
		TextView tv_next_tip_start = (TextView) rootView.findViewById(R.id.popup_sing_in_next_tip_start);
		TextView tv_next_tip_mid = (TextView) rootView.findViewById(R.id.popup_sing_in_next_tip_mid);
		TextView tv_next_tip_end = (TextView) rootView.findViewById(R.id.popup_sing_in_next_tip_end);
		TextView tv_next_flag_extra_integral = (TextView) rootView.findViewById(R.id.popup_sing_in_next_flag_extra_integral);
		// Formats with one decimal place using DecimalFormat's default half-even rounding: 12.34
		// shows 12.3, and 0.5 shows .5 because the integer digit is optional.
		DecimalFormat df = new DecimalFormat("#.0");
		tv_integral.setText(df.format(integral));
		tv_day.setText(String.valueOf(signInTime));
		// At exactly 30 days only the all-done tip shows; any other count, including one above 30,
		// shows the next-milestone texts.
		if (signInTime == 30) {
			tv_next_tip_start.setVisibility(View.GONE);
			tv_next_tip_mid.setVisibility(View.GONE);
			tv_next_tip_end.setVisibility(View.GONE);
			tv_next_flag_day.setVisibility(View.GONE);
			tv_next_flag_extra_integral.setVisibility(View.GONE);
			tv_next_tip_all.setVisibility(View.VISIBLE);
		} else {
			tv_next_tip_start.setVisibility(View.VISIBLE);
			tv_next_tip_mid.setVisibility(View.VISIBLE);
			tv_next_tip_end.setVisibility(View.VISIBLE);
			tv_next_flag_day.setVisibility(View.VISIBLE);
			tv_next_flag_extra_integral.setVisibility(View.VISIBLE);
			tv_next_tip_all.setVisibility(View.GONE);
			tv_next_flag_day.setText(msgSignInTime);
			tv_next_flag_extra_integral.setText(df.format(msgIntegral));
		}

		LaoShiInfo user = DemoApplication.getInstance().getUser_2();
		// A missing user also hides the button; INVISIBLE instead of GONE keeps its space, so the
		// layout does not shift.
		if (null != user && user.ziYuanCount > 0) {
			btn_doTask.setVisibility(View.VISIBLE);
		} else {
			btn_doTask.setVisibility(View.INVISIBLE);
		}

		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The popup is not dismissed here, so the listener must call dismiss() if it should close.
		btn_doTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIClickListener != null) {
					mIClickListener.doTask(v);
				}
			}
		});

		pop.setContentView(rootView);
		pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		pop.setOutsideTouchable(false);
		pop.setBackgroundDrawable(new BitmapDrawable());
	}

	@SuppressLint("RtlHardcoded")
	public void show() {
		if (pop == null) {
			initPopup(mContext, integral, signInTime, msgSignInTime, msgIntegral);
		}
		LogUtils.d("top_tip_show");
		pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void dismiss() {
		// Guarded, so a second call, or a call before show(), does nothing.
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			LogUtils.d("top_tip_dismiss");
		}
	}

	@SuppressWarnings("unused")
	private void changeAlpha(float f) {
		if (mContext instanceof Activity) {
			Activity act = (Activity) mContext;
			WindowManager.LayoutParams attributes = act.getWindow().getAttributes();
			attributes.alpha = f;
			act.getWindow().setAttributes(attributes);
		}
	}
}
