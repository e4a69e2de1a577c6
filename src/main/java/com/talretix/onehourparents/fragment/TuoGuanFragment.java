/*
 * Shows a paged, filterable list of listings fetched over HTTP, with a three-part filter bar above
 * it: type on the left, distance or district in the middle, and sort order on the right.
 * onCreateView binds views and registers for city-change events. loadData then runs once: it
 * builds the list adapter, resets the query fields, and starts two requests, one for the district
 * list that builds the middle popup and one for the first page of listings. Each filter choice
 * writes one query field (mState, mJuli or mScope, mSort), resets to page 1 and calls
 * initViewFromNet again. Pull-to-refresh and load-more reuse the same request and are told apart
 * by isLoadMore.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.TuoGuanDetailActivity;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.adapter.JingXuanPopLeiXingAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuLeftAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuRightAdapter;
import com.talretix.onehourparents.bean.AreaBean;
import com.talretix.onehourparents.bean.JingXuanPaiXuBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuchildBean;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.bean.TuoGuanBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.PopupWindowUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TuoGuanFragment extends BaseLazyFragment {

	private static final String TAG = "TuoGuanFragment";
	@BindView(R.id.yk_left_text)
	TextView mYkLeftText;
	@BindView(R.id.yk_left_arrow)
	ImageView mYkLeftArrow;
	@BindView(R.id.yk_left_bottom_img)
	ImageView mYkLeftBottomImg;
	@BindView(R.id.yk_left_layout)
	LinearLayout mYkLeftLayout;
	@BindView(R.id.yk_mid_text)
	TextView mYkMidText;
	@BindView(R.id.yk_mid_arrow)
	ImageView mYkMidArrow;
	@BindView(R.id.yk_mid_bottom_img)
	ImageView mYkMidBottomImg;
	@BindView(R.id.yk_mid_layout)
	LinearLayout mYkMidLayout;
	@BindView(R.id.yk_right_text)
	TextView mYkRightText;
	@BindView(R.id.yk_right_arrow)
	ImageView mYkRightArrow;
	@BindView(R.id.yk_right_bottom_img)
	ImageView mYkRightBottomImg;
	@BindView(R.id.yk_right_layout)
	LinearLayout mYkRightLayout;
	@BindView(R.id.tuoguan_recyclerview)
	XRecyclerView mTuoguanRecyclerview;
	@BindView(R.id.ll_sx_container)
	LinearLayout mLlSxContainer;
	private PopupWindow mLeftPop;
	private PopupWindow mRightPop;
	private PopupWindow mMidPop;
	private ListView mLeixingLv;
	private ListView mLeixingRightLv;
	private JingXuanPopLeiXingAdapter mLeftAdapter;
	private JingXuanPopLeiXingAdapter mRightAdapter;
	private ArrayList<JingXuanPaiXuBean> mLeiXingList;
	private ArrayList<JingXuanPaiXuBean> mLeiXingRightList;
	/**
	 * Row of mLeiXingList currently checked. It is compared with the tapped row, so re-tapping the
	 * checked type does nothing.
	 */
	int leftIndex = 0;

	private JingXuanQuYuLeftAdapter mMidLeftAdapter;

	private JingXuanQuYuRightAdapter mMidRightAdapter;

	List<PopJxPopQuYuBean> quYuList;
	List<PopJxPopQuYuchildBean> mQuYuChildList;
	/**
	 * Row of mLeiXingRightList currently checked. onEvent treats a non-zero value as the sign that
	 * the sort label must be reset.
	 */
	int rightIndex = 0;
	private List<AreaBean.DataBean> mData;
	private List<PopJxPopQuYuchildBean> mMListGaoji;//高级地区数据
	/**
	 * District ids kept parallel to mMListGaoji: entry i of each describes the same row, and "-1"
	 * pairs with the trailing 全部 row. This lets a right-list position index either list.
	 */
	private ArrayList<String> mAreaList;
	private int mPageSize;
	/**
	 * Pages count from 1. Load-more increments this before the request, and onError decrements it
	 * again so a failed page is asked for next time.
	 */
	private int mPageNo;
	private String mScope;
	private int mJuli;
	private int mSort;
	private String mState = "-1";
	private CommonRyAdapter<TuoGuanBean.DataBean.ListBean> mTgAdapter;
	private ArrayList<TuoGuanBean.DataBean.ListBean> mTgList;
	/**
	 * Selected group and row in the middle popup. initMidPop sets them to 0 and 1 to match the
	 * checked 附近 group and 5km row.
	 */
	int lastLeftIndex = 0;
	int lastRightIndex = 0;
	/**
	 * Set by the loading listener and reset to false by initConditionsFromNet and onEvent. The
	 * shared response handlers use it to choose between appending with loadMoreComplete and
	 * replacing with refreshComplete.
	 */
	private boolean isLoadMore = false;


	@Override
	public void loadData() {
		// 没有准备好、不可见或者已经加载过，直接返回
		if (!isPrepared || !isVisible || isFirstData)
		{
			return;
		}
		// Order matters: initRl creates the adapter, mTgList and the area lists that initView's
		// requests write into, and initConditions sets the paging and filter values those requests
		// send.
		initRl();
		initConditions();//刷新状态
		initView();
		isFirstData = true;
	}

	private void initView() {
		//初始化条件的数据
		mYkLeftText.setText("全部");

		// Both requests start without waiting for each other; the listing request does not use the
		// district response.
		initConditionsFromNet();
		initViewFromNet();

	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tuoguan,container,false);

		ButterKnife.bind(this, view);
		// Registration lets onEvent receive city changes. onDestroyView unregisters, so each new
		// view registers afresh.
		EventBus.getDefault().register(this);

		// Marks the views as bound so loadData may proceed.
		isPrepared = true;
		return view;
	}

	/**
	 * 刷新条件
	 */
	private void initConditions() {
		// Default query: no type or sort filter ("-1" / -1), no district ("-1"), a 5000 m radius,
		// and the first page of 10.
		mState = "-1";
		mSort = -1;
		mScope = "-1";
		mJuli = 5000;
		mPageNo = 1;
		mPageSize = 10;
	}

	private void initRl() {
		mMListGaoji = new ArrayList<>();
		mAreaList = new ArrayList<>();//地区ID
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mTuoguanRecyclerview.setLayoutManager(layoutManager);

		// set a different style of progress
		mTuoguanRecyclerview.setRefreshProgressStyle(22);
		mTuoguanRecyclerview.setLoadingMoreProgressStyle(7);
		// set a customized drawable as arrow
		mTuoguanRecyclerview.setArrowImageView(R.drawable.xlistview_arrow);

		// Initial backing list for the adapter. onResponse later either appends to it or swaps in
		// the response list and passes that on through setDatas.
		mTgList = new ArrayList<>();
		mTgAdapter = new CommonRyAdapter<TuoGuanBean.DataBean.ListBean>(mContext, mTgList, R.layout.item_tg_recycle) {
			@Override
			public void convert(CommonRyViewHolder holder, final TuoGuanBean.DataBean.ListBean bean, int position) {
				// Only the first row shows the header view, so a recycled holder must hide it
				// explicitly in the else branch.
				if (position == 0) {
					holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
				} else {
					holder.getView(R.id.view_header).setVisibility(View.GONE);
				}
				// coverUrl is appended to a fixed image host. Picasso shows icon_empty while
				// loading and icon_demo3 if the load fails.
				Picasso.with(TuoGuanFragment.this.mContext).load("http://img.example/" + bean.coverUrl).placeholder(R.drawable.icon_empty).error(R.drawable.icon_demo3).into((ImageView)holder.getView(R.id.iv_tg_pic));
				holder.setText(R.id.tv_tg_name, bean.name);
				holder.setText(R.id.tv_tg_house_name, bean.oname + "(" + bean.score + "分)");
				holder.setText(R.id.tv_tg_place, bean.district + " " + bean.juLi + "km");
				holder.setText(R.id.tv_tg_price, "￥" + bean.price);
				holder.setText(R.id.tv_tg_count, bean.nums + "人报名");
				// The divider and discount text appear only when disCount is non-zero. For
				// example, disCount 50 shows 预报名抵扣￥50, and 0 hides both views.
				if (bean.disCount != 0) {
					holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
					holder.getView(R.id.tv_tg_youhui).setVisibility(View.VISIBLE);
					holder.setText(R.id.tv_tg_youhui, "预报名抵扣￥" + bean.disCount);
				} else {
					holder.getView(R.id.view_divider).setVisibility(View.GONE);
					holder.getView(R.id.tv_tg_youhui).setVisibility(View.GONE);
				}

				// The listener captures the bean bound in this convert call. Rebinding the holder
				// replaces the listener, so a tap always opens the detail screen for the row's
				// current id.
				holder.setOnClickListener(R.id.ll_tg_item, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TuoGuanFragment.this.mContext, TuoGuanDetailActivity.class);
					    intent.putExtra("id",bean.id);
						startActivity(intent);
					}
				});
			}
		};
		mTuoguanRecyclerview.setAdapter(mTgAdapter);

		mTuoguanRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1, and onResponse then replaces the list because
				// isLoadMore is false.
				mPageNo = 1;
				isLoadMore = false;
				initViewFromNet();
			}

			@Override
			public void onLoadMore() {
				// The page number advances first so the request asks for the next page; onError
				// undoes this on failure.
				mPageNo++;
				isLoadMore = true;
				initViewFromNet();
			}
		});
	}

	private void initViewFromNet() {
		LogUtil.i("获取托管数据 ："+CommLinUtils.URL_TUOGUANLIST+"?sort="+ mSort +
				"&city=" + DemoApplication.dangQianCity+"&scope="+mScope+"&juli="+mJuli+"&x="+application.jingDuY+"&y="+application.weiDuX
				+"&pageNo="+mPageNo+"&pageSize="+mPageSize+"&state="+mState);
		// Sends every current filter and paging field as a query parameter. city comes from
		// DemoApplication.lastCity, and x and y come from the application's location fields.
		OkHttpUtils.get().url(CommLinUtils.URL_TUOGUANLIST)
				.addParams("sort", mSort + "")
				.addParams("city", DemoApplication.lastCity)
				.addParams("scope", mScope)
				.addParams("juli", mJuli + "")
				.addParams("x", application.jingDuY)
				.addParams("y",application.weiDuX)
				.addParams("pageNo", mPageNo + "")//第一次进来为1，加载更多++
				.addParams("pageSize", mPageSize + "")
				.addParams("state",mState)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// Only the spinner matching the request kind is stopped. On a failed load-more the
				// counter steps back (pageNo 3 becomes 2), so the next pull asks for page 3 again.
				if (!isLoadMore){
					mTuoguanRecyclerview.refreshComplete();
				} else {
					mPageNo--;
					mTuoguanRecyclerview.loadMoreComplete();
				}
			}

			@Override
			public void onResponse(String response, int id) {
				TuoGuanBean bean = GsonUtils.json2Bean(response, TuoGuanBean.class);
				// A parse failure or a missing or empty list leaves the current rows untouched,
				// but the spinner is still stopped below.
				TuoGuanBean.DataBean data = bean != null ? bean.data : null;
				if (data != null && data.list != null && data.list.size() > 0) {
					mTuoguanRecyclerview.setVisibility(View.VISIBLE);
					if (isLoadMore){
						mTgList.addAll(data.list);
					} else {
						// On refresh the old list is cleared and the response list becomes
						// mTgList, so later load-more pages append to the response list itself.
						mTgList.clear();
						mTgList = data.list;
					}
					//根据返回数据的条数决定是否能继续上拉
					mTuoguanRecyclerview.setLoadingMoreEnabled(data.list.size() >= 10);
					mTgAdapter.setDatas(mTgList);
				}
				// Runs even when the response was empty, so the pull gesture always ends.
				if (isLoadMore){
					mTuoguanRecyclerview.loadMoreComplete();
				} else {
					mTuoguanRecyclerview.refreshComplete();
				}
			}
		});
	}

	/***********
	 * 高级条件获取
	 */
	private void initConditionsFromNet() {
		isLoadMore = false;
		// Requests districts for the last province and city. Errors are ignored, so on the first
		// load mMidPop stays unbuilt and the middle section does nothing when tapped.
		OkHttpUtils.get().url(CommLinUtils.URL_FUJINAREA)
				.addParams("provinceName", DemoApplication.lastProvince)
				.addParams("cityName", DemoApplication.lastCity)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				AreaBean areaBean = GsonUtils.json2Bean(response, AreaBean.class);
				if (areaBean != null) {
					mData = areaBean.data;
					if (mData != null) {
						// The filter bar is shown only when the city has at least one district.
						if (mData.size() > 0) {
							mLlSxContainer.setVisibility(View.VISIBLE);
						} else {
							mLlSxContainer.setVisibility(View.GONE);
						}
						// mMListGaoji is cleared here but mAreaList is only appended to; onEvent
						// clears both before calling this again.
						mMListGaoji.clear();
						// For example, districts A and B yield rows A, B, 全部 and ids idA, idB,
						// "-1", so right-list position 2 maps back to scope "-1".
						for (int i = 0; i < mData.size(); i++) {
							mAreaList.add(mData.get(i).id);
							mMListGaoji.add(new PopJxPopQuYuchildBean(mData.get(i).name,false,0));
						}
						mAreaList.add("-1");
						mMListGaoji.add(new PopJxPopQuYuchildBean("全部", true, -1));
						// Rebuilds the middle popup each time, so it picks up the fresh district
						// rows and resets to 附近 and 5km.
						initMidPop();
					}
				} else {
					mLlSxContainer.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 城市改变
	 */
	public void onEvent(SelectCityBean.ListBean mListBean) {
		// Ignored until the first load has created the lists and adapters. After that it resets
		// every filter to its default and reloads the districts and page 1 for the new city.
		if (isFirstData) {
			isLoadMore = false;
			initConditions();
			// mLeiXingRightList exists whenever rightIndex is non-zero, since only the right
			// popup's listener changes the index.
			if (rightIndex != 0) {
				mYkRightText.setText(mLeiXingRightList.get(0).getName());
			}
			leftIndex = 0;
			rightIndex = 0;
			// Dropping the popups makes the next tap rebuild them with their first rows checked.
			// The middle popup is rebuilt by initMidPop after the district response.
			mLeftPop = null;
			mRightPop = null;
			mYkLeftText.setText("全部");
			//清空当前的省市数据
			mMListGaoji.clear();
			mAreaList.clear();
			mTgList.clear();
			//刷新数据
			initConditionsFromNet();
			initViewFromNet();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@OnClick({R.id.yk_left_layout, R.id.yk_mid_layout, R.id.yk_right_layout})
	public void onClick(View view) {
		// Each section toggles its popup. The left and right popups are built on the first tap and
		// shown at once. The middle one exists only after initMidPop has run, so tapping it
		// earlier does nothing.
		switch (view.getId()) {
			case R.id.yk_left_layout:
				if (mLeftPop != null) {
					if (mLeftPop.isShowing()) {
						mLeftPop.dismiss();
						changeLayoutColor(false, false, false);
					} else {
						mLeftPop.showAsDropDown(mYkLeftLayout);
						changeLayoutColor(true, false, false);
					}
				} else {
					mLeftPop = PopupWindowUtils.setTopPopStyle(getActivity(), R.layout
							.jingxuan_pop_right, R.id.jx_pop_leixing_listview);
					mLeixingLv = (ListView) mLeftPop.getContentView().findViewById(R.id.jx_pop_leixing_listview);  //左

					mLeftAdapter = new JingXuanPopLeiXingAdapter(mContext);
					mLeiXingList = new ArrayList<>();

					// Each row's type becomes mState, with -1 meaning all types.
					mLeiXingList.add(new JingXuanPaiXuBean("全部", -1, true));
					mLeiXingList.add(new JingXuanPaiXuBean("午托", 0, false));
					mLeiXingList.add(new JingXuanPaiXuBean("晚托", 1, false));
					mLeiXingList.add(new JingXuanPaiXuBean("全日托管", 2, false));

					mLeixingLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Re-tapping the checked row is ignored, so it neither reloads nor
							// dismisses the popup.
							if (leftIndex != position) {
								mLeiXingList.get(leftIndex).isChecked = false;
								mLeiXingList.get(position).isChecked = true;
								mYkLeftText.setText(mLeiXingList.get(position).getName());
								leftIndex = position;
								mLeftAdapter.notifyDataSetChanged();
							//  刷新数据
								mState = mLeiXingList.get(leftIndex).getType()+"";
								mTgList.clear();
								mPageNo = 1;
								initViewFromNet();
								mLeftPop.dismiss();
							}
						}
					});

					mLeftAdapter.setList(mLeiXingList);
					mLeixingLv.setAdapter(mLeftAdapter);


					mLeftPop.showAsDropDown(mYkLeftLayout);
					changeLayoutColor(true, false, false);
					// Clears the highlight whichever way the popup closes.
					mLeftPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							changeLayoutColor(false, false, false);
						}
					});
				}
				break;
			case R.id.yk_mid_layout:
				if (mMidPop != null) {
					if (mMidPop.isShowing()) {
						mMidPop.dismiss();
						changeLayoutColor(false, false, false);
					} else {
						mMidPop.showAsDropDown(mYkMidLayout);
						changeLayoutColor(false, true, false);
					}
				}
				break;
			case R.id.yk_right_layout:
				if (mRightPop != null) {
					if (mRightPop.isShowing()) {
						mRightPop.dismiss();
						changeLayoutColor(false, false, false);
					} else {
						mRightPop.showAsDropDown(mYkRightLayout);
						changeLayoutColor(false, false, true);
					}
				} else {
					mRightPop = PopupWindowUtils.setTopPopStyle(getActivity(), R.layout.jingxuan_pop_right, R.id.jx_pop_leixing_listview);
					mLeixingRightLv = (ListView) mRightPop.getContentView().findViewById(R.id.jx_pop_leixing_listview);  //右
					mRightAdapter = new JingXuanPopLeiXingAdapter(mContext);
					mLeiXingRightList = new ArrayList<>();

					// Types 1 to 3 become mSort, while row 0 keeps the default -1.
					mLeiXingRightList.add(new JingXuanPaiXuBean("智能排序", -1, true));
					mLeiXingRightList.add(new JingXuanPaiXuBean("评分最高", 1, false));
					mLeiXingRightList.add(new JingXuanPaiXuBean("距离最近", 2, false));
					mLeiXingRightList.add(new JingXuanPaiXuBean("报名最多", 3, false));

					mLeixingRightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Every tap, even on the checked row, moves the checkmark and reloads
							// page 1 with the tapped row's type as mSort.
							mLeiXingRightList.get(rightIndex).isChecked = false;
							mLeiXingRightList.get(position).isChecked = true;
							mYkRightText.setText(mLeiXingRightList.get(position).getName());
							rightIndex = position;
							mRightPop.dismiss();
							if (position == -1){
								mSort = -1;
							} else {
								// For example, tapping 距离最近 sets mSort to 2.
								mSort = mLeiXingRightList.get(position).getType();
							}
							mTgList.clear();
							mPageNo = 1;
							initViewFromNet();
							mRightAdapter.notifyDataSetChanged();
						}
					});

					mRightAdapter.setList(mLeiXingRightList);
					mLeixingRightLv.setAdapter(mRightAdapter);


					mRightPop.showAsDropDown(mYkRightLayout);
					changeLayoutColor(false, false, true);
					mRightPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							changeLayoutColor(false, false, false);
						}
					});
				}
				break;
			default:
				break;
		}
	}


	// 地区筛选pop
	private void initMidPop() {
		// Resets the middle label to the default distance, matching the mJuli of 5000 set by
		// initConditions.
		mYkMidText.setText( "5km");
		mMidPop = PopupWindowUtils.setTopPopStyle(mContext, R.layout.jingxuan_pop_left, R.id.jx_pop_quyu_left_layout);
		ListView stageLv = (ListView) mMidPop.getContentView().findViewById(R.id.jx_pop_quyu_left_listview);
		ListView gradeLv = (ListView) mMidPop.getContentView().findViewById(R.id.jx_pop_quyu_right_listview);
		mMidLeftAdapter = new JingXuanQuYuLeftAdapter(mContext);
		stageLv.setAdapter(mMidLeftAdapter);
		mMidRightAdapter = new JingXuanQuYuRightAdapter(mContext);
		gradeLv.setAdapter(mMidRightAdapter);
             //里程数据
		List<PopJxPopQuYuchildBean> mChildList = new ArrayList<>();
		mChildList.add(new PopJxPopQuYuchildBean("3km", 3000, false));
		mChildList.add(new PopJxPopQuYuchildBean("5km", 5000, true));
		mChildList.add(new PopJxPopQuYuchildBean("10km", 10000, false));
		// The "5km" row starts checked, matching the default distance. The "全部" row sends juli 0.
		mChildList.add(new PopJxPopQuYuchildBean("全部", 0, false));
		lastLeftIndex = 0;
		lastRightIndex = 1;
		PopJxPopQuYuBean beanFujin = new PopJxPopQuYuBean("附近", true, mChildList);

		quYuList = new ArrayList<>();
		mQuYuChildList = new ArrayList<>();
		// The nearby group is always first. The district group is added only when districts were
		// loaded, so quYuList holds one or two entries.
		quYuList.add(beanFujin);
		if (mMListGaoji != null && mMListGaoji.size() > 0) {
			PopJxPopQuYuBean beanDiQu = new PopJxPopQuYuBean("地区", false, mMListGaoji);
			quYuList.add(beanDiQu);
		}

		//主列表中添加左边附近
		mMidLeftAdapter.setList(quYuList);
		//获取附近的数据
		mQuYuChildList = quYuList.get(0).getPopJxPopQuYuchildBeanList();
		//右侧列表显示附近的数据
		mMidRightAdapter.setList(mQuYuChildList);

		stageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only a group with a child list moves lastLeftIndex. The right list then shows
				// that group's rows with their stored check states.
				if (lastLeftIndex != position) {
					// Switching groups clears the right-hand choice index, so any row tap applies.
					lastRightIndex = -1;
					//取消上次选到的左边的选择状态
					quYuList.get(lastLeftIndex).isChecked = false;
					PopJxPopQuYuBean bean = quYuList.get(position);
					bean.isChecked = true;

					if (bean.getPopJxPopQuYuchildBeanList() != null) {//按照地区和距离
						mMidRightAdapter.setList(bean.getPopJxPopQuYuchildBeanList());
						lastLeftIndex = position;
					}
					//设置点中条目的
					mMidLeftAdapter.notifyDataSetChanged();
				}
			}
		});
		gradeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Unchecks every row in the shown list, checks the tapped one, and then applies it
				// to the group it belongs to.
				if (lastRightIndex != position) {
					for (int i = 0; i < mMidRightAdapter.getList().size(); i++) {
						mMidRightAdapter.getList().get(i).isChecked = false;
					}
					mMidRightAdapter.getList().get(position).isChecked = true;
					lastRightIndex = position;
					mMidPop.dismiss();
					mMidRightAdapter.notifyDataSetChanged();
					mYkMidText.setText(quYuList.get(lastLeftIndex).getPopJxPopQuYuchildBeanList().get(lastRightIndex).getName());
					// Group 0 sets the distance from the row's juLi, so 10km gives 10000. The
					// other group sets mScope from mAreaList at the same position. Neither clears
					// the other field, so a distance and a district can both be in effect.
					if (lastLeftIndex == 0) {
						mJuli = quYuList.get(0).getPopJxPopQuYuchildBeanList().get(lastRightIndex).getJuLi();
					}else {
						mScope = mAreaList.get(lastRightIndex);
					}
					// Any change restarts from a cleared list at page 1.
					mTgList.clear();
					mPageNo = 1;
					initViewFromNet();
				}
			}
		});
		mMidPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				changeLayoutColor(false, false, false);
			}
		});
	}

	/**
	 * 设置筛选栏文字和箭头的选中状态
	 *
	 * @param selectLeft
	 * @param selectMid
	 * @param selectRight
	 */
	private void changeLayoutColor(boolean selectLeft, boolean selectMid, boolean selectRight) {
		// Every call marks at most one section, so opening one popup un-highlights the others.
		// setSelected drives the state-dependent styling of each text and arrow.
		mYkLeftText.setSelected(selectLeft);
		mYkLeftArrow.setSelected(selectLeft);
		mYkMidText.setSelected(selectMid);
		mYkMidArrow.setSelected(selectMid);
		mYkRightText.setSelected(selectRight);
		mYkRightArrow.setSelected(selectRight);
	}



}
