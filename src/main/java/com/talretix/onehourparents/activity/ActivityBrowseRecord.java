/*
 * Shows which friends have and have not read one of the user's resources, as a paged,
 * pull-to-refresh list with two tabs. Tab taps call qieHuan, which sets yiDu, clears the rows and
 * fetches page 1. Refresh fetches page 1, and load-more fetches page yeMa + 1. getJiLu posts to
 * the read or unread endpoint chosen by yiDu. Its callback replaces rows on page 1 or appends them
 * otherwise, then updates yeMa, load-more and the empty-state text.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.BaseInfo;
import com.talretix.onehourparents.bean.HaoYouYiDuJiLuList;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录：我发出的资源（extra "ResId" = woDeZiYuanId）哪些好友已读、哪些未读，分页加载。
 */
public class ActivityBrowseRecord extends BaseActivity implements View.OnClickListener {

	/**
	 * A page shorter than this ends paging; see the load-more check in onOk.
	 */
	private static final int PAGE_SIZE = 20;

	/** 已读/未读记录接口的回答：code "1" 成功，list 为记录。 */
	static class JiLuResult extends BaseInfo {
		List<HaoYouYiDuJiLuList> list;
	}

	private String resId;
	/**
	 * Current tab: true lists friends who have read the resource, false those who have not. It
	 * chooses the endpoint, the time column and the empty-list text.
	 */
	private boolean yiDu = true;
	/**
	 * Last page loaded with success; load-more asks for yeMa + 1.
	 */
	private int yeMa = 1;
	private TextView tv_yidu, tv_weidu, tv_wu_jilu;
	private XListView xlv_jilu;
	private CommonLvAdapter<HaoYouYiDuJiLuList> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_record);
		showView("浏览记录", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		resId = getIntent().getStringExtra("ResId");

		tv_yidu = (TextView) findViewById(R.id.tv_yidu);
		tv_weidu = (TextView) findViewById(R.id.tv_weidu);
		tv_wu_jilu = (TextView) findViewById(R.id.tv_wu_jilu);
		xlv_jilu = (XListView) findViewById(R.id.xlv_jilu);
		tv_yidu.setOnClickListener(this);
		tv_weidu.setOnClickListener(this);

		adapter = new CommonLvAdapter<HaoYouYiDuJiLuList>(mContext, new ArrayList<HaoYouYiDuJiLuList>(), R.layout.item_browse_record) {
			@Override
			public void convert(CommonLvViewHolder holder, HaoYouYiDuJiLuList bean, int position) {
				holder.setText(R.id.tv_jilu_nicheng, bean.getNiCheng());
				// The read time is shown only on the read tab and is left blank when absent.
				holder.setText(R.id.tv_jilu_shijian, yiDu && bean.getYueDuShiJian() != null ? bean.getYueDuShiJian() : "");
				ImageView iv = holder.getView(R.id.iv_jilu_touxiang);
				ImageTools.getImageLoader().displayImage(bean.getTouXiangUrl(), iv,
						ImageTools.getFadeOptions(R.drawable.icon_user, R.drawable.icon_user, R.drawable.icon_user));
			}
		};
		xlv_jilu.setAdapter(adapter);
		xlv_jilu.setPullRefreshEnable(true);
		xlv_jilu.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				getJiLu(1);
			}

			@Override
			public void onLoadMore() {
				getJiLu(yeMa + 1);
			}
		});
		// Opens on the read tab, which also triggers the first load.
		qieHuan(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_yidu:
			qieHuan(true);
			break;
		case R.id.tv_weidu:
			qieHuan(false);
			break;
		default:
			break;
		}
	}

	private void qieHuan(boolean yiDu) {
		this.yiDu = yiDu;
		tv_yidu.setSelected(yiDu);
		tv_weidu.setSelected(!yiDu);
		// The list is emptied before the request, so rows from the other tab never show while it
		// loads.
		adapter.setDatas(new ArrayList<HaoYouYiDuJiLuList>());
		showProgressDialog();
		getJiLu(1);
	}

	private void getJiLu(final int page) {
		// Captured so the callback can tell whether the user has switched tabs since the request
		// was sent.
		final boolean yiDuAtStart = yiDu;
		String url = yiDu ? CommLinUtils.woDeZiYuanYiDuJiLu : CommLinUtils.woDeZiYuanWeiDuJiLu;
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.getUser_2().getYongHuId());
		params.put("woDeZiYuanId", resId);
		params.put("dangQianYeMa", page);
		params.put("meiYeShuLiang", PAGE_SIZE);
		LogUtils.i("浏览记录>>> " + url + "?" + params.toString());
		NetUtils.doPost(mContext, url, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				xlv_jilu.stopRefresh();
				xlv_jilu.stopLoadMore();
				// A reply for a tab no longer shown is dropped after the loading indicators stop,
				// so it cannot overwrite the other tab's rows.
				if (yiDuAtStart != yiDu) {
					return;
				}
				JiLuResult result = GsonUtils.json2Bean(json, JiLuResult.class);
				if (result == null || !"1".equals(result.getCode())) {
					showToast(result == null ? "网络出错了,稍后再试" : result.getMessage());
					return;
				}
				// A missing list counts as empty, so a page 1 with no rows shows the empty-state
				// text.
				List<HaoYouYiDuJiLuList> list = result.list == null ? new ArrayList<HaoYouYiDuJiLuList>() : result.list;
				// yeMa moves only on success; after a failed load-more, the next try asks for the
				// same page.
				yeMa = page;
				if (page == 1) {
					adapter.setDatas(list);
				} else {
					adapter.addList(list);
				}
				// For example, 20 rows keep load-more on, while 13 rows turn it off.
				xlv_jilu.setPullLoadEnable(list.size() >= PAGE_SIZE);
				tv_wu_jilu.setText(yiDu ? "还没有好友阅读" : "好友都已阅读");
				// The whole adapter is checked, so an empty later page does not bring the empty
				// text back over existing rows.
				tv_wu_jilu.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
				xlv_jilu.stopRefresh();
				xlv_jilu.stopLoadMore();
				showToast("网络出错了,稍后再试");
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
