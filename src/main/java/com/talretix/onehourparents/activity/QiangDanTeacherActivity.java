/*
 * Shows the teachers returned for one dingDanId and lets the user confirm one of them. onCreate
 * reads the id, sets up a non-pulling list, and posts the id plus the app's stored coordinates;
 * the reply fills MyAdapter. Each row's button posts the id and that row's yongHuId to a second
 * URL; a reply code of "1" opens DdXiangQingActivity and closes this screen. Tapping the row body
 * opens TeacherZiLiaoActivity instead. Both requests share the progress dialog, which each
 * callback dismisses on success and on failure.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.bean.QiangDanTeacherList;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QiangDanTeacherActivity extends BaseActivity {

	/**
	 * Read once from the launching intent's "dingDanId" extra; every request and every outgoing
	 * intent from this screen reuses it.
	 */
	private String dingDanId;

	private MyAdapter adapter;

	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daizhifu_fragment);
		dingDanId = getIntent().getStringExtra("dingDanId");
		showView("抢单老师", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		XListView listview = (XListView) findViewById(R.id.listview);
		// Pull-to-load and pull-to-refresh are both off, so the list is filled only by the single
		// request made in onCreate.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(false);

		adapter = new MyAdapter(mContext);
		listview.setAdapter(adapter);

		getDataForNet();
		// Holds the most recent live instance; each new onCreate replaces it and onDestroy clears it. The request above is
		// asynchronous, so the field is set before any reply arrives.
		activity = this;
	}

	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onDestroy() {
		// The identity check stops an older instance being destroyed after a newer one was created
		// from clearing the newer one's reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * jingDu is sent from application.jingDuY and weiDu from application.weiDuX, as read when the
	 * request is built.
	 */
	private void getDataForNet() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.addBodyParameter("dingDanId", dingDanId);
		params.addBodyParameter("jingDu", application.jingDuY);
		params.addBodyParameter("weiDu", application.weiDuX);
		LogUtils.i(CommLinUtils.URL_QIANGDANLAOSHILIEBIAO + "?dingDanId=" + dingDanId + "&jingDu=" + application.jingDuY + "&weiDu=" + application.weiDuX);

		application.doPost(CommLinUtils.URL_QIANGDANLAOSHILIEBIAO, params, new DemoApplication.httpCallBack() {
			public void onSuccess(ResponseInfo<String> response) {
				LogUtils.i("返回抢单老师列表:" + response.result);

				QiangDanTeacherList qiangDanTeacherList = GsonUtils.json2Bean(response.result, QiangDanTeacherList.class);
				// A null or empty list leaves the adapter untouched, so the screen keeps whatever
				// rows it already had.
				if (qiangDanTeacherList.list != null && qiangDanTeacherList.list.size() != 0) {
					adapter.setList(qiangDanTeacherList.list);
				}

				// Runs after setList, so the dialog stays up until the rows have been handed to
				// the adapter.
				dismissProgressDialog();
			}

			public void onFailure(HttpException error, String msg) {
				LogUtils.i(msg);

				dismissProgressDialog();
			}
		});

	}

	/**
	 * Binds each QiangDanTeacher to a recycled row view and wires that row's two click targets to
	 * the current item.
	 */
	private class MyAdapter extends ListViewAdapter<QiangDanTeacherList.QiangDanTeacher> {

		public MyAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new row is inflated only when no recycled view is given; its looked-up children
			// are kept in a Holder stored as the view's tag, so later reuse skips findViewById.
			if (convertView == null) {
				convertView = View.inflate(QiangDanTeacherActivity.this.mContext, R.layout.item_qiangdan_teacher2, null);
				holder = new Holder();
				holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
				holder.text_chengjiao = (TextView) convertView.findViewById(R.id.text_chengjiao);
				holder.text_juli = (TextView) convertView.findViewById(R.id.text_juli);
				holder.img_touxiang = (CircleImageView) convertView.findViewById(R.id.img_touxiang);
				holder.img_renzheng_state = (ImageView) convertView.findViewById(R.id.img_renzheng_state);
				holder.btn_queding = (Button) convertView.findViewById(R.id.btn_queding);
				// 等级
				holder.item_rating = (RatingBar) convertView.findViewById(R.id.item_rating);
				holder.line_dianji = (LinearLayout) convertView.findViewById(R.id.line_dianji);
				holder.img_child_sex = (ImageView) convertView.findViewById(R.id.img_child_sex);
				holder.tv_child_sex = (TextView) convertView.findViewById(R.id.tv_child_sex);
				holder.tv_order_price = (TextView) convertView.findViewById(R.id.tv_order_price);
				holder.tv_teaching_age = (TextView) convertView.findViewById(R.id.tv_teaching_age);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final QiangDanTeacherList.QiangDanTeacher qiangDanTeacher = myList.get(position);

			holder.text_name.setText(qiangDanTeacher.xianShiMing);

			NianJiXueKeUtil.xueDuan(qiangDanTeacher.shanChangXueDuan);
			NianJiXueKeUtil.nianJi(qiangDanTeacher.shanChangNianJi);
			NianJiXueKeUtil.xueKe(qiangDanTeacher.shanChangXueKe);

			holder.text_chengjiao.setText("成交" + qiangDanTeacher.newLeiJiShiChang + "课时");

			holder.text_juli.setText(qiangDanTeacher.juLi + "km");
			ImageLoader.getInstance().displayImage(qiangDanTeacher.touXiangUrl, holder.img_touxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_demo3, R.drawable.icon_demo3));

			// Only the exact string "0" selects icon_girl; every other value, such as "1", falls
			// through to icon_boy.
			if (qiangDanTeacher.xingBie.equals("0")) {
				holder.img_child_sex.setImageResource(R.drawable.icon_girl);
			} else {
				holder.img_child_sex.setImageResource(R.drawable.icon_boy);
			}
			holder.tv_child_sex.setText(StringLinUtils.XingBie(qiangDanTeacher.xingBie));

			holder.tv_order_price.setText(qiangDanTeacher.zongFeiYong);
			// TextUtils.isEmpty covers both null and "", which show "0". Otherwise "11.0" is shown
			// as "10", and any other value keeps the text before its first dot: "3.5" gives "3",
			// and "5" with no dot gives "5".
			if (!(TextUtils.isEmpty(qiangDanTeacher.jiaoLing))) {
				if (qiangDanTeacher.jiaoLing.equals("11.0")) {
					holder.tv_teaching_age.setText("10");
				} else {
					String number = qiangDanTeacher.jiaoLing.split("\\.")[0];
					holder.tv_teaching_age.setText(number);
				}
			} else
				holder.tv_teaching_age.setText("0");

			// 认证状态
			if (qiangDanTeacher.yiJiaJiaoRenZhengZhuangTai.equals("2")) {
				// Only the value "2" gives bingo2; any other value gives bingo1.
				holder.img_renzheng_state.setImageResource(R.drawable.bingo2);
			} else {
				holder.img_renzheng_state.setImageResource(R.drawable.bingo1);
			}
			holder.item_rating.setRating(Float.parseFloat(qiangDanTeacher.pingJiaFenShu));

			// Listeners are set again on every bind because row views are recycled; each captures
			// this position's final qiangDanTeacher, so a reused row never posts a previous row's
			// yongHuId.
			holder.btn_queding.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					DoPostNet();
				}

				/**
				 * 预约订单
				 */
				private void DoPostNet() {

					showProgressDialog();
					RequestParams params = new RequestParams();
					params.addBodyParameter("dingDanId", dingDanId);
					params.addBodyParameter("laoShiId", qiangDanTeacher.yongHuId);

					LogUtils.i("当前订单ID是:" + CommLinUtils.URL_TONGYIQIANGDAN + "?dingDanId=" + dingDanId + "&laoShiId=" + qiangDanTeacher.yongHuId);

					application.doPost(CommLinUtils.URL_TONGYIQIANGDAN, params, new DemoApplication.httpCallBack() {
						public void onSuccess(ResponseInfo<String> response) {

							dismissProgressDialog();
							LogUtils.i("返回同意抢单的数据:" + response.result);
							LandBean landBean = GsonUtils.json2Bean(response.result, LandBean.class);
							showToast(landBean.message);

							// The toast shows the server message whatever the code is; only "1"
							// moves on to DdXiangQingActivity with the same dingDanId and a
							// "yuYue" extra.
							if (landBean.code.equals("1")) {

								Intent intent = new Intent(QiangDanTeacherActivity.this.mContext, DdXiangQingActivity.class);
								intent.putExtra("dingDanId", dingDanId);
								intent.putExtra("yuYue", "yuYue");
								startActivity(intent);

								// Closing here means Back from the next screen skips this teacher
								// list.
								finish();
							}
						}

						public void onFailure(HttpException error, String msg) {
							LogUtils.i(msg);
							dismissProgressDialog();
						}
					});

				}
			});

			// 跳转老师资料
			holder.line_dianji.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// The teacher id goes under "laoShiId" and this screen's dingDanId under
					// "tongyiqiangdan_dingDanId"; this screen stays open underneath.
					Intent intent = new Intent(QiangDanTeacherActivity.this.mContext, TeacherZiLiaoActivity.class);
					intent.putExtra("laoShiId", qiangDanTeacher.yongHuId);
					intent.putExtra("tongyiqiangdan_dingDanId", dingDanId);
					startActivity(intent);
				}
			});

			return convertView;
		}
	}

	/**
	 * One per inflated row, attached as its tag, so a recycled view's children are reached without
	 * looking them up again.
	 */
	class Holder {
		TextView text_name, text_chengjiao, text_juli, tv_child_sex, tv_order_price, tv_teaching_age;
		CircleImageView img_touxiang;
		ImageView img_renzheng_state, img_child_sex;// 认证状态

		Button btn_queding;
		RatingBar item_rating;
		LinearLayout line_dianji;

	}

}
