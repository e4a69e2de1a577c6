/*
 * A DialogFragment that shows the message from its arguments and dismisses itself after a delay.
 * show(manager, millis) adds the dialog and posts mDismiss on the main thread, and onDestroy
 * removes that post. Subclasses change the text by overriding getMessage.
 */
package com.talretix.onehourparents.live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.talretix.onehourparents.R;

/**
 * A short notice in a dialog that closes itself after the given time.
 */
public class AutoDismissSupportDialog extends DialogFragment {

	private static final String ARG_MESSAGE = "message";

	/**
	 * Main-looper handler, so the dismiss runs on the UI thread wherever show is called.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mDismiss = new Runnable() {
		@Override
		public void run() {
			// The fragment may already be gone when the delay ends; only an added dialog is
			// dismissed.
			if (isAdded()) {
				// Allows state loss, since the timer can fire after the activity has saved its
				// state.
				dismissAllowingStateLoss();
			}
		}
	};

	public static AutoDismissSupportDialog newInstance(String message) {
		AutoDismissSupportDialog dialog = new AutoDismissSupportDialog();
		Bundle args = new Bundle();
		args.putString(ARG_MESSAGE, message);
		dialog.setArguments(args);
		return dialog;
	}

	/** Shows the dialog and closes it after millis ms. */
	public void show(FragmentManager manager, int millis) {
		// Every instance uses the class's simple name as its fragment tag.
		show(manager, getClass().getSimpleName());
		mHandler.postDelayed(mDismiss, millis);
	}

	protected String getMessage() {
		// An empty message when the dialog was built without arguments.
		return getArguments() == null ? "" : getArguments().getString(ARG_MESSAGE);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.dialog_msg_layout, null);
		((TextView) view.findViewById(R.id.message)).setText(getMessage());
		return new AlertDialog.Builder(getActivity()).setView(view).create();
	}

	@Override
	public void onDestroy() {
		// Drops a pending dismiss so the runnable doesn't fire after the fragment is destroyed.
		mHandler.removeCallbacks(mDismiss);
		super.onDestroy();
	}
}
