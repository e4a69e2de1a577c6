/*
 * Builds the app's dialogs: a text dialog with cancel and confirm buttons that reports the choice
 * through a callback, four factories that inflate a layout into an unshown Dialog with bottom or
 * centered placement, and a login prompt for guest mode. Shown dialogs are reached from their
 * buttons through view tags, so each click dismisses the dialog it belongs to. The login prompt's
 * confirm path sets the application's guest flag, opens the login screen and records the calling
 * class in tagClass.
 */
package com.talretix.onehourparents.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.LoginOneActivity;
import com.talretix.onehourparents.interfaces.OnBaseDialogCallBack;

public class DialogUtil {
	/**
	 * Both showLoginDialog overloads assign this field. Their listeners dismiss the dialog held in
	 * the clicked button's tag, so each dialog's buttons close only that dialog.
	 */
	private static AlertDialog alertDialog;
	/**
	 * 显示基础弹出框
	 * 
	 * @param context
	 * @param onBaseDialogCallBack
	 *            点击取消/确定时回调
	 */
	public static void showBaseDilog(Context context, String strTitle, String strNeirong, String strNameCanle,
			String strNameSure, final OnBaseDialogCallBack onBaseDialogCallBack) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		View view = View.inflate(context, R.layout.dialog_base, null);
		builder.setView(view);

		LinearLayout layout_dialog_base_title = (LinearLayout) view.findViewById(R.id.layout_dialog_base_title);
		TextView textViewTitle = (TextView) view.findViewById(R.id.dialog_base_title);
		TextView textViewNeirong = (TextView) view.findViewById(R.id.dialog_base_neirong);

		TextView textViewCanle = (TextView) view.findViewById(R.id.dialog_base_canle);
		TextView textViewSure = (TextView) view.findViewById(R.id.dialog_base_sure);
		View dialog_base_view = (View) view.findViewById(R.id.dialog_base_view);

		// An empty title hides the whole title row rather than leaving a blank bar; empty content
		// or confirm text keeps whatever text the layout defines.
		if (TextUtils.isEmpty(strTitle)) {
			layout_dialog_base_title.setVisibility(View.GONE);
		} else {
			textViewTitle.setText(strTitle);
		}
		if (!TextUtils.isEmpty(strNeirong)) {
			textViewNeirong.setText(strNeirong);
		}
		if (!TextUtils.isEmpty(strNameCanle)) {
			textViewCanle.setText(strNameCanle);
		} else {
			// With no cancel text the divider view is hidden too, leaving confirm as the only
			// button.
			textViewCanle.setVisibility(View.GONE);
			dialog_base_view.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(strNameSure)) {
			textViewSure.setText(strNameSure);
		}

		// builder.show() both creates and displays the dialog, so the tags below can only be set
		// after it returns; each listener reads the dialog from its own tag, dismisses it, then
		// reports false for cancel or true for confirm.
		AlertDialog baseDialog = builder.show();

