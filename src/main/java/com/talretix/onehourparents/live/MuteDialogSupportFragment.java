package com.talretix.onehourparents.live;

import android.os.Bundle;

import com.talretix.onehourparents.R;

/**
 * Tells the student the teacher turned off the teacher's own video (type 1) or audio (type 2);
 * closes itself like AutoDismissSupportDialog.
 */
public class MuteDialogSupportFragment extends AutoDismissSupportDialog {

	private static final String ARG_TYPE = "type";
	private static final int TYPE_VEDIO = 1;

	public static MuteDialogSupportFragment newInstance(int type) {
		MuteDialogSupportFragment dialog = new MuteDialogSupportFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_TYPE, type);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	protected String getMessage() {
		int type = getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE);
		return getString(type == TYPE_VEDIO ? R.string.live_teacher_mute_vedio : R.string.live_teacher_mute_audio);
	}
}
