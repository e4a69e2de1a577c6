/*
 * Lets the user move money from the wallet into a student's ERP account. The student list and the
 * available amount arrive as JSON in the launching intent's "json" extra; the first student is
 * preselected, and others can be picked from a drop-down popup. Confirming validates the typed
 * amount and asks for a six-digit payment password in a dialog. The sixth digit triggers the POST.
 * On success the result screen opens for request code 1, and its RESULT_OK closes this screen as
 * well; password errors open follow-up dialogs.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.HuoQuErpXueShengXinXiLieBiaoBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.PasswordInputView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * 钱包转到erp
 */
public class QianZhuanDaoErpActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_sure;
	private ImageView img_point;
	private TextView tv_my_agency;
	private TextView tv_talretix_money;
	private EditText et_toerp_money;
	private EditText et_note;

	private PopupWindow popupWindow;
	private ListView popList;
	private SelectStudentAdapter mSelectStudentAdapter;

	/**
	 * Holds only the first list entry after loading; picking in the popup overwrites the per-field
	 * copies below, not this bean.
	 */
	private HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean xueShengXinXiBean;
	private AlertDialog inputPsWAlertDialog;
	private AlertDialog pswErrorAlertDialog;

	private HuoQuErpXueShengXinXiLieBiaoBean huoQuErpXueShengXinXiLieBiaoBean;
	/**
	 * The student fields below are the current selection sent with the transfer; they are always
	 * set together from one list entry, either the first on load or the one tapped in the popup.
	 */
	private String studentId;
	private String studentName;
	/**
	 * Six-character payment password, stored from the dialog just before walletToErp reads it.
	 */
	private String zhiFuMiMa;
	private String schoolName;
	/**
	 * The selected student's ERP balance as text; on success the transferred amount is added to it
	 * to show the new balance.
	 */
	private String erpYuE;
	private String schoolId;
	private String corpCode;
	/**
	 * Amount to transfer; sureMoneyToErp normalizes it to two decimals, e.g. "12.5" becomes
	 * "12.50", and that string is both sent and displayed.
	 */
	private String balance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_money_to_erp);

		showView("转到账户ERP", View.VISIBLE, View.GONE, View.GONE);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		img_point = (ImageView) findViewById(R.id.img_point);
		tv_my_agency = (TextView) findViewById(R.id.tv_my_agency);
		tv_talretix_money = (TextView) findViewById(R.id.tv_talretix_money);
		et_toerp_money = (EditText) findViewById(R.id.et_toerp_money);
		// Normalizes input while typing: a leading dot gets a zero (".5" becomes "0.5"), and extra
		// decimals are cut ("12.345" becomes "12.34"). Each setText re-enters this watcher, but
		// the rewritten text no longer matches, so it stops after one pass. The cursor is moved to
		// the end because setText resets it.
		et_toerp_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().startsWith(".")) {
					et_toerp_money.setText("0" + s);
					et_toerp_money.setSelection(et_toerp_money.getText().length());
				} else if (s.toString().contains(".")) {
					//  以"."分割
					String[] spl = s.toString().split("\\.");
					// A trailing dot such as "12." splits into a single element, so this check
					// leaves it for the user to keep typing.
					if (spl.length > 1) {
						//  小数点最多输入两位
						if (spl[1].length() > 2) {
							et_toerp_money.setText(spl[0] + "." + spl[1].substring(0, 2));
							et_toerp_money.setSelection(et_toerp_money.getText().length());
						}
					}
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
		et_note = (EditText) findViewById(R.id.et_note);
		// Notes lose emoji and are capped at 20 characters; the text is sent as the remark and
		// passed to the result screen.
		et_note.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(20)});

		btn_sure.setOnClickListener(this);
		findViewById(R.id.rl_choice_account).setOnClickListener(this);
		// The popup and its adapter must exist before getDataForNet runs, because that method
		// fills the adapter.
		initPwJiGou();

		String json = getIntent().getStringExtra("json");
		getDataForNet(json);
	}

	@Override
	protected void setStatusBar() {
		//  给根布局设置上padding,系统会自动预留出状态栏的位置，为状态栏的高度
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					finish();
				}                           //  此处的 RESULT_OK 是系统自定义得一个常量
				break;
		}
	}

	private void initPwJiGou() {
		popupWindow = new PopupWindow(mContext);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mMenuView = inflater.inflate(R.layout.select_student, null);
		popList = (ListView) mMenuView.findViewById(R.id.select_student_listview);
		popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Copying the tapped entry into the selection fields changes the target of the
				// next transfer; the arrow is reset to match the dismissed popup.
				HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean item = (HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean) parent.getAdapter().getItem(position);
				tv_my_agency.setText(item.schoolName + "-" + item.studentName);
				studentId = item.studentId;
				studentName = item.studentName;
				schoolName = item.schoolName;
				erpYuE = item.balance;
				schoolId = item.schoolId;
				corpCode = item.corpCode;
				popupWindow.dismiss();
				img_point.setBackgroundResource(R.drawable.go_xia);
			}
		});
		mSelectStudentAdapter = new SelectStudentAdapter(mContext);
		popList.setAdapter(mSelectStudentAdapter);
		// 设置SelectPicPopupWindow弹出窗体的宽
		int width = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 97);
		popupWindow = new PopupWindow(mMenuView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Neither outside touches nor focus close the popup. It is dismissed only by tapping
		// rl_choice_account again or by picking a student.
		popupWindow.setOutsideTouchable(false);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setFocusable(false);

	}

	class SelectStudentAdapter extends ListViewAdapter<HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean> {
		public SelectStudentAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(mContext,
						R.layout.item_paixu_list, null);
				holder.studentName = (TextView) convertView
						.findViewById(R.id.text_pxixu);
				holder.img_duihao = (ImageView) convertView
						.findViewById(R.id.img_duihao);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean mXueShengXinXiBean = myList.get(position);
			// The checkmark is always hidden; rows show only "school-student".
			holder.img_duihao.setVisibility(View.GONE);
			holder.studentName.setText(mXueShengXinXiBean.schoolName + "-" + mXueShengXinXiBean.studentName);
			return convertView;
		}

	}

	class ViewHolder {
		TextView studentName;
		ImageView img_duihao;

	}

	private void getDataForNet(String json) {

		// Only a non-empty list preselects a student and fills the popup. With an empty or missing
		// list, studentId stays null and walletToErp sends nothing. The available amount is shown
		// only in that branch too.
		huoQuErpXueShengXinXiLieBiaoBean = GsonUtils.json2Bean(json, HuoQuErpXueShengXinXiLieBiaoBean.class);
		if (huoQuErpXueShengXinXiLieBiaoBean.list != null && huoQuErpXueShengXinXiLieBiaoBean.list.size() > 0) {
			xueShengXinXiBean = huoQuErpXueShengXinXiLieBiaoBean.list.get(0);
			tv_my_agency.setText(xueShengXinXiBean.schoolName + "-" + xueShengXinXiBean.studentName);
			studentId = xueShengXinXiBean.studentId;
			studentName = xueShengXinXiBean.studentName;
			schoolName = xueShengXinXiBean.schoolName;
			erpYuE = xueShengXinXiBean.balance;
			schoolId = xueShengXinXiBean.schoolId;
			corpCode = xueShengXinXiBean.corpCode;
			mSelectStudentAdapter.setList(huoQuErpXueShengXinXiLieBiaoBean.list);
			if (!TextUtils.isEmpty(huoQuErpXueShengXinXiLieBiaoBean.keYongJinE)) {
				tv_talretix_money.setText("￥" + huoQuErpXueShengXinXiLieBiaoBean.keYongJinE);
			}
		}

	}

	private void sureMoneyToErp() {
		balance = et_toerp_money.getText().toString();
		//  判断余额是否是0
		if (TextUtils.isEmpty(balance)) {
			showToast("请输入转入金额");
		} else {
			// A trailing dot is padded, so "5." becomes "5.0" before parsing. A lone "." has
			// already become "0." through the watcher and is then refused as zero.
			if (balance.endsWith(".")) {
				balance = balance + "0";
			}
			if (Double.parseDouble(balance) == 0) {
				showToast("金额不能为0");
			} else {
				//  判断小数点后是否大于2位
				if (balance.contains(".")) {
					String [] spl = balance.split("\\.");
					if (spl[1].length() > 2) {
						showToast("请输入正确的金额");
						return;
					}
				}
				// The available amount must be present and positive. The requested amount may
				// equal it but not exceed it; e.g. with 100.00 available, 100 passes and 100.01 is
				// refused.
				if (TextUtils.isEmpty(huoQuErpXueShengXinXiLieBiaoBean.keYongJinE) || Double.parseDouble(huoQuErpXueShengXinXiLieBiaoBean.keYongJinE) <= 0) {
					showToast("余额不足");
				} else {
					if (Double.parseDouble(balance) > Double.parseDouble(huoQuErpXueShengXinXiLieBiaoBean.keYongJinE)) {
						showToast("转入金额不能大于账户余额");
					} else {
						// Locale.US keeps the dot as the decimal separator, so the formatted
						// string stays parseable by Double.parseDouble later and matches what is
						// sent.
						balance = String.format(Locale.US, "%.2f", Double.parseDouble(balance));
						inputPswDialog("请输入支付密码", "考拉移动钱包转入ERP", "￥"+balance);

					}
				}
			}
		}
	}

	private void walletToErp() {
		// No request is sent without a selected student.
		if (!TextUtils.isEmpty(studentId)) {
			RequestParams params = new RequestParams();
			params.put("yongHuId", application.landUser.yongHuId);
			params.put("zhiFuMiMa", zhiFuMiMa);
			params.put("studentId", studentId);
			params.put("studentName", studentName);
			params.put("schoolId", schoolId);
			params.put("schoolName", schoolName);
			params.put("money", balance);
			params.put("remark", et_note.getText().toString());
			params.put("corpCode", corpCode);

			showProgressDialog();
			LogUtil.i("钱包转入到erp   " +CommLinUtils.URL_ZHUANRUERP +
					"?yongHuId="+application.landUser.yongHuId +
					"&zhiFuMiMa=******" +
					"&studentId="+studentId +
					"&studentName="+studentName +
					"&schoolName="+schoolName +
					"&schoolId="+schoolId +
					"&corpCode="+corpCode +
					"&money="+balance +
					"&remark="+et_note.getText().toString());
			NetUtils.doPost(mContext, CommLinUtils.URL_ZHUANRUERP, params, new HttpCallBack() {
				@Override
				public void onOk(String json) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						String code = jsonObject.optString("code");
						String message = jsonObject.optString("message");
						// Code "1" means success. The new ERP balance is computed locally as the
						// old balance plus the amount, e.g. "30" and "12.50" give 42.5, passed as
						// the string "42.5". Request code 1 ties the result screen's RESULT_OK to
						// finish() in onActivityResult.
						if ("1".equals(code)) {
							double d = Double.parseDouble(erpYuE) + Double.parseDouble(balance);
							Intent intent = new Intent(mContext, QianZhuanDaoErpXiangQinActivity.class);
							intent.putExtra("schoolName", schoolName);
							intent.putExtra("erpYuE", d+"");
							intent.putExtra("beiZhu", et_note.getText().toString());
							intent.putExtra("balance", balance);
							startActivityForResult(intent, 1);
						} else if ("-60".equals(code)) {
							pswErrorPswDialog(0);

						} else if ("-50".equals(code)) {//支付密码3次错误
							pswErrorPswDialog(1);

						}else {
							showToast(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Dismissal sits after the try, so the progress dialog closes even when the
					// response is not valid JSON.
					dismissProgressDialog();
				}

				@Override
				public void onProgress(int totalSize, int currSize) {
				}

				@Override
				public void onFail(String json, Throwable error) {

					// A failed request only closes the progress dialog and shows the user no
					// message.
					dismissProgressDialog();
				}

			});
		}

	}


	/**
	 * Builds the payment password dialog; the three strings fill its title, subtitle and amount
	 * line. The listeners read inputPsWAlertDialog, which is assigned from builder.show() before
	 * any of them can fire.
	 */
	private void inputPswDialog(String first_title, String secont_title, String change_text) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sim_zhifu,null);
		TextView tv_first_title = (TextView) view.findViewById(R.id.tv_first_title);
		TextView tv_second_title = (TextView) view.findViewById(R.id.tv_second_title);
		TextView tv_change_text = (TextView) view.findViewById(R.id.tv_change_text);
		ImageView imgExit = (ImageView) view.findViewById(R.id.img_exit);
		PasswordInputView psw_input = (PasswordInputView) view.findViewById(R.id.psw_input);
		tv_first_title.setText(first_title);
		tv_second_title.setText(secont_title);
		tv_change_text.setText(change_text);
		imgExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inputPsWAlertDialog.dismiss();
			}
		});
		psw_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reaching six characters submits at once: the keyboard is closed, the dialog
				// dismissed and the password stored before walletToErp reads it.
				if (s.length() == 6) {
					closeSoftKey();
					inputPsWAlertDialog.dismiss();
					zhiFuMiMa = s.toString();
					walletToErp();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		builder.setView(view);
		builder.setCancelable(true);
		inputPsWAlertDialog = builder.show();
		Window dialogWindow = inputPsWAlertDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Requests the soft keyboard to be visible while the shown dialog's window has focus.
		lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Type 0 is a wrong password with retry and forgot-password options. Type 1 is the locked
	 * state: the icon and forgot button are hidden, and the retry button becomes a plain confirm.
	 */
	private void pswErrorPswDialog(int type) {


		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_zhifu_error,null);
		ImageView img_icon_error = (ImageView) view.findViewById(R.id.img_icon_error);
		TextView tv_retry = (TextView) view.findViewById(R.id.tv_retry);
		TextView tv_forget_psw = (TextView) view.findViewById(R.id.tv_forget_psw);
		TextView tv_note = (TextView) view.findViewById(R.id.tv_note);

		if (type == 1) {
			img_icon_error.setVisibility(View.GONE);
			tv_forget_psw.setVisibility(View.GONE);
			tv_retry.setText("确定");
			tv_note.setText("您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请24小时后重试，或者联系考拉客服" + getResources().getString(R.string.keFuHaoMa)+"。");
		}

		tv_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (type == 1) {
					pswErrorAlertDialog.dismiss();
				} else {
					// Retry reopens the password dialog with the same already formatted amount, so
					// only the password has to be typed again.
					inputPswDialog("请输入支付密码", "考拉移动钱包转入ERP", "￥"+balance);
					pswErrorAlertDialog.dismiss();
				}

			}
		});
		tv_forget_psw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Forgot password opens TestPhoneActivity; this screen stays open behind it.
				startActivity(new Intent(mContext, TestPhoneActivity.class));
				pswErrorAlertDialog.dismiss();
			}
		});
		builder.setView(view);
		builder.setCancelable(true);
		pswErrorAlertDialog = builder.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_sure:
				sureMoneyToErp();
				break;
			case R.id.rl_choice_account:
				// The same row both opens and closes the popup, and the arrow image follows its
				// state.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
					img_point.setBackgroundResource(R.drawable.go_xia);
				} else {
					popupWindow.showAsDropDown(tv_my_agency);
					img_point.setBackgroundResource(R.drawable.go_shang);
				}

				break;

		}
	}

}
