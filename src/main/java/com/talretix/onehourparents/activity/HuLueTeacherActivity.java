/*
 * Shows a paged list of teachers for the order id passed in the "dingDanId" extra, fetched five
 * rows per request, with a title-bar button that asks the server to clear that history.
 * Pull-to-refresh reloads page 1, while the load callback and a tap on the footer text request the
 * next page. Both routes go through getDataForNet, which copies isDownRefresh and the page number
 * so its callbacks know whether to replace or append rows and which spinner to stop. Rows collect
 * in tuiJianList, which is handed to the adapter. Tapping a row opens the teacher profile and
 * closes this screen.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.bean.TuiJianTeacherBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.RefreshLayout;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** 忽略老师 */
public class HuLueTeacherActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {

	private ListView mListView;
	private RefreshLayout mRefreshLayout;
	/**
	 * Footer row under the list; it holds the "more" text and a progress bar, and the two swap
	 * while a load-more request runs.
	 */
	private View footerLayout;
	private TextView textMore;
	private ProgressBar progressBar;
	private MyAdapter adapter;
	private static final String TAG = "MainActivity";
	/**
	 * Rows from every page fetched so far. It is cleared only when a successful response arrives
	 * for a request started while isDownRefresh was true, so a failed refresh keeps the old rows.
	 */
	private List<TuiJianTeacherBean.TuiJianBean> tuiJianList = new ArrayList<TuiJianTeacherBean.TuiJianBean>();
	/**
	 * True means a page-1 refresh: replace the rows and stop the refresh spinner. False means load
	 * more: append and stop the load spinner. Each request copies this field when it starts, so
	 * its callbacks act on the kind of request that was made.
	 */
	private boolean isDownRefresh = true;
	/**
	 * Starts at 1. It is reset to 1 on refresh and advanced before each load-more request. It is
	 * moved back when a load-more request fails, but not when one returns no rows.
	 */
	private int dangQianYeMa = 1;
	/**
	 * Order id read from the launching intent; it is sent with both the list request and the clear
	 * request.
	 */
	private String dingDanId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huolueteacher_activity);
		showView("忽略历史", View.VISIBLE, View.GONE, View.VISIBLE);
		// Read before initView, because initView starts the first request, which sends this id.
		dingDanId = getIntent().getStringExtra("dingDanId");
		initView();
		initCtrol();
		// btn_text is the title-bar button from the base class; here it becomes the clear action
		// handled in onClick.
		btn_text.setText("清空");
	}
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	private void initView() {
		mRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);
		mListView = (ListView) findViewById(R.id.listview);
		footerLayout = getLayoutInflater().inflate(R.layout.listview_footer, null);
		textMore = (TextView) footerLayout.findViewById(R.id.text_more);
		progressBar = (ProgressBar) footerLayout.findViewById(R.id.load_progress_bar);
		// The footer is added before setAdapter is called below, an order that older Android
		// versions require for footer views.
		mListView.addFooterView(footerLayout);

		mRefreshLayout.setChildView(mListView);
		mRefreshLayout.setColorSchemeResources(R.color.google_blue,
				R.color.google_green,
				R.color.google_red,
				R.color.google_yellow);

		adapter = new MyAdapter(mContext);
		mListView.setAdapter(adapter);
		// The first request runs with isDownRefresh still true and page 1, so its response fills
		// the list; the dialog is dismissed in both callbacks.
		showProgressDialog();
		getDataForNet(dangQianYeMa);
	}

	private void initCtrol() {
		btn_text.setOnClickListener(this);
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setOnLoadListener(this);
		textMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same steps as onLoad, so a tap on the footer text fetches the next page.
				// Example: after page 1, the tap makes dangQianYeMa 2 and requests page 2.
				isDownRefresh = false;
				getDataForNet(++dangQianYeMa);
			}
		});
	}

	@Override
	public void onLoad() {
		isDownRefresh = false;
		getDataForNet(++dangQianYeMa);
	}

	@Override
	public void onRefresh() {
		// The flag is set before the call, since getDataForNet copies it at once.
		isDownRefresh = true;
		dangQianYeMa = 1;
		getDataForNet(dangQianYeMa);
	}

	/**
	 * The parameter shadows the field of the same name; the request uses the parameter, and the
	 * field is read back only in onFailure.
	 */
	private void getDataForNet(int dangQianYeMa) {
		final boolean downRefresh = isDownRefresh;
		final int yeMa = dangQianYeMa;
		// Only load-more requests hide the footer text and show its progress bar; both callbacks
		// undo this.
		if(!isDownRefresh){
			textMore.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("dingDanId",dingDanId);
		params.addBodyParameter("dangQianYeMa", dangQianYeMa + "");
		// Page size is fixed at five rows.
		params.addBodyParameter("meiYeShuLiang", "5");

		LogUtils.i("订单id是" + dingDanId);
		LogUtils.i("ur = " + CommLinUtils.URL_HULUELISHILIEBIAO + "?dingDanId=" + dingDanId + "&dangQianYeMa=" + dangQianYeMa+ "&meiYeShuLiang=5");

		application.doPost(CommLinUtils.URL_HULUELISHILIEBIAO, params, new DemoApplication.httpCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dismissProgressDialog();
				LogUtils.i("返回忽略老师列表:" + responseInfo.result);
				TuiJianTeacherBean tuiJianTeacherBean = GsonUtils.json2Bean(responseInfo.result, TuiJianTeacherBean.class);
				// Only code "1" touches the rows; any other code leaves them as they were but
				// still stops the spinners below.
				if (tuiJianTeacherBean.code.equals("1")) {
					//刷新成功
					if (downRefresh) {
						tuiJianList.clear();
					}
					// setList is called only when this page brought rows; an empty page adds
					// nothing.
					if (tuiJianTeacherBean.list != null && tuiJianTeacherBean.list.size() != 0) {
						tuiJianList.addAll(tuiJianTeacherBean.list);
						adapter.setList(tuiJianList);
					}else if (tuiJianList.size() != 0) {
						showToast("加载完毕");
					}
					// The list view is hidden when there are no rows at all, and shown again when
					// rows arrive.
					if (tuiJianList.size() == 0) {
					    mListView.setVisibility(View.GONE);
						showToast("暂无数据");
					} else {
						mListView.setVisibility(View.VISIBLE);
					}
				}
				//和listview交互完毕
				if(downRefresh){
					mRefreshLayout.setRefreshing(false);
				}else{
					mRefreshLayout.setLoading(false);
				}
				// The footer text is restored after every response.
				textMore.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtils.i(s);
				//和listview交互完毕
				dismissProgressDialog();
				// The page goes back only if no later request has moved it. Example: page 2 was
				// requested and fails while dangQianYeMa is still 2, so it returns to 1 and the
				// next load asks for page 2 again; if a refresh set it to 1 in the meantime,
				// nothing changes.
				if (!downRefresh && HuLueTeacherActivity.this.dangQianYeMa == yeMa) {
					HuLueTeacherActivity.this.dangQianYeMa--;
				}
				if (downRefresh) {
					mRefreshLayout.setRefreshing(false);
				} else {
					mRefreshLayout.setLoading(false);
				}
				textMore.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_text:
				showProgressDialog();
				RequestParams params = new RequestParams();
				params.addBodyParameter("dingDanId", dingDanId);
				// The clear request sends only the order id.
				application.doPost(CommLinUtils.URL_QINGKONGHULUELISHI, params, new DemoApplication.httpCallBack() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dismissProgressDialog();
						LogUtils.i("返回清空忽略历史:" + responseInfo.result);
						LandBean landBean = GsonUtils.json2Bean(responseInfo.result, LandBean.class);
						// On code "1" the screen closes. The server message is then shown in every
						// success case, so a rejected clear shows only that message.
						if (landBean.code.equals("1")) {
							showToast("清空成功");
							finish();
						}
						showToast(landBean.message);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// On failure the dialog is closed and a message is shown.
						dismissProgressDialog();
						showToast("清空失败");
					}
				});
				break;
		}
	}

	private class MyAdapter extends ListViewAdapter<TuiJianTeacherBean.TuiJianBean> {

		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Views are looked up once per inflated row and kept in a Holder tag, so recycled rows
			// skip findViewById.
			if (convertView == null) {
				convertView = View.inflate(HuLueTeacherActivity.this.mContext, R.layout.item_qiangdan_teacher, null);
				holder = new Holder();
				holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
				holder.text_nianji_kemu = (TextView) convertView.findViewById(R.id.text_nianji_kemu);
				holder.text_danjia = (TextView) convertView.findViewById(R.id.text_danjia);
				holder.text_des = (TextView) convertView.findViewById(R.id.text_des);
				holder.text_chengjiao = (TextView) convertView.findViewById(R.id.text_chengjiao);
				holder.text_juli = (TextView) convertView.findViewById(R.id.text_juli);
				holder.img_touxiang = (CircleImageView) convertView.findViewById(R.id.img_touxiang);
				holder.img_zaixian_state = (ImageView) convertView.findViewById(R.id.img_zaixian_state);
				holder.img_renzheng_state = (ImageView) convertView.findViewById(R.id.img_renzheng_state);
				holder.btn_queding = (Button) convertView.findViewById(R.id.btn_queding);
				holder.item_rating = (RatingBar) convertView.findViewById(R.id.item_rating);
				holder.line_dianji = (LinearLayout) convertView.findViewById(R.id.line_dianji);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// The button text is set, but the button is hidden a few lines below, so rows show no
			// button.
			holder.btn_queding.setText("忽略");
			final TuiJianTeacherBean.TuiJianBean qiangDanTeacher = myList.get(position);
			holder.text_name.setText(qiangDanTeacher.xianShiMing);
			String xueDuan = NianJiXueKeUtil.xueDuan(qiangDanTeacher.shanChangXueDuan);
			String nianJi = NianJiXueKeUtil.nianJi(qiangDanTeacher.shanChangNianji);
			String xueKe = NianJiXueKeUtil.xueKe(qiangDanTeacher.shanChangXueKe);
			// The three labels are joined, then passed through FilterUtil.FilterStr before
			// display.
			holder.text_nianji_kemu.setText(FilterUtil.FilterStr(xueDuan + nianJi + xueKe));
			// Example: a shouKeZuiDiJiaGe of 80 shows as "￥80/课时".
			holder.text_danjia.setText("￥" + qiangDanTeacher.shouKeZuiDiJiaGe+"/课时");
			holder.text_des.setText(qiangDanTeacher.geRenQianMing);
			holder.text_chengjiao.setText("成交" + qiangDanTeacher.chengJiaoLiang + "课时");
			holder.text_juli.setText(qiangDanTeacher.juLi + "km");
			Picasso.with(HuLueTeacherActivity.this.mContext).load(qiangDanTeacher.touXiangUrl).placeholder(R.drawable.icon_empty).error(R.drawable.icon_demo3).into(holder.img_touxiang);
			// INVISIBLE keeps the icon's space, so the row layout does not shift between teacher
			// types.
			if (qiangDanTeacher.laoShiLeiXing.equals("0")) {
				holder.img_zaixian_state.setVisibility(View.INVISIBLE);
			} else {
				holder.img_zaixian_state.setVisibility(View.VISIBLE);
			}
			// Only "2" gets the certified image; any other value gets the other one.
			if (qiangDanTeacher.yiJiaJiaoRenZhengZhuangTai.equals("2")) {
				//认证
				holder.img_renzheng_state.setImageResource(R.drawable.bingo2);
			} else {
				//未认证
				holder.img_renzheng_state.setImageResource(R.drawable.bingo1);
			}
			// pingJiaFenShu must be a numeric string, since Float.parseFloat throws on anything
			// else.
			holder.item_rating.setRating(Float.parseFloat(qiangDanTeacher.pingJiaFenShu));
			holder.btn_queding.setVisibility(View.INVISIBLE);
			// A new listener is set on every bind, so a recycled row opens the teacher it now
			// shows, not the one it was built for.
			holder.line_dianji.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//intent传递老师id到老师资料界面
					Intent intent = new Intent(HuLueTeacherActivity.this.mContext, TeacherZiLiaoActivity.class);
					intent.putExtra("laoShiId", qiangDanTeacher.yongHuId);
					startActivity(intent);
					// This screen is closed once the profile is started.
					finish();
				}
			});
			return convertView;
		}
	}

	/**
	 * Holds the views of one row layout; it is stored as the row's tag.
	 */
	class Holder {
		TextView text_name;
		TextView text_nianji_kemu;
		TextView text_danjia;
		TextView text_des;
		TextView text_chengjiao;
		TextView text_juli;
		CircleImageView img_touxiang;
		ImageView img_zaixian_state;
		ImageView img_renzheng_state;
		Button btn_queding;
		RatingBar item_rating;
		LinearLayout line_dianji;
	}

}
