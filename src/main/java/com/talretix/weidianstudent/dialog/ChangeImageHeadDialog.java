/*
 * Shows a dialog with three tappable rows from dialog_changeimagehead: xiangce, paizhao and
 * cancel. Choosing xiangce or paizhao calls the listener's getText with the matching source
 * constant and request code 102, then dismisses the dialog. Cancel only dismisses. The listener is
 * set only by the three-argument constructor.
 */
package com.talretix.weidianstudent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talretix.ruanko.R;

public class ChangeImageHeadDialog extends Dialog implements android.view.View.OnClickListener {

	private LinearLayout change_head_xiangce, change_head_paizhao, change_head_cancel;
	private OnChangeImageHeadClickListener mListener;
	private Context context;
	private final int PAIZHAO = 0;
	private final int XIANGCE = 1;

	public interface OnChangeImageHeadClickListener {
		// 0 paizhao 1 xiangce, requestCode=102
		public void getText(int source, int requestCode);
	}

	public ChangeImageHeadDialog(Context context) {
		super(context);
		this.context = context;

	}

	public ChangeImageHeadDialog(Context context, OnChangeImageHeadClickListener listener, int theme) {
		super(context, theme);
		this.context = context;
		this.mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_changeimagehead);
		// init must follow setContentView, because findViewById searches the layout set there and
		// would find no rows before it.
		init();
	}

	public void init() {
		change_head_xiangce = (LinearLayout) findViewById(R.id.change_head_xiangce);
		change_head_paizhao = (LinearLayout) findViewById(R.id.change_head_paizhao);
		change_head_cancel = (LinearLayout) findViewById(R.id.change_head_cancel);

		change_head_xiangce.setOnClickListener(this);
		change_head_paizhao.setOnClickListener(this);
		change_head_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.change_head_xiangce:
			// The listener is called before dismiss, so it runs while the dialog is still showing.
			mListener.getText(XIANGCE, 102);
			dismiss();
			break;
		case R.id.change_head_paizhao:
			mListener.getText(PAIZHAO, 102);
			dismiss();
			break;
		case R.id.change_head_cancel:
			dismiss();
			break;
		}
	}
}
