/*
 * Shows the lessons passed in through the intent as a checkable list and lets a parent act on the
 * selected ones, either confirming attendance or asking for a reschedule with a written reason.
 * Row taps toggle each lesson's isCheck flag and keep a running count that enables or greys out
 * the two action buttons. Confirming attendance collects the checked lessons into a dialog, then
 * posts them. Rescheduling opens a bottom popup, built once the root layout has been measured, and
 * its submit button posts the reason. Both requests finish the screen when the server answers code
 * "1".
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.TimeTableList;
import com.talretix.onehourparents.bean.TimeTableList.TimeTableBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XuanZeKeCiActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Root layout; its measured height becomes the height of the reschedule popup.
	 */
	private RelativeLayout rl_all;
	private Button btn_tiao_ke;
	private Button btn_chuqing;
	private ListView listView;
	private TimeTableAdapter mAdapter;
	private AlertDialog chuqinDialog;
	private PopupWindow tiaoKe_PopWindow;
	
	private EditText et_qingjia;
	private CircleImageView  cir_touxiang;
	private TextView tv_name;
	private String str_qingjia;
	private String touXiangUrl;	//老师头像
	private String xianShiMing;	//老师显示名
	private String dianHua;		//教师电话
	private String laoShiId;	//老师id
	private String huanXinZhangHao;	//环信账号
	/**
	 * Number of rows currently checked; it drives the title counter and the button states and is
	 * clamped so it never drops below zero.
	 */
	private int keci_count = 0;
	/**
	 * Last lesson checked, used to refuse a new selection whose status differs from it; cleared
	 * when the count returns to zero.
	 */
	private TimeTableList.TimeTableBean cache_bean;
	private Intent mIntent;
	/**
	 * Lessons taken from the "timeTableList" extra; the same list object is handed to the adapter,
	 * so isCheck changes made through the adapter show up here too.
	 */
	private List<TimeTableList.TimeTableBean> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_keci);
		showView("选择课次", View.VISIBLE, View.GONE, View.GONE);
		getTextShaiXuan().setText("取消");
		getTextShaiXuan().setVisibility(View.VISIBLE);
		getTextShaiXuan().setOnClickListener(this);
		
		rl_all  = (RelativeLayout) findViewById(R.id.rl_all);
		btn_tiao_ke  = (Button) findViewById(R.id.btn_tiao_ke);
		btn_chuqing  = (Button) findViewById(R.id.btn_chuqing);
		
		findViewById(R.id.btn_tiao_ke).setOnClickListener(this);
		findViewById(R.id.btn_chuqing).setOnClickListener(this);
		// Both actions start disabled because nothing is selected yet.
		btn_tiao_ke.setEnabled(false);
		btn_chuqing.setEnabled(false);
		
		listView  = (ListView) findViewById(R.id.listView);
		mAdapter = new TimeTableAdapter(mContext);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only rows whose status is "1" react to taps; every other status ignores them.
				TimeTableBean bean = mAdapter.getList().get(position);
				if(bean.keCiZhuangTai.equals("1")){//待确认出勤
					// The row view is reused, so its holder from the tag is updated directly
					// instead of rebuilding the list.
					ViewHolder holder = (ViewHolder) view.getTag();
					if(bean.isCheck){
						bean.isCheck = false;
						holder.img_state.setBackgroundResource(R.drawable.check_no_green);
						if(keci_count>0){
							keci_count--;
						}
						// When the last selection is removed, both buttons go grey and disabled
						// again.
						if(keci_count==0){
							if(cache_bean!=null){
								cache_bean = null;
							}
							btn_tiao_ke.setEnabled(false);
							btn_tiao_ke.setBackgroundResource(R.drawable.sl_btn_gray_4dp);
							btn_chuqing.setEnabled(false);
							btn_chuqing.setBackgroundResource(R.drawable.sl_btn_gray_4dp);
						}
						// The title shows checked over total, for example "选择课次 (2/5)" when two of
						// five lessons are checked.
						text_title.setText("选择课次" + " (" + keci_count + "/" + mList.size() + ")");
					}else{
						// A lesson whose status differs from the last checked one is refused with
						// a toast and stays unchecked.
						if(cache_bean!=null && !cache_bean.keCiZhuangTai.equals(bean.keCiZhuangTai)){
							showToast("请选择同性质的课次进行操作！");
						}else{//都是待确认出勤的
							bean.isCheck = true;
							holder.img_state.setBackgroundResource(R.drawable.check_ok_green);
							keci_count++;
							cache_bean = bean;
							// Buttons change only when the count has just reached one; a second or
							// later selection leaves them as they were.
							if(keci_count==1 && cache_bean.keCiZhuangTai.equals("0")){//可以申请调课
								LogUtils.i("****可以申请调课");
								btn_tiao_ke.setEnabled(true);
								btn_tiao_ke.setBackgroundResource(R.drawable.sl_btn_green_4dp);
								btn_chuqing.setEnabled(false);
								btn_chuqing.setBackgroundResource(R.drawable.sl_btn_gray_4dp);
							}else if(keci_count==1 && cache_bean.keCiZhuangTai.equals("1")){//可以确认出勤
								LogUtils.i("****可以确认出勤");
								btn_tiao_ke.setEnabled(false);
								btn_tiao_ke.setBackgroundResource(R.drawable.sl_btn_gray_4dp);
								btn_chuqing.setEnabled(true);
								btn_chuqing.setBackgroundResource(R.drawable.sl_btn_green_4dp);
							}
							text_title.setText("选择课次" + " (" + keci_count + "/" + mList.size() + ")");
						}
					}
				}
			}
		});
		
		// Reads the extras; getExtras() is dereferenced directly, so this screen must be started
		// with an extras bundle.
		mList = (List<TimeTableBean>) getIntent().getExtras().get("timeTableList");
		touXiangUrl = getIntent().getStringExtra("touXiangUrl");	//老师头像
		xianShiMing = getIntent().getStringExtra("xianShiMing");	//老师显示名
		dianHua = getIntent().getStringExtra("dianHua");	//教师电话
		laoShiId = getIntent().getStringExtra("laoShiId");	//老师id
		huanXinZhangHao = getIntent().getStringExtra("huanXinZhangHao");	//老师环信账号
		// With a null or empty list the adapter keeps its default contents and the title gets no
		// counter.
		if(mList!=null && mList.size()!=0){
			mAdapter.setList(mList);
			text_title.setText("选择课次" + " (0" + "/" + mList.size() + ")");
		}
		
		// The popup needs the real height of rl_all, which is only known after layout, so creation
		// waits for the first pre-draw.
		ViewTreeObserver vto = rl_all.getViewTreeObserver();// 为表格视图获取视图观察者
		vto.addOnPreDrawListener(new OnPreDrawListener() {// 添加一个绘制监听事件
			@Override
			public boolean onPreDraw() {// 设置预绘制回调，不用等到程序绘制完成后再获取控件的宽高
				// 获取控件的宽和高
				int height = rl_all.getMeasuredHeight();
				int width = rl_all.getMeasuredWidth();
				// Removing the listener right away means the popup is built once; returning true
				// lets this frame draw normally.
				rl_all.getViewTreeObserver().removeOnPreDrawListener(this);
				initTiaoKePopWindow(height);
				return true;
			}
		});
	}
	
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/*
	 *  家长确认出勤
	 */
	private void jiaZhangQueRenChuQin(List<TimeTableBean> list) {
		// Requires a non-empty list, since the order id comes from the first element. The ids are
		// comma-joined, so lessons "a" and "b" are sent as "a,b".
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.getYongHuId());
		params.put("dingDanId",list.get(0).dingDanId);
		String ids = "";
		int size = list.size();
		for (int positon = 0; positon < size; positon++) {
			TimeTableBean bean = list.get(positon);
			if(positon==0)
				ids = bean.dingDanShangKeShiJianId;
			else
			 	ids += "," + bean.dingDanShangKeShiJianId;
		}
		params.put("ids", ids);
		showProgressDialog();
		LogUtils.i(">>>家长确认出勤 " + CommLinUtils.URL_JIAZHANGQUERENCHUQIN + "?yongHuId=" + application.landUser.getYongHuId() + "&dingDanId=" + list.get(0).dingDanId + "&ids=" + ids);
		NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGQUERENCHUQIN,
				params, new HttpCallBack() {
					@Override
					public void onOk(String json) {
						try {
							LogUtils.i("家长确认出勤===" + json);
							final JSONObject object = new JSONObject(json);
							String code = object.optString("code");
							String message = object.optString("message");
							if ("1".equals(code)) {
								showToast(message);
								// On code "1" the screen closes with no transition; any other code
								// only shows the server message and keeps the selection.
								finish();
								overridePendingTransition(0, 0);
							} else {
								showToast(message);
							}
						} catch (JSONException e) {
							// A malformed body is only printed; the progress dialog is still
							// dismissed below because that call comes after the try block.
							e.printStackTrace();
						}
						dismissProgressDialog();
					}

					@Override
					public void onProgress(int bytesWritten, int totalSize) {
					}

					@Override
					public void onFail(String json, Throwable error) {
						// A failed request only hides the progress dialog, leaving the selection
						// as it was.
						dismissProgressDialog();
					}
				});
	}

	/*
	 * 	家长申请调课
	 */
	private void jiaZhangShenQingTiaoKe(List<TimeTableBean> list, String shenQingTiaoKeYuanYin) {
		// Builds the same user, order and comma-joined ids as the attendance request, plus the
		// reason text; it also needs a non-empty list.
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.getYongHuId());
		params.put("dingDanId",list.get(0).dingDanId);
		String ids = "";
		int size = list.size();
		for (int positon = 0; positon < size; positon++) {
			TimeTableBean bean = list.get(positon);
			if(positon==0)
				ids = bean.dingDanShangKeShiJianId;
			else
			 	ids += "," + bean.dingDanShangKeShiJianId;
		}
		params.put("ids", ids);
		params.put("shenQingTiaoKeYuanYin", shenQingTiaoKeYuanYin);
		showProgressDialog();
		LogUtils.i(">>>家长申请调课 " + CommLinUtils.URL_JIAZHANGShenQingTiaoKe + "?yongHuId=" + application.landUser.getYongHuId() + "&dingDanId=" + list.get(0).dingDanId + "&ids=" + ids + "&shenQingTiaoKeYuanYin="+shenQingTiaoKeYuanYin);
		NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGShenQingTiaoKe,
				params, new HttpCallBack() {
					@Override
					public void onOk(String json) {
						try {
							LogUtils.i("家长申请调课===" + json);
							final JSONObject object = new JSONObject(json);
							String code = object.optString("code");
							String message = object.optString("message");
							if ("1".equals(code)) {
								showToast(message);
								// The popup is dismissed before finishing so the activity does not
								// close with the window still attached.
								tiaoKe_PopWindow.dismiss();
								finish();
							} else {
								showToast(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						dismissProgressDialog();
					}

					@Override
					public void onProgress(int bytesWritten, int totalSize) {
					}

					@Override
					public void onFail(String json, Throwable error) {
						dismissProgressDialog();
					}
				});
	}

	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}
	
	/**
	 * The two dialog buttons read the chuqinDialog field, which is assigned before show() and so
	 * is set before any tap.
	 */
	private void showChuQinDialog(final List<TimeTableBean> list) {
		AlertDialog.Builder builder=new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.Theme_Transparent));
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_list, null);
		ListView listView_dialog = (ListView) view.findViewById(R.id.listView_dialog);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		// The dialog lists exactly the lessons passed in, which are the rows checked at the moment
		// the button was pressed.
		ChuQingAdapter adapter = new ChuQingAdapter(mContext);
		listView_dialog.setAdapter(adapter);
		adapter.setList(list);
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chuqinDialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is sent first and the dialog is closed right away; the result
				// arrives later through the callback.
				jiaZhangQueRenChuQin(list);
				chuqinDialog.dismiss();
			}
		});
		builder.setView(view);
		builder.setCancelable(true);	// 是否可以取消
		chuqinDialog=builder.create();
		chuqinDialog.show();
		// Back can still cancel the dialog, but touching outside it does not.
		chuqinDialog.setCanceledOnTouchOutside(false);
	}
	
	// 初始化 申请调课的popwindow
	private void initTiaoKePopWindow(int height) {
		// Built once from onPreDraw with the measured root height; it fills the width and is shown
		// later by the reschedule button.
		tiaoKe_PopWindow = new PopupWindow(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.activity_keci_deal, null);
		cir_touxiang = (CircleImageView ) view.findViewById(R.id.cir_touxiang);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		view.findViewById(R.id.tv_neirong).setVisibility(View.GONE);
		final TextView tv_zishu = (TextView) view.findViewById(R.id.tv_zishu);
		et_qingjia  = (EditText) view.findViewById(R.id.et_qingjia);
		// Input is capped at 200 characters and passed through the project's emoji filter, which
		// matches the "/200" counter below.
		et_qingjia.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200), FilterUtil.FILTER_EMOJI});
		et_qingjia.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtils.i("code_length>> " + s.length() + ">>>> " + s.toString());
				// Stores the trimmed text, so a reason made only of spaces counts as empty when
				// submitting.
				str_qingjia = s.toString().trim();
				tv_zishu.setText(s.length() + "/200");
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		// Phone, chat and submit taps in the popup go to the activity's onClick together with the
		// main buttons.
		view.findViewById(R.id.ll_phone).setOnClickListener(this);
		view.findViewById(R.id.ll_msg).setOnClickListener(this);
		view.findViewById(R.id.btn_tijiao).setOnClickListener(this);
		
		// 设置弹出窗体的View
		tiaoKe_PopWindow.setContentView(view);
		// 设置弹出窗体的宽
		tiaoKe_PopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		tiaoKe_PopWindow.setHeight(height);

		// 设置弹出窗体可点击
		tiaoKe_PopWindow.setFocusable(true);
		tiaoKe_PopWindow.setOutsideTouchable(true);

		tiaoKe_PopWindow.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的背景
		tiaoKe_PopWindow.setBackgroundDrawable(new BitmapDrawable());

		tiaoKe_PopWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
		// Avatar and name are filled only when the intent supplied them; otherwise the layout
		// defaults stay.
		if (!TextUtils.isEmpty(touXiangUrl)) {
			ImageLoader.getInstance().displayImage(touXiangUrl, cir_touxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		}
		if (!TextUtils.isEmpty(xianShiMing)) {
			tv_name.setText(xianShiMing);
		}
	}

	
	@Override
	protected void onBackPressOnBase() {
		finish();
		overridePendingTransition(0, 0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_shaixuan:
			finish();
			overridePendingTransition(0, 0);
			break;
		case R.id.btn_tiao_ke:
			// The popup is anchored to the title bar with bottom-left gravity so it slides up from
			// the bottom.
			tiaoKe_PopWindow.showAtLocation(line_title, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
			// Clearing the field also fires onTextChanged, which resets str_qingjia to "" and the
			// counter to "0/200" before each new attempt.
			et_qingjia.setText("");
			break;
		case R.id.btn_chuqing:{
			// Scans the adapter list for checked rows, keeping list order, and hands them to the
			// confirmation dialog.
			List<TimeTableBean> cache_list = new ArrayList<TimeTableList.TimeTableBean>();
			for (int positon = 0; positon < mAdapter.getList().size(); positon++) {
				if(mAdapter.getList().get(positon).isCheck)
					cache_list.add(mAdapter.getList().get(positon));
			}
			showChuQinDialog(cache_list);
			break;
		}
		case R.id.ll_phone://打电话
			// Opens the dialer with the teacher's number without placing the call; nothing happens
			// if no number was passed.
			if(!TextUtils.isEmpty(dianHua)){
				mIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + dianHua));
				startActivity(mIntent);
			}
			break;
		case R.id.btn_tijiao://提交
			// An empty or blank reason stops here with a toast, and no request is sent.
			if (TextUtils.isEmpty(str_qingjia)) {
				showToast("请输入请假事由");
				return;
			}else{
				// Gathers the checked rows the same way as the attendance path and submits them
				// with the reason.
				List<TimeTableBean> cache_list = new ArrayList<TimeTableList.TimeTableBean>();
				for (int positon = 0; positon < mAdapter.getList().size(); positon++) {
					if(mAdapter.getList().get(positon).isCheck)
						cache_list.add(mAdapter.getList().get(positon));
				}
				jiaZhangShenQingTiaoKe(cache_list, str_qingjia);
			}
			break;
		case R.id.ll_msg://图文
			// Chat opens only when id, name and avatar are all present; the chat account itself is
			// passed without a check.
			if (!TextUtils.isEmpty(laoShiId) && !TextUtils.isEmpty(xianShiMing) && !TextUtils.isEmpty(touXiangUrl)) {
				mIntent = new Intent(mContext, ChatActivity.class);
				mIntent.putExtra("chatType", 1);
				mIntent.putExtra("userId", huanXinZhangHao);
				mIntent.putExtra("TeacherName", xianShiMing);
				mIntent.putExtra("duifangtouxiang", touXiangUrl);
				startActivity(mIntent);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Applies one status style to a row: the badge drawable behind the number, the status text,
	 * and one color shared by the status and all three time fields.
	 */
	private void fillView(ViewHolder holder, int drawable, String state_msg,
			int color) {
		holder.tv_number.setBackgroundResource(drawable);
		holder.tv_keci_state.setText(state_msg);
		holder.tv_keci_state.setTextColor(mContext.getResources().getColor(color));
		holder.tv_year_month_day.setTextColor(mContext.getResources().getColor(color));
		holder.tv_week_time.setTextColor(mContext.getResources().getColor(color));
		holder.tv_time_length.setTextColor(mContext.getResources().getColor(color));
	}

	/**
	 * Caches the row's child views so recycled rows skip repeated findViewById calls.
	 */
	static class ViewHolder {
		TextView tv_number ;
		TextView tv_keci_state ;
		TextView tv_year_month_day ;
		TextView tv_week_time ;
		TextView tv_time_length ;
		ImageView img_state;
	}

	/**
	 * Renders each lesson with its position number, a status style and formatted time, reusing
	 * convertView when the list supplies one.
	 */
	class TimeTableAdapter extends ListViewAdapter<TimeTableBean> {

		public TimeTableAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(mContext,
						R.layout.adapter_item_timetable, null);
				holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
				holder.tv_keci_state = (TextView) convertView.findViewById(R.id.tv_keci_state);
				holder.tv_year_month_day = (TextView) convertView.findViewById(R.id.tv_year_month_day);
				holder.tv_week_time = (TextView) convertView.findViewById(R.id.tv_week_time);
				holder.tv_time_length = (TextView) convertView.findViewById(R.id.tv_time_length);
				holder.img_state = (ImageView) convertView.findViewById(R.id.img_state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final TimeTableBean bean = myList.get(position);
			// The checkbox is hidden first because rows are recycled; only status "1" shows it
			// again below.
			holder.img_state.setVisibility(View.GONE);
			// The int sum runs before the string concatenation, so position 0 shows "1".
			holder.tv_number.setText(position + 1 + "");
			// A string switch that maps status codes to labels and colors; a status outside "0" to
			// "9" restyles nothing and keeps the recycled row's previous look.
			switch (bean.keCiZhuangTai) {
			case "0":
				// For status "0", a mark of "0" gives the green style with no label; any other
				// mark shows the waiting-for-teacher label in grey.
				if(bean.shangKeBiaoZhi.equals("0")){
					fillView(holder, R.drawable.icon_keci_green,"", R.color.main_green);
				}else{
					fillView(holder, R.drawable.icon_keci_gray,"待老师确认", R.color.low_gray);
				}
				break;
			case "1":
				fillView(holder, R.drawable.icon_keci_gray,"待确认出勤", R.color.low_gray);
				holder.img_state.setVisibility(View.VISIBLE);
				break;
			case "2":
				fillView(holder, R.drawable.icon_keci_gray,"请假", R.color.low_gray);
				break;
			case "3":
				fillView(holder, R.drawable.icon_keci_gray,"旷课", R.color.low_gray);
				break;
			case "4":
				fillView(holder, R.drawable.icon_keci_gray,"已出勤", R.color.low_gray);
				break;
			case "5":
				fillView(holder, R.drawable.icon_keci_yellow,"待调课", R.color.support_yellow);
				break;
			case "6":
				fillView(holder, R.drawable.icon_keci_gray,"已调课", R.color.low_gray);
				break;
			case "7":
				fillView(holder, R.drawable.icon_keci_gray,"已出勤", R.color.low_gray);
				break;
			case "8":
				fillView(holder, R.drawable.icon_keci_gray,"旷课", R.color.low_gray);
				break;
			case "9":
				fillView(holder, R.drawable.icon_keci_gray,"请假", R.color.low_gray);
				break;
			}
			// The check image follows the bean's isCheck flag, so selections survive scrolling and
			// row reuse.
			if(bean.isCheck)
				holder.img_state.setBackgroundResource(R.drawable.check_ok_green);
			else
				holder.img_state.setBackgroundResource(R.drawable.check_no_green);
			// Date comes from part 0 of the start time and the clock time from part 1, joined with
			// the weekday text.
			holder.tv_year_month_day.setText(StringLinUtils.splitTime(bean.qiShiShiJian, 0));
			holder.tv_week_time.setText(StringLinUtils.toWeek(bean.xingQiJi) + " " + StringLinUtils.splitTime(bean.qiShiShiJian, 1));
			holder.tv_time_length.setText(bean.shiJianChangDu + "课时");
			return convertView;
		}
	}
	
	/**
	 * Lists the chosen lessons in the confirmation dialog as one quoted line each, holding date,
	 * weekday, time and length.
	 */
	class ChuQingAdapter extends ListViewAdapter<TimeTableBean> {

		public ChuQingAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// Inflates a new view on every call without using convertView; this suits the few rows
			// a dialog holds.
			View view = View.inflate(mContext,
					R.layout.adapter_item_chuqin, null);
			TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
			TimeTableBean bean = myList.get(position);
			tv_msg.setText("“" + StringLinUtils.splitTime(bean.qiShiShiJian, 0) + " " + StringLinUtils.toWeek(bean.xingQiJi) +
					" " + StringLinUtils.splitTime(bean.qiShiShiJian, 1) + " " + bean.shiJianChangDu + "课时”");
			return view;
		}
	}

}