		textViewCanle.setTag(baseDialog);
		textViewCanle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog baseDialog = (AlertDialog) v.getTag();
				baseDialog.dismiss();
				onBaseDialogCallBack.onOk(false);
			}
		});
		textViewSure.setTag(baseDialog);
		textViewSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog baseDialog = (AlertDialog) v.getTag();
				baseDialog.dismiss();
				onBaseDialogCallBack.onOk(true);
			}
		});

	}

	/**
	 * 创建自定义Dialog (自定义布局) 底部对齐
	 * 
	 * @return 自定义Dialog .
	 */
	public static Dialog createNewDialogForContentView(Context context, int contentViewId) {
		// The dialog is returned unshown, so the caller must call show(). Bottom gravity with zero
		// decor padding and MATCH_PARENT width lets the content reach the window's side edges, and
		// ADJUST_RESIZE lets the window resize when the soft keyboard opens.
		Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View layout = layoutInflater.inflate(contentViewId, null);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * 创建自定义Dialog (自定义布局) 居中对齐
	 * 
	 * @return 自定义Dialog .
	 */
	public static Dialog createNewDialogForContentViewMid(Context context, int contentViewId) {
		Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View layout = layoutInflater.inflate(contentViewId, null);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.AnimBottom);
		// Same as the bottom variant but centered, with 40 pixels of side padding (setPadding
		// takes raw pixels, not dp) so the full-width content keeps a margin on each side.
		window.getDecorView().setPadding(40, 0, 40, 0);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * 创建自定义Dialog (自定义布局) 居中对齐
	 * 
	 * @return 自定义Dialog .
	 */
	public static Dialog createWrapDialogMid(Context context, int contentViewId) {
		Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View layout = layoutInflater.inflate(contentViewId, null);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.AnimBottom);
		window.getDecorView().setPadding(40, 0, 40, 0);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Unlike the other factories, the window gets a fixed size of 318 by 360 dp, converted to
		// pixels through DisplayUtil.dip2px.
		lp.width = DisplayUtil.dip2px(context, 318);
		lp.height = DisplayUtil.dip2px(context, 360);
		window.setAttributes(lp);
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * 创建自定义Dialog (自定义布局) 居中对齐
	 * 
	 * @return 自定义Dialog .
	 */
	public static Dialog createNewDialogForContentViewInCenter(Context context, int contentViewId) {
		Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View layout = layoutInflater.inflate(contentViewId, null);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		// No window animation or soft input mode is set here, and both dimensions wrap the
		// content, so the dialog is only as big as its layout.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog.setContentView(layout);
		return dialog;
	}

	// 游客模式下提示去登录
	public static void showLoginDialog(final Activity mContext) {
		// A caller whose argument has static type Activity gets this overload; any other Context
		// uses the one below, which runs the same steps.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = View.inflate(mContext, R.layout.alert_youkemoshi, null);
		View tv_debglu = view.findViewById(R.id.tv_debglu);
		View tv_cancle = view.findViewById(R.id.tv_cancle);
		tv_debglu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Marks the guest session in the application before opening the login screen;
				// tagClass then records the class of the activity that opened the prompt.
				DemoApplication.getInstance().YouKeTuiChu = true;
				Intent intent = new Intent(mContext, LoginOneActivity.class);
				mContext.startActivity(intent);
				tagClass = mContext.getClass();
				((AlertDialog) view.getTag()).dismiss();
			}
		});

		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((AlertDialog) view.getTag()).dismiss();
			}
		});
		builder.setView(view);
		// Assigned after the listeners are set; each button's tag then holds this dialog for the
		// listeners to dismiss when clicked.
		alertDialog = builder.show();
		tv_debglu.setTag(alertDialog);
		tv_cancle.setTag(alertDialog);
	}

	/**
	 * Written by both login prompts' confirm buttons with the caller's class; it keeps its last
	 * value until the next confirm click, since nothing in this class clears it.
	 */
	public static Class tagClass;

	// 游客模式下提示去登录
	public static void showLoginDialog(final Context mContext) {

		// Same flow as the Activity overload, with the given context used as-is to start
		// LoginOneActivity.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = View.inflate(mContext, R.layout.alert_youkemoshi, null);
		View tv_debglu = view.findViewById(R.id.tv_debglu);
		View tv_cancle = view.findViewById(R.id.tv_cancle);
		tv_debglu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DemoApplication.getInstance().YouKeTuiChu = true;
				Intent intent = new Intent(mContext, LoginOneActivity.class);
				mContext.startActivity(intent);
				tagClass = mContext.getClass();
				((AlertDialog) view.getTag()).dismiss();
			}
		});

		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((AlertDialog) view.getTag()).dismiss();
			}
		});
		builder.setView(view);
		alertDialog = builder.show();
		tv_debglu.setTag(alertDialog);
		tv_cancle.setTag(alertDialog);
	}

}
