/*
 * Loads a paged list of picture reviews for the object id held by the host
 * JingXuanKeTangPingJiaActivity. The request uses type "1", and the adapter is built with true.
 * Pulling down reloads page 1 and replaces the list, while pulling up fetches the next page and
 * appends it. The host activity receives the word list from every successful response. The
 * listener, getData and the HTTP callbacks share the isFirst and isLoadMore flags and pageNo.
 * These decide whether the progress dialog shows, which page is requested, and whether the adapter
 * replaces or appends its items.
 */
package com.talretix.weidianstudent.fragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.bean.ParentInfo;
import com.google.gson.Gson;
import com.talretix.onehourparents.activity.JingXuanKeTangPingJiaActivity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xlistviews.XListView.IXListViewListener;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.adapter.ParentCommentAdapter;
import com.talretix.weidianstudent.bean.MyCommentBean;
import com.talretix.weidianstudent.bean.ParentCommentBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.HttpUtil.HttpCallBack;
import com.talretix.weidianstudent.utils.ReflashCallBack;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class FragmentParentPicComment extends MainFragment implements
		ReflashCallBack {

	private ParentCommentAdapter adapter;
	private XListView listView;
	private String objectId;
	/**
	 * Set while a load should show the progress dialog: initially and each time the tab becomes
	 * visible. A successful response clears it.
	 */
	private boolean isFirst = true;
	/**
	 * The page number is 1-based. onLoadMore raises it before requesting, and a failure or
	 * non-zero code lowers it again, so the same page is retried.
	 */
	private int pageNo = 1;
	/**
	 * Picks between appending and replacing results, and which end-of-load animation
	 * stopListRefresh stops.
	 */
	private boolean isLoadMore = false;

	private IXListViewListener mIXListViewListener = new IXListViewListener() {

		@Override
		public void onRefresh() {
			isLoadMore = false;
			pageNo = 1;
			getData();

		}

		@Override
		public void onLoadMore() {
			isLoadMore = true;
			pageNo++;
			getData();
		}
	};

	@Override
	protected int layoutResId() {
		return R.layout.fragment_parent_pic_comment;
	}

	/** The tab shown first gets its visible hint before it has an activity: it loads here. */
	@Override
	protected void initData() {
		if (getUserVisibleHint()) {
			getData();
		}
	}

	@Override
	protected void initView() {
		listView = (XListView) layout.findViewById(R.id.parent_pic_comment_lt);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(mIXListViewListener);
		adapter = new ParentCommentAdapter(getActivity(), true, this);
		listView.setAdapter(adapter);

	}

	@SuppressLint("NewApi")
	public void getData() {
		// Requires an attached JingXuanKeTangPingJiaActivity host; the object id is read fresh for
		// each request.
		objectId = ((JingXuanKeTangPingJiaActivity) getActivity()).getObjectId();
		if (isFirst) {
			showProgressDialog();
		}
		RequestParams params = new RequestParams();
		// Only this value, the layout and the adapter flag differ from FragmentParentComment,
		// which sends "0".
		params.put("type", "1");
		params.put("keyWord", "all"); //全部
		params.put("objectID", objectId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		// A guest reads the reviews too (no 微店 user).
		ParentInfo user = DemoApplication.getInstance().parentInfo;
		// Without a ParentInfo, an empty user name is sent.
		params.put("ruankuUserName", user == null ? "" : user.ruankoUserName);
		params.put("role", 1);
		Log.d("ZJM", "objectID--------2-------" + objectId);
		HttpUtil.startHttp(getActivity(), CommLinUtils.COMPANYCOMMENTLISTV2,
				params, new HttpCallBack() {

					@Override
					public void onOk(JSONObject obj) {
						if (isFirst) {
							dismissProgressDialog();
						}
						// A missing "code" reads as 0 through optInt and is handled as success.
						int code = obj.optInt("code");
						String msg = obj.optString("msg");
						if (code == 0) {
							JSONObject data = obj.optJSONObject("data");
							ParentCommentBean parentCommentBean = new Gson().fromJson(data.toString(), ParentCommentBean.class);
							List<MyCommentBean> commentList = parentCommentBean.getCommentList();
							List<com.talretix.weidianstudent.bean.Word> wordlist = parentCommentBean.getWordList();
							if (getActivity() != null) {
								((JingXuanKeTangPingJiaActivity) getActivity()).setTypeView(wordlist);
							}
							// A page under 10 items is taken as the last one; for example, 4
							// comments disable pulling up for more.
							if (commentList.size() < 10) {
								listView.setPullLoadEnable(false);
							} else {
								listView.setPullLoadEnable(true);
							}

							// An empty page does not hide the list; its visibility stays as it
							// was.
							if (commentList.size() > 0) {
								listView.setVisibility(View.VISIBLE);
							}

							// Later loads in this fragment skip the progress dialog until the tab
							// becomes visible again.
							isFirst = false;
							if (isLoadMore) {
								adapter.addList(commentList);
							} else {
								adapter.setList(commentList);
							}
							stopListRefresh();
						} else {
							// A non-zero code shows the toast, stops the list and leaves the
							// adapter untouched.
							showToast(msg);
							if (isLoadMore) {
								// Reverts the bump from onLoadMore; a failed page 2 leaves pageNo
								// at 1.
								pageNo--;
							}
							stopListRefresh();
						}

					}

					@Override
					public void onFail() {
						if (isFirst) {
							dismissProgressDialog();
						}
						if (isLoadMore) {
							pageNo--;
						}
						stopListRefresh();
					}

					// Stops the footer after a load more, or stops the header and sets its time
					// label after a refresh.
					void stopListRefresh() {
						if (isLoadMore) {
							listView.stopLoadMore();
						} else {
							listView.stopRefresh();
							listView.setRefreshTime("刚刚");
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * When the tab becomes visible and an activity is attached, page 1 is reloaded with the dialog
	 * shown.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (getActivity() == null) {

			} else {
				isFirst = true;
				isLoadMore = false;
				pageNo = 1;
				getData();
			}
		}
	}

	/**
	 * This fragment is passed to ParentCommentAdapter as its ReflashCallBack. It reloads page 1
	 * without the dialog and replaces the adapter list.
	 */
	@Override
	public void reFlash() {
		if (getActivity() == null) {

		} else {
			isFirst = false;
			isLoadMore = false;
			pageNo = 1;
			getData();
		}
	}

}
