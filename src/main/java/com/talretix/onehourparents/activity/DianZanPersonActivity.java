/*
 * Shows a paged list of the users who liked a class note, where the note id arrives as the
 * "keTangBiJiId" Intent extra. onCreate wires the pull-to-refresh list to a listener and fetches
 * page 1. Pull-to-refresh goes back to page 1 and load-more moves on one page, and both then call
 * getDataForNet, which posts the page request and passes the parsed beans to the adapter. The
 * isLoadMore flag is shared by the listener and the HTTP callback. It decides whether clearAll
 * runs before adding rows and which list animation is stopped. Each row shows an avatar, a name
 * and the like date, and tapping it opens a profile screen.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.DianZanPersonBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂笔记点赞列表
 */
public class DianZanPersonActivity extends BaseActivity {

	private XListView dianzan_listview;
	private MyAdapter adapter;
	private List<DianZanPersonBean> mList;
	private String keTangBiJiId;
	/**
	 * One-based page index, sent as dangQianYeMa.
	 */
	int pageNum = 1;
	/**
	 * True while the request in flight was started by load-more rather than by the first load or a
	 * refresh.
	 */
	private boolean isLoadMore = false;

	private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			isLoadMore = false;
			pageNum = 1;
			// Turns load-more off while page 1 is reloading; a successful response turns it back
			// on if the page is full.
			dianzan_listview.setPullLoadEnable(false);
			getDataForNet();

		}

		@Override
		public void onLoadMore() {
			isLoadMore = true;
			// Raised before the request; onFailure lowers it again so the next load-more asks for
			// the same page.
			pageNum++;
			getDataForNet();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dianzanperson);

		showView("点赞的人", View.VISIBLE, View.GONE, View.GONE);
		dianzan_listview = (XListView) findViewById(R.id.dianzan_listview);
		// Load-more stays off until a response brings back a full page of 10 items.
		dianzan_listview.setPullLoadEnable(false);
		dianzan_listview.setPullRefreshEnable(true);
		dianzan_listview.setXListViewListener(mIXListViewListener);
		adapter = new MyAdapter(mContext);
		dianzan_listview.setAdapter(adapter);

		keTangBiJiId = getIntent().getStringExtra("keTangBiJiId");
		getDataForNet();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	private void getDataForNet() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("keTangBiJiId", keTangBiJiId);
		params.addBodyParameter("dangQianYeMa", pageNum + "");
		// The page size of 10 must match the threshold in onSuccess that decides whether more
		// pages may exist.
		params.addBodyParameter("meiYeShuLiang", "10");

		showProgressDialog();
		LogUtils.i("课堂笔记点赞列表>>>   " + CommLinUtils.URL_KETANGBIJIDIANZANGLIEBIAO
				+ "?keTangBiJiId=" + keTangBiJiId + "&dangQianYeMa=" + pageNum
				+ "&meiYeShuLiang=10");

		application.doPost(CommLinUtils.URL_KETANGBIJIDIANZANGLIEBIAO, params,
				new DemoApplication.httpCallBack() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						try {
							JSONObject object = new JSONObject(
									responseInfo.result);
							String code = object.optString("code");
							String message = object.optString("message");
							if ("1".equals(code)) {

								// A refresh or first load replaces the rows, while a load-more
								// appends to them.
								if (!isLoadMore) {
									adapter.clearAll();
								}
								// If "list" is missing or is not a JSON array, the JSONException
								// lands in the catch below, which still stops the list animation.
								JSONArray arr = new JSONArray(object.optString("list"));
								// A short page is treated as the last one. For example, 7 items
								// turn load-more off. Exactly 10 keep it on, so the next load-more
								// may return an empty page.
								if (arr.length() < 10) {
									dianzan_listview.setPullLoadEnable(false);
								} else {
									dianzan_listview.setPullLoadEnable(true);
								}
								mList = new ArrayList<DianZanPersonBean>();
								for (int i = 0; i < arr.length(); i++) {
									DianZanPersonBean classNoteQuanBean = GsonUtils
											.json2Bean(arr.optJSONObject(i)
													.toString(),
													DianZanPersonBean.class);
									mList.add(classNoteQuanBean);
								}
								adapter.addList(mList);
								stopListRefresh();
							} else {
								showToast(message);
								stopListRefresh();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							stopListRefresh();
						}
						// Placed after the try/catch so the dialog closes on success, on a non-"1"
						// code and on a parse error alike.
						dismissProgressDialog();

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dismissProgressDialog();
						stopListRefresh();
						// Rolls back the page raised in onLoadMore. The pageNum > 1 guard keeps it
						// from dropping below 1.
						if (isLoadMore && pageNum > 1) {
							pageNum--;
						}
					}
					// Stops the spinner that matches the kind of request, found from isLoadMore.
					void stopListRefresh(){
						if (isLoadMore) {
							dianzan_listview.stopLoadMore();
						} else {
							dianzan_listview.stopRefresh();
						}
					}

				});
	}

	private class MyAdapter extends ListViewAdapter<DianZanPersonBean> {

		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.item_dianzanperson, null);
				holder = new HolderView();
				holder.item_dianzan_touxiang = (CircleImageView) convertView
						.findViewById(R.id.item_dianzan_touxiang);
				holder.item_dianzan_name = (TextView) convertView
						.findViewById(R.id.item_dianzan_name);
				holder.item_dianzan_date = (TextView) convertView
						.findViewById(R.id.item_dianzan_date);
				holder.item_dianzan_date2 = (TextView) convertView
						.findViewById(R.id.item_dianzan_date2);
				holder.ll_click = (LinearLayout) convertView
						.findViewById(R.id.ll_click);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			// myList is the adapter's backing list, inherited from ListViewAdapter.
			final DianZanPersonBean bean = myList.get(position);

			ImageTools.getImageLoader().displayImage(
					bean.getTouXiangUrl(),
					holder.item_dianzan_touxiang,
					ImageTools.getFadeOptions(R.drawable.icon_empty,
							R.drawable.icon_empty, R.drawable.icon_empty));
			holder.item_dianzan_name.setVisibility(View.VISIBLE);
			// Shows the real name, or the nickname when the real name is null or empty.
			holder.item_dianzan_name.setText(TextUtils.isEmpty(bean
					.getZhenShiXingMing()) ? bean.getNiCheng() : bean
					.getZhenShiXingMing());

			// 时间
			String itemDate = StringLinUtils.dateToString(bean
					.getDianZanShiJian());
			// A two-character result from dateToString is shown whole, with the second date view
			// hidden. Otherwise a three-part "a-b-c" string shows its third part in the first view
			// and the numToCn form of its second part in the second view.
			if (itemDate.length() == 2) {
				holder.item_dianzan_date.setText(itemDate);
				holder.item_dianzan_date2.setVisibility(View.GONE);
			} else {
				String[] strDate = itemDate.split("-");

				if (strDate.length == 3) {
					holder.item_dianzan_date.setText(strDate[2]);
					holder.item_dianzan_date2.setVisibility(View.VISIBLE);
					holder.item_dianzan_date2.setText(StringLinUtils
							.numToCn(strDate[1]));

				}
			}

			// Set on every bind, so a recycled row opens the profile of the bean it now shows
			// rather than an earlier one.
			holder.ll_click.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the liker's id as "yongHuId" together with type 1 to the profile
					// screen.
					startActivity(new Intent(mContext,
							RecommendFriendDataActivity.class).putExtra(
							"yongHuId", bean.getZanYongHuId()).putExtra(
							"qiTaYongHuMing", bean.getQiTaYongHuMing())
							.putExtra("type", 1));

				}
			});

			return convertView;
		}

		/**
		 * Stored as the row's tag, so findViewById runs only when a row is first inflated.
		 */
		class HolderView {
			CircleImageView item_dianzan_touxiang;
			TextView item_dianzan_name;
			TextView item_dianzan_date;
			TextView item_dianzan_date2;
			LinearLayout ll_click;
		}

	}
}
