/*
 * Shows in a grid the users who liked one market resource, all fetched in one request from
 * CommLinUtils.getParise with no paging. The resource id comes from the first argument; refresh
 * posts the request, and its callback replaces praiseList, which the adapter shares, then notifies
 * the grid. The list is loaded when the activity is created and again whenever the host calls
 * refresh.
 */
package com.talretix.onehourparents.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.GetPariseResult;
import com.talretix.onehourparents.bean.PraiseList;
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
 * 市场资源详情第三页"赞"：点赞的人（头像和昵称）
 */
public class ActivityResourceDetail_Fragment_3 extends BaseFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * 市场资源ID
	 */
	private String shiChangZiYuanId;
	private CommonLvAdapter<PraiseList> mAdapter;
	/**
	 * Shared with the adapter and changed only inside onOk.
	 */
	private List<PraiseList> praiseList = new ArrayList<PraiseList>();

	public interface OnFragment3InteractionListener {
		void onFragment3Interaction(Uri uri);
	}

	public ActivityResourceDetail_Fragment_3() {
		// Required empty public constructor
	}

	public static ActivityResourceDetail_Fragment_3 newInstance(String param1, String param2) {
		ActivityResourceDetail_Fragment_3 fragment = new ActivityResourceDetail_Fragment_3();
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
		View view = inflater.inflate(R.layout.fragment_resourcedetail_zan, container, false);
		GridView gv_zan = (GridView) view.findViewById(R.id.gv_zan);
		TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		mAdapter = new CommonLvAdapter<PraiseList>(getActivity(), praiseList, R.layout.item_haoyou_yidu_grid) {
			@Override
			public void convert(CommonLvViewHolder holder, PraiseList bean, int position) {
				holder.setText(R.id.tv_nicheng, bean.getNiCheng() == null ? "" : bean.getNiCheng());
				ImageView iv_touxiang = holder.getView(R.id.iv_touxiang);
				// An empty avatar URL shows the default picture; otherwise Picasso loads the
				// encoded URL with that picture as placeholder and error image.
				if (TextUtils.isEmpty(bean.getTouXiang())) {
					iv_touxiang.setImageResource(R.drawable.default_avatar);
				} else {
					Picasso.with(mContext).load(URLHelper.encodedURL(bean.getTouXiang()))
							.placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
							.into(iv_touxiang);
				}
			}
		};
		gv_zan.setAdapter(mAdapter);
		// The grid shows tv_empty whenever the adapter has no rows, including after a successful
		// empty reply.
		gv_zan.setEmptyView(tv_empty);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs each time the view is rebuilt, so a returning page refetches the likes.
		refresh();
	}

	/**
	 * 重新加载点赞列表（宿主点赞成功后调用）
	 */
	public void refresh() {
		// Without a resource id no request is sent and the grid stays as it is.
		if (TextUtils.isEmpty(shiChangZiYuanId)) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("shiChangZiYuanId", shiChangZiYuanId);
		NetUtils.doPost(CommLinUtils.getParise, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				// mAdapter is null if refresh was called before onCreateView, and getActivity is
				// null once detached; in both cases the reply is dropped.
				if (getActivity() == null || mAdapter == null) {
					return;
				}
				GetPariseResult result = GsonUtils.json2Bean(json, GetPariseResult.class);
				if (result == null) {
					return;
				}
				// On success the old list is cleared first; a null list leaves the grid empty.
				if ("1".equals(result.getCode())) {
					praiseList.clear();
					if (result.getList() != null) {
						praiseList.addAll(result.getList());
					}
					mAdapter.notifyDataSetChanged();
				} else if (!TextUtils.isEmpty(result.getMessage())) {
					showToast(result.getMessage());
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}
}
