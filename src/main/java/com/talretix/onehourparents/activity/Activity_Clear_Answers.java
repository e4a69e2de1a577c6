/*
 * Lets the user choose one of two ways to clear a paper, identified by the woDeZiYuanId extra,
 * confirms the choice through a dialog, and then asks IClearPaperImpl to do the clearing. The two
 * checkboxes act as a pair of radio choices, and qingKongBiaoZhi records 0 or 1 for the chosen
 * one. The outcome comes back through the IClearPaperView methods clearSuccess and clearFail. On a
 * success code the screen posts a RefreshShijuan event, returns result code 12 with the clearing
 * flag, and closes.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.RefreshShijuan;
import com.talretix.onehourparents.interfaceimpl.IClearPaperImpl;
import com.talretix.onehourparents.interfaces.IClearPaperView;
import com.talretix.onehourparents.utils.DialogHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试卷清空答案后皮改
 * 
 */
public class Activity_Clear_Answers extends BaseActivity implements
		View.OnClickListener, IClearPaperView

{

	RelativeLayout rl_1;
	RelativeLayout rl_2;
	RelativeLayout rl_back;

	CheckBox ck_1;
	CheckBox ck_2;

	TextView btn_center;
	Button btn_right;

	String woDeZiYuanId;

	DialogHelper dialogHelper;
	IClearPaperImpl iClearPaperImpld;
	private NotiClearSuccess notiClearSuccess;

	/**
	 * -1 means nothing has been chosen yet; the confirm button checks the checkbox states, not
	 * this value, before sending.
	 */
	int qingKongBiaoZhi = -1;

	/**
	 * The caller receives this custom result code rather than RESULT_OK.
	 */
	private final int Result = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clear_answers);
		line_title.setVisibility(View.GONE);
		// initView also runs initData, so the dialog helper and the clearing implementation exist
		// before any listener is attached.
		initView();
		Control();
	}

	/**
	 * 初始化view
	 */
	public void initView() {
		rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
		rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);

		ck_1 = (CheckBox) findViewById(R.id.ck_1);
		ck_2 = (CheckBox) findViewById(R.id.ck_2);

		btn_center = (TextView) findViewById(R.id.btn_center);
		btn_right = (Button) findViewById(R.id.btn_right);
		initData();
	}

	/**
	 * 初始化
	 */
	public void initData() {
		btn_center.setText(getResources().getString(R.string.clear_select));
		btn_right.setText(getResources().getString(R.string.sure));
		dialogHelper = new DialogHelper(this);
		iClearPaperImpld = new IClearPaperImpl(this);
		woDeZiYuanId = getIntent().getStringExtra("woDeZiYuanId");

	}

	/**
	 * 布局内控件添加监听
	 */
	public void Control() {
		rl_1.setOnClickListener(this);
		rl_2.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		btn_right.setOnClickListener(this);

		ck_1.setOnClickListener(this);
		ck_2.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		// A checkbox has already toggled itself when onClick runs, so setCkSelect forces it back
		// to checked; tapping an already checked box therefore cannot leave both boxes empty.
		case R.id.ck_1:
			setCkSelect(true, false);
			break;
		case R.id.rl_1:
			// A row tap checks its own box only if that box is unchecked, but it always records
			// the flag for that row.
			if (!ck_1.isChecked()) {
				ck_1.setChecked(true);
				ck_2.setChecked(false);
			}
			qingKongBiaoZhi = 0;
			break;
		case R.id.ck_2:
			setCkSelect(false, true);
			break;
		case R.id.rl_2:
			if (!ck_2.isChecked()) {
				ck_2.setChecked(true);
				ck_1.setChecked(false);
			}
			qingKongBiaoZhi = 1;
			break;
		case R.id.rl_back:
			this.finish();
			break;
		case R.id.btn_right:
			// Every path checks one box and unchecks the other, so at most one box is checked here
			// and either one is enough to proceed.
			if (!ck_2.isChecked() && !ck_1.isChecked()) {
				Toast.makeText(this, getResources().getString(R.string.pleace_select_clear_flag), Toast.LENGTH_SHORT).show();
			} else {
				dialogHelper.showComfirm(this, "",
						getResources().getString(R.string.sure_clear), getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
						new DialogHelper.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only the dialog's btn_2, the button given the confirm label as
								// the last text argument, starts the clearing; any other button
								// does nothing here.
								if (v.getId() == R.id.btn_2) {
									qingKongShiJuan();
								}
							}
						});
			}
			break;

		}

	}

	/**
	 * 设置选中的Check
	 * 
	 * @param ck1
	 * @param ck2
	 */
	private void setCkSelect(boolean ck1, boolean ck2) {
		ck_1.setChecked(ck1);
		ck_2.setChecked(ck2);
		if (ck1) {
			qingKongBiaoZhi = 0;
		} else if (ck2) {
			qingKongBiaoZhi = 1;
		}
	}

	/**
	 * 是否确认清空答案
	 */
	private void qingKongShiJuan() {
		iClearPaperImpld.qingKongZuoDaYuPiGai(woDeZiYuanId, qingKongBiaoZhi);
	}

	@Override
	public void clearSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The server message is shown whatever code comes back, so failures show their own
			// reason.
			Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
			// Only code "1" counts as success; any other code leaves the screen open so the user
			// can try again.
			if (jsonObject.optString("code").equals("1")) {
				EventBus.getDefault().post(new RefreshShijuan(true));
				Intent intent = new Intent();
				// A server-supplied shiJuanDaTiZhuangTai, which must parse as an integer, replaces
				// the locally chosen flag in the result.
				if (jsonObject.has("shiJuanDaTiZhuangTai")) {
					String shiJuanDaTiZhuangTai = jsonObject
							.optString("shiJuanDaTiZhuangTai");
					intent.putExtra("qingKongBiaoZhi",
							Integer.parseInt(shiJuanDaTiZhuangTai.toString()));
				} else {
					intent.putExtra("qingKongBiaoZhi", qingKongBiaoZhi);
				}

				setResult(Result, intent);
				finish();
			}
		} catch (JSONException e) {
			// Only the JSONObject constructor can throw here, when the reply is not a JSON object,
			// because the opt and has calls do not throw.
			e.printStackTrace();
			showToast("解析失败");
		}
	}

	@Override
	public void clearFail() {
		Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void setStatusBar() {

	}

	public interface NotiClearSuccess {
		public void clearSuccess_();
	}

}
