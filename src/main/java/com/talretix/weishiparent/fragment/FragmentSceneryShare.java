/*
 * Shows a paged list of scenery shares in a pull-to-refresh XListView, and an empty-state layout
 * in its place when nothing can be shown. onCreateView loads page 1; a pull refresh resets to page
 * 1, and a load-more advances the page. getDataFormNet posts the ids, page number and page size,
 * and its callback replaces or appends adapter rows, enables load-more only after a full page, and
 * undoes the page change when nothing usable arrives. isLoding blocks overlapping requests, and
 * isLoadMore tells the callback whether to append and which spinner to stop.
 */
package com.talretix.weishiparent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.adapter.ShareAdapter;
import com.talretix.onehourparents.bean.SceneryShareBean;
import com.talretix.onehourparents.fragment.BaseFragment;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.ruanko.R;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FragmentSceneryShare extends BaseFragment implements View.OnClickListener {

	private View view;
	private RelativeLayout rl_no_scenery;
	// 拍照
	private static final int TAKE_PICTURE = 1;
	private XListView lst;
	private ShareAdapter mShareAdapter;
	private FragmentActivity activity;
	private String oId;
	private String classId;
	/**
	 * The page the next request asks for, starting at 1. It is advanced before a load-more and
	 * stepped back after an empty or failed load-more page. An empty or failed refresh restores
	 * the page it replaced.
	 */
	private int pageNo;
	/**
	 * The page that was current before the last refresh started.
	 */
	private int lastPageNo;
	/**
	 * True from the moment a request is sent until its callback finishes; while it is set, both
	 * list listeners ignore gestures.
	 */
	private boolean isLoding;
	private boolean isLoadMore = false;

	/**
	 * The oid and classId set here are sent with every list request, so they must be set before
	 * the view is created.
	 */
	public static FragmentSceneryShare getInstance(String oid, String classId) {
		FragmentSceneryShare fss = new FragmentSceneryShare();
		fss.setoId(oid);
		fss.setClassId(classId);
		return fss;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_scenery_share, container, false);
		 activity = getActivity();
		initView(view);
		isLoadMore = false;
		// Paging is reset so the first load asks for page 1 and replaces the adapter contents.
		pageNo = 1;
		getDataFormNet();
		return view;
	}

	/**
	 * 拍照
	 */
	public void photo() {
		// 调用系统相机拍照
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	private void initView(View view) {
		rl_no_scenery = (RelativeLayout) view.findViewById(R.id.rl_no_scenery);
		rl_no_scenery.setVisibility(View.GONE);
		lst = (XListView) view.findViewById(R.id.share_lv);
		lst.setPullRefreshEnable(true);
		lst.setPullLoadEnable(false);
		lst.setFadingEdgeLength(0);
		mShareAdapter = new ShareAdapter(activity);
		lst.setAdapter(mShareAdapter);
		lst.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				if (!isLoding) {
					isLoadMore = false;
					// Saved so that an empty or failed refresh can restore it: when on page 3, a
					// refresh sets pageNo to 1 and lastPageNo to 3, and an empty reply puts pageNo
					// back to 3.
					lastPageNo = pageNo;
					pageNo = 1;
					getDataFormNet();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
					Date curDate = new Date(System.currentTimeMillis());
					String time = formatter.format(curDate);
					lst.setRefreshTime(time);
				}
			}

			@Override
			public void onLoadMore() {
				if (!isLoding) {
					isLoadMore = true;
					// Advanced before the request, so from page 2 this asks for page 3, and an
					// empty or failed reply steps it back to 2.
					pageNo++;
					getDataFormNet();
				}

			}

		});

	}


	public void getDataFormNet() {
		RequestParams params = new RequestParams();
		params.put("oid", oId);
		params.put("classesId", classId);
		params.put("pageNo", pageNo);
		// This page size must match the 10 checked in the callback, which decides whether more
		// pages may exist.
		params.put("pageSize", 10);
		LogUtils.d("获取实景分享列表》》》" + CommLinUtils.HUOQUSHIJINGFENXIANG_URL + "?" + params.toString());
		// Set before posting, so that a gesture made while the request is running cannot start a
		// second request.
		isLoding = true;
		NetUtils.doPost(DemoApplication.applicationContext, CommLinUtils.HUOQUSHIJINGFENXIANG_URL, params, new HttpCallBack() {

			@Override
			public void onOk(String json) {
				LogUtils.d("实景分享列表：" + json);
				SceneryShareBean sceneryShareBean = GsonUtils.json2Bean(json, SceneryShareBean.class);
				// A code of 0 is treated as success, and any other code shows the empty state with
				// the server message.
				if (sceneryShareBean.getCode() == 0) {
					if (sceneryShareBean.getData().getTsList().size() > 0) {
						List<SceneryShareBean.DataBean.TsListBean> tsList = sceneryShareBean.getData().getTsList();
						// A full page of 10 leaves load-more enabled. If the last page holds
						// exactly 10, the next load-more returns empty and the page number steps
						// back.
						if (tsList.size() == 10) {
							lst.setPullLoadEnable(true);
						} else {
							lst.setPullLoadEnable(false);
						}
						if (isLoadMore) {
							mShareAdapter.addList(tsList);
						} else {
							mShareAdapter.setList(tsList);
						}
						rl_no_scenery.setVisibility(View.GONE);
						lst.setVisibility(View.VISIBLE);
					} else {
						// An empty page keeps the rows already shown, and the empty layout appears
						// only when the adapter has none.
						pageNo = isLoadMore ? pageNo - 1 : lastPageNo;
						if (mShareAdapter.getCount() == 0) {
							lst.setVisibility(View.GONE);
							rl_no_scenery.setVisibility(View.VISIBLE);
						}
					}
				} else {
					pageNo = isLoadMore ? pageNo - 1 : lastPageNo;
					lst.setVisibility(View.GONE);
					rl_no_scenery.setVisibility(View.VISIBLE);
					showToast(sceneryShareBean.getMsg());
				}
				// stopListRefresh reads and then clears isLoadMore, so it must run before isLoding
				// is released.
				stopListRefresh();
				isLoding = false;
			}

			@Override
			public void onFail(String json, Throwable error) {
				// A network failure keeps the existing rows visible and shows the empty layout
				// only when there are none.
				if (mShareAdapter.getCount() > 0) {
					rl_no_scenery.setVisibility(View.GONE);
					lst.setVisibility(View.VISIBLE);
				}else {
					rl_no_scenery.setVisibility(View.VISIBLE);
					lst.setVisibility(View.GONE);
				}
				pageNo = isLoadMore ? pageNo - 1 : lastPageNo;
				stopListRefresh();
				isLoding = false;
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		// No view ids are handled, so every click falls through to the default case.
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Stops the spinner that matches the request type; isLoadMore is cleared here only after a
	 * load-more, since refreshes already leave it false.
	 */
	private void stopListRefresh() {
		if (isLoadMore) {
			lst.stopLoadMore();
			isLoadMore = false;
		} else {
			lst.stopRefresh();
		}
	}

	public void setoId(String oId) {
		this.oId = oId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}
}
