/*
 * Base for the app's fragments: it holds the application instance, the host activity in mContext
 * from onAttach, one reusable toast and a progress dialog. The dialog is created lazily on the
 * first show, dropped on dismiss and dismissed when the view is destroyed, so each new view starts
 * without one.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.view.CustomProgressDialog;

/**
 * Parent of the app's fragments: the application, the host as mContext (set on attach), a shared
 * toast, a progress dialog and startActivity(Class).
 */
public class BaseFragment extends Fragment {
	public DemoApplication application = DemoApplication.getInstance();
	public Activity mContext;
	public CustomProgressDialog pd = null;
	private Toast mToast;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be an Activity, or this cast throws.
		mContext = (Activity) context;
		application = DemoApplication.getInstance();
	}

	/** A new message replaces the one showing. Nothing is shown while detached. */
	public void showToast(String msg) {
		Context context = mContext != null ? mContext : getActivity();
		if (context == null) {
			return;
		}
		if (mToast == null) {
			// Built with the application context so the toast does not hold the activity; centre
			// gravity is set only here, once.
			mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}

	public <T> void startActivity(Class<T> cls) {
		startActivity(new Intent(getActivity(), cls));
	}

	public void showProgressDialog() {
		showProgressDialog("努力加载中...");
	}

	public void showProgressDialog(String msg) {
		if (getActivity() == null) {
			return;
		}
		// A dialog already showing is reused, and only its message changes.
		if (pd == null) {
			pd = CustomProgressDialog.createDialog(getActivity());
		}
		pd.setMessage(msg);
		pd.setCanceledOnTouchOutside(true);
		pd.show();
	}

	/** 加载框，不可取消 */
	public void showProgressDialogNoCancle() {
		showProgressDialog();
		if (pd != null) {
			// Applied to the shared dialog, so it stays non-cancelable through later shows until
			// dismiss discards it.
			pd.setCancelable(false);
		}
	}

	public void dismissProgressDialog() {
		if (pd != null) {
			pd.dismiss();
			// Dropping the reference makes the next show build a new dialog.
			pd = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dismissProgressDialog();
	}

	/** 编辑状态切换，需要的页面重写 */
	public void refresh(boolean isEdit) {
	}
}
