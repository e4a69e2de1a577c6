/*
 * Builds and fills one page of the nearby-teacher pager. getView inflates the page layout, keeps
 * its child views in fields and routes taps on the clickable area to onClick. getTeacherDataForNet
 * then posts the teacher id and the app's current position; on a result code of "1" it writes the
 * first returned teacher into those views, so it must run after getView. onClick opens the teacher
 * detail screen when the application's isLan flag is true, and otherwise shows a dialog offering
 * login.
 */
package com.talretix.onehourparents.bean;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.LoginOneActivity;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.CustomProgressDialog;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 附近老师ViewPager的每一项
 * 
 * 
 */
@SuppressLint("InflateParams")
public class TeacherPager implements View.OnClickListener {
	public Context mContext;
	/** 老师的ID */
	public String LaoShiID;
	/** 经度 */
	public String changYongDiZhiJingDu;
	/** 维度 */
	public String changYongDiZhiWeiDu;

	private CircleImageView img_touxiang;
	private TextView text_name;
	private RatingBar item_rating;
	private TextView text_age;
	private TextView text_xueduan_kemu;
	private TextView text_des;
	private TextView text_jiage;

	public TextView text_teacher_juli;
	private AlertDialog alertDialog;
	private RelativeLayout rela_dianji;

	private String Teacher_JuLi;

	/**
	 * Created on the first show and set back to null on dismiss, so a show after a dismiss builds
	 * a fresh dialog.
	 */
	private CustomProgressDialog pd;

	public TeacherPager(Context mContext, String laoShiId,
			String changYongDiZhiJingDu, String changYongDiZhiWeiDu,
			String teacher_juli) {
		this.mContext = mContext;
		this.LaoShiID = laoShiId;
		this.changYongDiZhiJingDu = changYongDiZhiJingDu;
		this.changYongDiZhiWeiDu = changYongDiZhiWeiDu;
		this.Teacher_JuLi = teacher_juli;
	}

	/**
	 * 返回ViewPager的每一项的View对象
	 * 
	 * @return
	 */
	public View getView() {
		// Each call inflates a new layout and replaces the view fields, so a later network result
		// fills only the views from the most recent call.
		View view = View.inflate(mContext, R.layout.teacher_pager_view, null);
		img_touxiang = (CircleImageView) view.findViewById(R.id.img_touxiang);
		text_name = (TextView) view.findViewById(R.id.text_name);
		item_rating = (RatingBar) view.findViewById(R.id.item_rating);
		text_age = (TextView) view.findViewById(R.id.text_age);
		text_xueduan_kemu = (TextView) view.findViewById(R.id.text_xueduan_kemu);
		text_des = (TextView) view.findViewById(R.id.text_des);
		text_jiage = (TextView) view.findViewById(R.id.text_jiage);
		text_teacher_juli = (TextView) view.findViewById(R.id.text_teacher_juli);
		rela_dianji = (RelativeLayout) view.findViewById(R.id.rela_dianji);
		
		rela_dianji.setOnClickListener(this);
		
		return view;
	}

