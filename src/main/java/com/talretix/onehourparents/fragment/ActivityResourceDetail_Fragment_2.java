/*
 * Lists the comments on one market resource page by page, ten per request, from
 * CommLinUtils.resourceCommentList. The resource id comes from the first argument; getPinLun posts
 * the request, and its callback replaces the list for page 1 or appends any later page.
 * dangQianYeMa, hasMore and isLoading are shared by the scroll listener and the callback: the
 * listener asks for the next page only when the list rests on its last row, more pages are
 * expected and no request is running.
 */
package com.talretix.onehourparents.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.PinLun;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.URLHelper;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场资源详情第二页"评论"：按页加载该资源的评论，滑到底加载下一页
 */
public class ActivityResourceDetail_Fragment_2 extends BaseFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Also the threshold for hasMore, so a page shorter than this ends paging.
	 */
	private static final int MEI_YE_SHU_LIANG = 10;

	/**
	 * 市场资源ID
	 */
	private String shiChangZiYuanId;
	private ListView lv_pinglun;
	private TextView tv_empty;
	private CommonLvAdapter<PinLun> mAdapter;
	private List<PinLun> pinLunList = new ArrayList<PinLun>();
	/**
	 * Last page that loaded successfully; it changes only in onOk, so a failed request leaves it
	 * as it was.
	 */
	private int dangQianYeMa = 1;
	private boolean hasMore = true;
	/**
	 * Set before each request and cleared in both callbacks; only the scroll listener checks it,
	 * while refresh loads page 1 regardless.
	 */
	private boolean isLoading = false;

	public interface OnFragment2InteractionListener {
		void onFragment2Interaction(Uri uri);
	}

	/**
	 * 评论列表接口的返回
	 */
	static class PinLunResult {
		String code;
		String message;
		List<PinLun> list;
	}

	public ActivityResourceDetail_Fragment_2() {
		// Required empty public constructor
	}

	public static ActivityResourceDetail_Fragment_2 newInstance(String param1, String param2) {
		ActivityResourceDetail_Fragment_2 fragment = new ActivityResourceDetail_Fragment_2();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			shiChangZiYuanId = getArguments().getString(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_resourcedetail_pinglun, container, false);
		lv_pinglun = (ListView) view.findViewById(R.id.lv_pinglun);
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		// The adapter shares pinLunList, so the callback edits that list in place and then
		// notifies.
		mAdapter = new CommonLvAdapter<PinLun>(getActivity(), pinLunList, R.layout.item_resourcedetail_pinglun) {
			@Override
			public void convert(CommonLvViewHolder holder, PinLun bean, int position) {
				holder.setText(R.id.tv_nicheng, bean.getNiCheng() == null ? "" : bean.getNiCheng());
				holder.setText(R.id.tv_shijian, bean.getPingLunShiJian() == null ? "" : bean.getPingLunShiJian());
				holder.setText(R.id.tv_neirong, bean.getPingLunNeiRong() == null ? "" : bean.getPingLunNeiRong());
				ImageView iv_touxiang = holder.getView(R.id.iv_touxiang);
				// An empty avatar URL shows the default picture directly; otherwise Picasso loads
				// the encoded URL with the same picture as placeholder and error image.
				if (TextUtils.isEmpty(bean.getTouXiang())) {
					iv_touxiang.setImageResource(R.drawable.default_avatar);
				} else {
					Picasso.with(mContext).load(URLHelper.encodedURL(bean.getTouXiang()))
							.placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
							.into(iv_touxiang);
				}
			}
		};
		lv_pinglun.setAdapter(mAdapter);
		lv_pinglun.setEmptyView(tv_empty);
		lv_pinglun.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// With 10 rows loaded, the last visible position is 9 = getCount() - 1, which asks
				// for page dangQianYeMa + 1 once scrolling stops.
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
						&& hasMore && !isLoading) {
					getPinLun(dangQianYeMa + 1);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Page 1 is loaded each time the host activity is created.
		getPinLun(1);
	}

	/**
	 * 有新评论后从第一页重新加载
	 */
	public void refresh() {
		getPinLun(1);
	}

	private void getPinLun(final int yeMa) {
		// Without a resource id nothing is requested and isLoading stays untouched.
		if (TextUtils.isEmpty(shiChangZiYuanId)) {
			return;
		}
		isLoading = true;
		RequestParams params = new RequestParams();
		params.put("shiChangZiYuanId", shiChangZiYuanId);
		params.put("dangQianYeMa", yeMa);
		params.put("meiYeShuLiang", MEI_YE_SHU_LIANG);
		NetUtils.doPost(CommLinUtils.resourceCommentList, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				// Cleared before the detached check, so a reply arriving after detach does not
				// block later loads.
				isLoading = false;
				if (getActivity() == null) {
					return;
				}
				PinLunResult result = GsonUtils.json2Bean(json, PinLunResult.class);
				if (result == null) {
					return;
				}
				if ("1".equals(result.code)) {
					// A missing list counts as empty, which also sets hasMore to false.
					List<PinLun> list = result.list == null ? new ArrayList<PinLun>() : result.list;
					if (yeMa == 1) {
						pinLunList.clear();
					}
					pinLunList.addAll(list);
					mAdapter.notifyDataSetChanged();
					dangQianYeMa = yeMa;
					// 10 rows keep paging on and 7 turn it off; a last page of exactly 10 costs
					// one more request that returns an empty page.
					hasMore = list.size() >= MEI_YE_SHU_LIANG;
				} else if (!TextUtils.isEmpty(result.message)) {
					showToast(result.message);
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				// The page number is unchanged, so scrolling to the end again retries the same
				// next page.
				isLoading = false;
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}
}
