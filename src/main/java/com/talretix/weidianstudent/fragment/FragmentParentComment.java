/*
 * Loads a paged list of parent reviews for the object id held by the host
 * JingXuanKeTangPingJiaActivity. The request uses type "0", and the adapter is built with false.
 * Pull to refresh resets to page 1 and replaces the list. Load more requests the next page and
 * appends it. Each successful response also hands the word list to the host activity. The flags
 * isFirst and isLoadMore, together with pageNo, are shared by the listener, getData and the HTTP
 * callbacks. They decide whether the progress dialog appears, which page is asked for, and whether
 * results are appended or replaced.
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

public class FragmentParentComment extends MainFragment implements
		ReflashCallBack {

	private ParentCommentAdapter adapter;
	private XListView listView;
	private String objectId;
	/**
	 * True while a load should show the progress dialog: at first creation and whenever the tab
	 * becomes visible. It is cleared after a successful response.
	 */
	private boolean isFirst = true;
	/**
	 * The page number starts at 1. Load more bumps it before the request, and a failed or rejected
	 * load steps it back, so a retry asks for the same page.
	 */
	private int pageNo = 1;
	/**
	 * Chooses between appending and replacing in the adapter, and which XListView animation
	 * stopListRefresh ends.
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
		return R.layout.fragment_parent_comment;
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
		listView = (XListView) layout.findViewById(R.id.parent_comment_lt);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(mIXListViewListener);
		adapter = new ParentCommentAdapter(getActivity(), false, this);
		listView.setAdapter(adapter);

	}

	@SuppressLint("NewApi")
	public void getData() {
		// Needs an attached JingXuanKeTangPingJiaActivity host. The object id is reread on every
		// request, so it follows the host's current value.
		objectId = ((JingXuanKeTangPingJiaActivity) getActivity()).getObjectId();
		if (isFirst) {
			showProgressDialog();
		}
		RequestParams params = new RequestParams();
		// This list sends type "0"; FragmentParentPicComment builds the same request with "1".
		params.put("type", "0");
		params.put("keyWord", "all"); //全部
		params.put("objectID", objectId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		// A guest reads the reviews too (no 微店 user).
		ParentInfo user = DemoApplication.getInstance().parentInfo;
		// An empty user name is sent when no ParentInfo is set.
		params.put("ruankuUserName", user == null ? "" : user.ruankoUserName);
		params.put("role", 1);
		Log.d("ZJM", "objectID-------1--------" + objectId);

		HttpUtil.startHttp(getActivity(), CommLinUtils.COMPANYCOMMENTLISTV2,
				params, new HttpCallBack() {

					@Override
					public void onOk(JSONObject obj) {
						if (isFirst) {
							dismissProgressDialog();
						}
						// optInt returns 0 when "code" is missing, which takes the success branch.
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
							// Fewer than 10 items marks the last page, so 7 comments turn load
							// more off. The 10 matches the default pageSize.
							if (commentList.size() < 10) {
								listView.setPullLoadEnable(false);
							} else {
								listView.setPullLoadEnable(true);
							}

							// An empty result never hides the list; it keeps whatever visibility
							// it already had.
							if (commentList.size() > 0) {
								listView.setVisibility(View.VISIBLE);
							}

							// Cleared before the adapter update, so later refreshes and pages load
							// without the dialog.
							isFirst = false;
							if (isLoadMore) {
								adapter.addList(commentList);
							} else {
								adapter.setList(commentList);
							}
							stopListRefresh();
						} else {
							// A non-zero code shows the server message and stops the list; the
							// adapter is unchanged.
							showToast(msg);
							if (isLoadMore) {
								// Undoes the increment from onLoadMore; a rejected page 3 puts
								// pageNo back to 2.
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

					// Ends the animation that started this request. Load more stops the footer; a
					// refresh stops the header and stamps its time.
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
	 * Each time the tab becomes visible with an activity attached, it reloads page 1 with the
	 * dialog and replaces the list.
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
	 * ParentCommentAdapter receives this fragment as its ReflashCallBack. Here page 1 is reloaded
	 * without the progress dialog and replaces the list.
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