	/**
	 * 获取老师的具体信息
	 */
	public void getTeacherDataForNet() {

		showProgressDialog();
		/**
		 * 获取老师的信息
		 */
		RequestParams params = new RequestParams();
		// The position is read from the application object at request time, not from the
		// changYongDiZhi fields of this page.
		params.addBodyParameter("laoShiId", LaoShiID);
		params.addBodyParameter("jingDu", DemoApplication.getInstance().jingDuY);
		params.addBodyParameter("weiDu", DemoApplication.getInstance().weiDuX);

		DemoApplication.getInstance().doPost(CommLinUtils.URL_LAOSHIXIANGQING, params,
				new DemoApplication.httpCallBack() {
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						LogUtils.i("返回老师详情接口数据 :" + arg0.result);

						FuJinTeacherZiLiaoBean mTeacherzILIao = GsonUtils
								.json2Bean(arg0.result, FuJinTeacherZiLiaoBean.class);

						LogUtils.i("ViewPage控件设置成功1");

						// Any other code leaves the views as inflated. Only the first list entry
						// is used, and the dialog is still dismissed below.
						if (mTeacherzILIao.code.equals("1")) {
							FuJinTeacherZiLiaoBean.TeacherZiLiaoBean mTeacherBean = mTeacherzILIao.list.get(0);
							
							LogUtils.i("ViewPage控件设置成功3");
							
							ImageLoader.getInstance().displayImage(
									mTeacherBean.touXiangUrl, img_touxiang,
									ImageTools.getFadeOptions(R.drawable.icon_empty,
											R.drawable.icon_demo3,
											R.drawable.icon_demo3));
							
							LogUtils.i("ViewPage控件设置成功4");
							
							text_name.setText(mTeacherBean.xianShiMing);
							
							LogUtils.i("ViewPage控件设置成功5");
							
							// A non-empty pingJiaFenShu must be numeric text such as "4.5", or
							// parseFloat throws. Null or empty shows 0.
							if (!TextUtils.isEmpty(mTeacherBean.pingJiaFenShu)) {
								item_rating.setRating(Float
										.parseFloat(mTeacherBean.pingJiaFenShu));
							} else {
								item_rating.setRating(0);
							}
							
							// A value of exactly "11.0" shows the over-ten-years text. Any other
							// value keeps the part before the first dot, so "3.0" shows 3年教龄 and
							// "11" shows 11年教龄.
							if (!TextUtils.isEmpty(mTeacherBean.jiaoLing)) {
								if (mTeacherBean.jiaoLing.equals("11.0")) {
									text_age.setText("10年以上教龄");
								} else {
									
									text_age.setText(mTeacherBean.jiaoLing
											.split("\\.")[0] + "年教龄");
								}
							} else {
								text_age.setText("0年教龄");
							}
							
							/**
							 * 拼接出老师的学段学科
							 */

							String xueDuan = NianJiXueKeUtil.xueDuan(mTeacherBean.shanChangXueDuan);// 学段
							String nianJi = NianJiXueKeUtil.nianJi(mTeacherBean.shanChangNianji);// 年级
							String xueKe = NianJiXueKeUtil.xueKe(mTeacherBean.shanChangXueKe);// 学科

							// 过滤老师的学段学科
							String FilterStr = FilterUtil.FilterStr(xueDuan
									+ nianJi + xueKe);
							
							// The text shown is the xueDuan, nianJi and xueKe labels joined in
							// that order, then passed through FilterUtil.FilterStr.
							text_xueduan_kemu.setText(FilterStr);
							
							text_des.setText(mTeacherBean.geRenQianMing);
							
							text_teacher_juli.setText(mTeacherBean.juLi + "km");

							
							// A null price falls back to the literal ￥0.0/课时. Otherwise the
							// value's string form is inserted as is, so a value of 80 shows
							// ￥80/课时.
							if(mTeacherBean.shouKeZuiDiJiaGe!=null){
								text_jiage.setText("￥" +mTeacherBean.shouKeZuiDiJiaGe + "/课时");
							}else{
								text_jiage.setText("￥0" + ".0" + "/课时");
							}
							
							

							LogUtils.i("ViewPage控件设置成功2");
						}

						// Reached for every parsed response, whatever its code, so the dialog
						// closes once a success callback completes.
						dismissProgressDialog();

					}

					// On failure the dialog is dismissed before the toast appears, and the views
					// keep their layout values.
					@Override
					public void onFailure(HttpException error, String msg) {
						// 连接服务器失败
						LogUtils.i(msg);

						dismissProgressDialog();
						Toast.makeText(mContext, "网络出错了,稍后再试", Toast.LENGTH_LONG).show();

					}
				});

	}

	/**
	 * 显示进度对话框
	 */
	public void showProgressDialog() {

		// The message is set only when the dialog is built, so repeated shows reuse it.
		if (pd == null) {
			pd = CustomProgressDialog.createDialog(mContext);
			pd.setMessage("努力加载中...");
		}

		// The user can close the dialog by tapping outside it. pd still refers to that dialog, so
		// the later dismissProgressDialog call simply dismisses it again.
		pd.setCanceledOnTouchOutside(true);
		pd.show();

	}

	/**
	 * 移除进度对话框
	 */
	public void dismissProgressDialog() {
		// The null check makes extra calls harmless.
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_dianji:
			// isLan is an application-wide flag. When it is true, the teacher id is passed to
			// TeacherZiLiaoActivity under the key laoShiId.
			if (DemoApplication.getInstance().isLan == true) {
				Intent intent = new Intent(mContext, TeacherZiLiaoActivity.class);
				intent.putExtra("laoShiId", LaoShiID);
				mContext.startActivity(intent);
			} else {

				 /**
		         * 若未登录，弹出提示框
		         */
		        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		        View alertView=View.inflate(mContext, R.layout.alert_youkemoshi, null);
		        View tv_debglu=alertView.findViewById(R.id.tv_debglu);
		        tv_debglu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// alertDialog is assigned from builder.show() below before any tap on the
						// dialog can run this, so it refers to the dialog currently shown.
						alertDialog.dismiss();
						// Set before startActivity, so the flag is already true when the login
						// screen is created.
						DemoApplication.getInstance().YouKeTuiChu = true;
						Intent intent_login =new Intent(mContext,LoginOneActivity.class);
						mContext.startActivity(intent_login);
					}
				});
		        
		        alertView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
		        builder.setView(alertView);
		        // Each tap made without login builds a new dialog and overwrites the alertDialog
		        // field.
		        alertDialog = builder.show();
		        
		        
			}
			break;
		default:
			break;
		}
	}

}
