/*
 * Shows a course list with a looping banner, pull-to-refresh and three filter dropdowns:
 * stage/grade, subject and sort order. onCreateView binds the views and sets isPrepared, and the
 * lazy loadData then runs once to set up the list and pager before init builds the local
 * stage/grade tree and starts the asynchronous requests for subjects, banner and list. The filter
 * fields sectionId, gradeId, subjectId and state are shared with pageNo and isLoadMore. A filter
 * change resets paging, clears mYkList and calls initRYFromNet, whose callback either replaces or
 * appends the list. The fragment registers with EventBus so that a city selection reloads the
 * list.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.YingKeBaoMingActivity;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.adapter.JingXuanPopLeiXingAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuLeftAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuRightAdapter;
import com.talretix.onehourparents.bean.GradeBean;
import com.talretix.onehourparents.bean.JingXuanPaiXuBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuchildBean;
import com.talretix.onehourparents.bean.SectionBean;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.bean.SubjectBean;
import com.talretix.onehourparents.bean.YingKeBean;
import com.talretix.onehourparents.bean.YingkeBannerBean;
import com.talretix.onehourparents.image.RoundAngleImageViewAll;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.PopupWindowUtils;
import com.talretix.onehourparents.view.CustomProgressDialog;
import com.talretix.onehourparents.view.LoopViewPager;
import com.talretix.onehourparents.view.PtrHeaderView;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.dialog.SubjectFilterPopwindow;
import com.talretix.weidianstudent.utils.SearchFilterInterface;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class YingKeFragment extends BaseLazyFragment implements SearchFilterInterface {

	private static final String TAG = "YingKeFragment";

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
	@BindView(R.id.yingke_recyclerview)
	XRecyclerView mYingkeRecyclerview;
	@BindView(R.id.vp)
	public LoopViewPager mViewPager;
	@BindView(R.id.ll_container)
	CoordinatorLayout mContainer;
	@BindView(R.id.ll_sx_container)
	LinearLayout mLlSxContainer;
	@BindView(R.id.yingke_ptr)
	PtrFrameLayout mYingkePtr;
	@BindView(R.id.yingke_appbarlayout)
	AppBarLayout mYingkeAppbarlayout;

	/**
	 * The last vertical offset reported by the AppBarLayout. A value of 0 means the bar is fully
	 * expanded, and checkCanDoRefresh only allows a pull in that state.
	 */
	private int vOffset;
	private LoopAdapter mBannerAdapter;// viewpager适配器
	private
	ArrayList<ImageView> mImgLocalList;
	private PopupWindow mLeftPop;
	private PopupWindow mRightPop;
	private JingXuanQuYuLeftAdapter mLeftAdapter;
	private JingXuanQuYuRightAdapter mRightAdapter;
	private JingXuanPopLeiXingAdapter mRightLeixAdapter;
	private ArrayList<YingkeBannerBean.DataBean.ListBean> mBannerList;
	private ArrayList<JingXuanPaiXuBean> mLeiXingList;//类型选择
	List<PopJxPopQuYuBean> mXueXiaoList;//阶段（默认为全部）分类选择
	List<PopJxPopQuYuchildBean> mNianJiList;//阶段（默认为全部）年级分类选择
	private ListView mLeixingLv; //拍poup类型列表
	/**
	 * This index points into both mXueXiaoList and mSectionList, which are built in the same
	 * order. The left pop's dismiss handler also uses it to choose which grade-id array to read.
	 */
	private int lastLeftIndex = 0;//记录上一次阶段选的是那一个？是小学初中还是高中
	/**
	 * This index points into strxx, strcz or strgz. Those arrays have the same lengths as the
	 * grade child lists (7, 4 and 4), so the positions line up.
	 */
	private int lastRightIndex = 0;//记录上限次年级选的是那一个 一年级、二年级、全部、等
	private int kindIndex = 0; //类型选择索引
	private ArrayList<String> subjectNames = new ArrayList<>();
	/**
	 * Parallel to the child lists built in initGradeFromNet: grade position i maps to element i.
	 * The last entry, "-1", pairs with the checked "全部" item at the end of each child list.
	 */
	private String[] strxx = {"4028c28756edcb620156edec92a50064", "4028c28756edcb620156edec92a50065", "4028c28756edcb620156edec92a50066", "4028c28756edcb620156edec92a50067", "4028c28756edcb620156edec92a50068", "4028c28756edcb620156edec92a50069", "-1"};
	private String[] strcz = {"4028c28756edcb620156edec92a50070", "4028c28756edcb620156edec92a50071", "4028c28756edcb620156edec92a50072", "-1"};
	private String[] strgz = {"4028c28756edcb620156edec92a50073", "4028c28756edcb620156edec92a50074", "4028c28756edcb620156edec92a50075", "-1"};

	private List<SectionBean.DataBean> mSectionList;

	private boolean isLoadMore = false;
	private ArrayList<YingKeBean.DataBean> mYkList;
	private CommonRyAdapter<YingKeBean.DataBean> mCommonRyAdapter;

	/**
	 * "-1" is the default for all three filters and is also the id of the "全部"/"所有学科" entries, so
	 * the default state is the same as choosing "all".
	 */
	private String subjectId = "-1";
	private String gradeId = "-1";
	private String sectionId = "-1";
	/**
	 * The sort type sent to the server. It is set from the type (1 to 3) of the chosen sort
	 * option, and the default "1" matches the option that starts checked, "最新上架".
	 */
	private String state = "1";
	/**
	 * A 1-based page number. The page size is fixed at 10 in initRYFromNet.
	 */
	private int pageNo = 1;
	private CustomProgressDialog mPd;
	private Map<String, List<GradeBean.DataBean>> gradeMap = new HashMap<>();
	private List<SubjectBean.DataBean.SubListBean> mSubList;
	private SubjectFilterPopwindow mSubjectFilterPopwindow;
	int index = 0;

	public YingKeFragment() {
		isLoadMore = false;
	}

	@Override
	public void loadData() {
		// Initialization runs only once, and only after onCreateView has set isPrepared and the
		// fragment is visible. isFirstData also gates the reload in onEvent.
		if (isPrepared && isVisible && !isFirstData) {
			// initRl must run before init, because the list callback writes into mYkList and
			// mCommonRyAdapter, which initRl creates. In the same way, initVp creates
			// mBannerAdapter, which the banner callback uses.
			initRl();
			initVp();
			mYkRightText.setText("最新上架");
			init();
			isFirstData = true;
		}
	}

	private void init() {
		// Besides showing the dialog, this call creates mPd, which the error callbacks later
		// dismiss.
		showProgressDialog("正在加载中");
		// This step runs synchronously and fills mXueXiaoList before any popup can be opened.
		initSectionFromNet();
		initSubjectData();
		initBanner();//轮播图设置
		initRYFromNet();
		mPd.dismiss();
	}

	/**
	 * Builds the stage→grade tree. Entry 0 ("全部") has no children, and entries 1 to 3 carry 7, 4
	 * and 4 grade options, each list ending with a pre-checked "全部". It reads indexes 0 to 3 of
	 * mSectionList, so that list must already hold four entries.
	 */
	private void initGradeFromNet() {
		// Reveals the filter bar once its data exists.
		mLlSxContainer.setVisibility(View.VISIBLE);
		PopJxPopQuYuBean xxBean = new PopJxPopQuYuBean(mSectionList.get(0).textValue, true, null);//全部

		ArrayList<PopJxPopQuYuchildBean> mXXlists = new ArrayList<>();
		PopJxPopQuYuchildBean xxBean1 = new PopJxPopQuYuchildBean("一年级", false, -1);
		PopJxPopQuYuchildBean xxBean2 = new PopJxPopQuYuchildBean("二年级", false, -1);
		PopJxPopQuYuchildBean xxBean3 = new PopJxPopQuYuchildBean("三年级", false, -1);
		PopJxPopQuYuchildBean xxBean4 = new PopJxPopQuYuchildBean("四年级", false, -1);
		PopJxPopQuYuchildBean xxBean5 = new PopJxPopQuYuchildBean("五年级", false, -1);
		PopJxPopQuYuchildBean xxBean6 = new PopJxPopQuYuchildBean("六年级", false, -1);
		PopJxPopQuYuchildBean xxBean7 = new PopJxPopQuYuchildBean("全部", true, -1);
		mXXlists.add(xxBean1);
		mXXlists.add(xxBean2);
		mXXlists.add(xxBean3);
		mXXlists.add(xxBean4);
		mXXlists.add(xxBean5);
		mXXlists.add(xxBean6);
		mXXlists.add(xxBean7);
		PopJxPopQuYuBean czBean = new PopJxPopQuYuBean(mSectionList.get(1).textValue, false, mXXlists);//小学


		ArrayList<PopJxPopQuYuchildBean> mCzlists = new ArrayList<>();
		PopJxPopQuYuchildBean czbean1 = new PopJxPopQuYuchildBean("七年级", false, -1);
		PopJxPopQuYuchildBean czbean2 = new PopJxPopQuYuchildBean("八年级", false, -1);
		PopJxPopQuYuchildBean czbean3 = new PopJxPopQuYuchildBean("九年级", false, -1);
		PopJxPopQuYuchildBean czbean4 = new PopJxPopQuYuchildBean("全部", true, -1);
		mCzlists.add(czbean1);
		mCzlists.add(czbean2);
		mCzlists.add(czbean3);
		mCzlists.add(czbean4);

		PopJxPopQuYuBean gzBean = new PopJxPopQuYuBean(mSectionList.get(2).textValue, false, mCzlists);//初中

		ArrayList<PopJxPopQuYuchildBean> mGzlists = new ArrayList<>();
		PopJxPopQuYuchildBean gzbean1 = new PopJxPopQuYuchildBean("高中一年级", false, -1);
		PopJxPopQuYuchildBean gzbean2 = new PopJxPopQuYuchildBean("高中二年级", false, -1);
		PopJxPopQuYuchildBean gzbean3 = new PopJxPopQuYuchildBean("高中三年级", false, -1);
		PopJxPopQuYuchildBean gzbean4 = new PopJxPopQuYuchildBean("全部", true, -1);
		mGzlists.add(gzbean1);
		mGzlists.add(gzbean2);
		mGzlists.add(gzbean3);
		mGzlists.add(gzbean4);
		PopJxPopQuYuBean dxBean = new PopJxPopQuYuBean(mSectionList.get(3).textValue, false, mGzlists);//高中

		// The order of these adds fixes the index that lastLeftIndex, mSectionList and the dismiss
		// switch all share.
		mXueXiaoList.add(xxBean);
		mXueXiaoList.add(czBean);
		mXueXiaoList.add(gzBean);
		mXueXiaoList.add(dxBean);
	}


	/**
	 * The four sections are defined locally, not fetched. The three lists are recreated on each
	 * call, so any earlier tree is discarded before initGradeFromNet rebuilds it.
	 */
	private void initSectionFromNet() {
		mXueXiaoList = new ArrayList<>();
		mNianJiList = new ArrayList<>();
		mSectionList = new ArrayList<>();

		mSectionList.add(new SectionBean.DataBean("-1", "全部"));
		mSectionList.add(new SectionBean.DataBean("4028812057c2964a0157c297314b000b", "小学"));
		mSectionList.add(new SectionBean.DataBean("4028812057c2964a0157c297314b000c", "初中"));
		mSectionList.add(new SectionBean.DataBean("4028812057c2964a0157c297314b000d", "高中"));
		initGradeFromNet();//list 的构造
	}

	//获取学科
	private void initSubjectData(){
		// In the response, mSubList gets a synthetic "所有学科" entry with id "-1" at index 0,
		// followed by the server's subjects, so every server subject is shifted up by one
		// position.
		GetBuilder builder = OkHttpUtils.get().url(CommLinUtils.URL_GETSUBJECT);
		builder.addParams("subject","大学");
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				mPd.dismiss();
			}

			@Override
			public void onResponse(String response, int id) {
				mSubList = new ArrayList<>();
				SubjectBean.DataBean.SubListBean subListBean1 = new SubjectBean.DataBean.SubListBean();
				subListBean1.id = "-1";
				subListBean1.textValue = "所有学科";
				mSubList.add(subListBean1);
				mSubList.addAll(GsonUtils.json2Bean(response, SubjectBean.class).data.subList);
				for (int i = 0; i < mSubList.size(); i++) {
					// subjectNames mirrors mSubList by position. getCourseBySubjectType relies on
					// this when it reads both lists with the same index.
					subjectNames.add(mSubList.get(i).textValue);
				}
			}
		});
	}


	/**
	 * 初始化轮播图ViewPager
	 */
	private void initVp() {
		//初始化轮播图数据集合
		mBannerList = new ArrayList<>();
		//为ViewPager设置Adapter
		mViewPager.setPageMargin(30);
		// The adapter reports a fixed count, so the pager can be positioned before any banner data
		// arrives.
		mBannerAdapter = new LoopAdapter();
		mViewPager.setAdapter(mBannerAdapter);
		// Starting at item 250 of the fixed count leaves room to swipe both left and right. A
		// limit of 3 keeps up to three pages on each side of the current page instantiated.
		mViewPager.setOffscreenPageLimit(3);
		//循环的时候需要
		mViewPager.setCurrentItem(250);
	}

	/**
	 * 按当前筛选条件获取影课列表数据
	 */
	private void initRYFromNet() {
		// This line only logs. The request below also sends section=大学, which the log omits.
		LogUtils.d("影课列表数据："+CommLinUtils.URL_YKJISHICHANGLIEBIAO+ "?sectionId=" + sectionId + "&gradeId=" + gradeId + "&subjectId=" + subjectId + "&state=" + state + "&pageNo=" + pageNo + "&pageSize=10"+"&from=0");
		// All filters are sent as strings. The page size of 10 is also the threshold the callback
		// uses to decide whether load-more stays enabled.
		GetBuilder builder = OkHttpUtils.get().url(CommLinUtils.URL_YKJISHICHANGLIEBIAO)
				.addParams("sectionId", sectionId)
				.addParams("gradeId", gradeId)
				.addParams("subjectId", subjectId)
				.addParams("state", state)
				.addParams("pageNo", pageNo + "")
				.addParams("pageSize", 10 + "")
				.addParams("from", 0 + "");
		builder.addParams("section","大学");
		builder.build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				if (mPd != null) {
					mPd.dismiss();
				}
				// A failed load-more steps the page back so the next attempt asks for the same
				// page. For example, page 3 fails, pageNo returns to 2, and the next onLoadMore
				// requests 3 again.
				if (isLoadMore) {
					pageNo--;
				}
				showToast("请检查网络连接");
				return;
			}

			@Override
			public void onResponse(String response, int id) {
				//解析整个json
				YingKeBean bean = GsonUtils.json2Bean(response, YingKeBean.class);
				ArrayList<YingKeBean.DataBean> data = (ArrayList<YingKeBean.DataBean>) bean.data;

				if (data != null) {
					// Load-more appends the new items. Otherwise the parsed list itself becomes
					// mYkList, which replaces the one cleared by the caller.
					if (isLoadMore) {
						mYkList.addAll(data);
					} else {
						mYkList = data;
					}
					// A full page of 10 suggests more pages may exist. For example, a response
					// with 7 items is treated as the last page and turns load-more off.
					mYingkeRecyclerview.setLoadingMoreEnabled(data.size()>=10? true : false);
					mCommonRyAdapter.setDatas(mYkList);
				} else {
					// A null data field is treated as an empty result: the list is emptied and
					// paging stops.
					mYkList.clear();
					mYingkeRecyclerview.setLoadingMoreEnabled(false);
					mCommonRyAdapter.setDatas(mYkList);
				}
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The views must be bound before any field is used. Setting isPrepared lets the lazy
		// loadData proceed once the fragment is visible.
		View view = inflater.inflate(R.layout.fragment_yingke, container, false);
		ButterKnife.bind(this, view);
		// Paired with the unregister in onDestroyView, so onEvent only receives events while the
		// view exists.
		EventBus.getDefault().register(this);
		// The stage/grade header starts hidden, so its popup can only be reached after this view
		// is shown again.
		mYkLeftLayout.setVisibility(View.GONE);
		isPrepared = true;
		return view;
	}


	//下拉刷新和列表布局
	private void initRl() {
		//设置一个监听的方法
		mYingkeAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// Stored for checkCanDoRefresh, which runs on each pull gesture.
				vOffset = verticalOffset;
			}
		});
		// The header is both displayed and registered as a UI handler, so it receives the pull
		// progress and refresh state changes.
		PtrHeaderView ptrHeaderView = new PtrHeaderView(mContext);
		mYingkePtr.setHeaderView(ptrHeaderView);
		mYingkePtr.addPtrUIHandler(ptrHeaderView);
		// Horizontal drags, such as banner swipes, do not start a pull-to-refresh.
		mYingkePtr.disableWhenHorizontalMove(true);
		mYingkePtr.setPtrHandler(new PtrHandler() {
			//刷新
			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				// Banner looping and swiping are paused while the banner reloads. initBanner's
				// response re-enables them when there is more than one banner.
				mViewPager.stopLoop();
				mViewPager.setScrollble(false);
				if (mBannerList != null) {
					mBannerList.clear();//广告重新制作
				}
				initBanner();
				mYkList.clear();
				pageNo = 1;
				isLoadMore = false;
				initRYFromNet();
				// The refresh indicator ends after a fixed 1500 ms, whether or not the two
				// requests have answered by then.
				frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						//延迟结束刷新状态
						mYingkePtr.refreshComplete();
					}
				}, 1500);

			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull is allowed only when the app bar is fully expanded and the content is
				// scrolled to its top.
				return vOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});

		final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		// 设置布局管理器
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		layoutManager.setSmoothScrollbarEnabled(true);
		layoutManager.setAutoMeasureEnabled(true);
		mYingkeRecyclerview.setLayoutManager(layoutManager);
		mYingkeRecyclerview.setHasFixedSize(true);

		//状态不能少的设置
		mYingkeRecyclerview.setNestedScrollingEnabled(false);
		mYingkeRecyclerview.setRefreshProgressStyle(22);
		mYingkeRecyclerview.setLoadingMoreProgressStyle(7);
		mYingkeRecyclerview.setArrowImageView(R.drawable.xlistview_arrow);
		mYingkeRecyclerview.setItemAnimator(new DefaultItemAnimator());
		mYingkeRecyclerview.setPullRefreshEnabled(true);
		mYingkeRecyclerview.setLoadingMoreEnabled(true);

		// Created before the adapter so the adapter and list callbacks share one list object until
		// a non-load-more response replaces it.
		mYkList = new ArrayList<>();
		//初始化适配器
		mCommonRyAdapter = new CommonRyAdapter<YingKeBean.DataBean>(mContext, mYkList,
				R.layout.item_yk_recycle) {
			@Override
			public void convert(CommonRyViewHolder holder, final YingKeBean.DataBean bean, int position) {
				holder.setText(R.id.tv_from, bean.cName);
				holder.setText(R.id.tv_title, bean.courseName);
				holder.setText(R.id.tv_time, bean.startTime);
				holder.setText(R.id.tv_count, bean.rNums + "人报名");
				holder.setText(R.id.tv_price, "￥" + bean.ticketPrice + "/课次");
				// The lesson count is shown only when curNums is not 0, and cleared otherwise.
				if (bean.curNums != 0) {
					holder.setText(R.id.tv_count_keshi, "(" + bean.curNums + "课次" + ")");
				} else {
					holder.setText(R.id.tv_count_keshi, "");
				}
				// The picture path is appended to a fixed base URL. The placeholder shows while
				// loading, and a different drawable shows on failure.
				Picasso.with(mContext).load("http://images.example/" + bean.picture)
						.placeholder(R.drawable.icon_empty).error(R.drawable.icon_demo3)
						.into((ImageView) holder.getView(R.id.iv_yk_item));
				holder.setOnClickListener(R.id.ll_yk_item, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//影课报名activity
						Intent intent = new Intent(mContext, YingKeBaoMingActivity.class);
						// Tapping a row opens the enrollment screen for that class, passing its
						// company name along.
						intent.putExtra("classId", bean.classId);
						intent.putExtra("companyName", bean.cName);
						startActivity(intent);
					}
				});
			}
		};
		//给RecyclerView添加适配器
		mYingkeRecyclerview.setAdapter(mCommonRyAdapter);
		//设置监听
		mYingkeRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// XRecyclerView's own refresh resets paging the same way the filters do.
				// refreshComplete is called right after the asynchronous request is started, not
				// when it returns.
				pageNo = 1;
				isLoadMore = false;
				mYkList.clear();
				initRYFromNet();
				mYingkeRecyclerview.refreshComplete();
			}

			@Override
			public void onLoadMore() {
				// The page is incremented before the request, and onError undoes this on failure.
				pageNo++;
				isLoadMore = true;
				initRYFromNet();
				mYingkeRecyclerview.loadMoreComplete();
			}
		});

	}

	//广告
	private void initBanner() {
		// This line only logs. The request also carries section=大学.
		LogUtils.d("影课轮播图： " + CommLinUtils.URL_YINGKETUIJIAN + "?recommend=1&recommendType=2");
		GetBuilder builder = OkHttpUtils.get().url(CommLinUtils.URL_YINGKETUIJIAN).addParams("recommend", "1").addParams("recommendType", "2");
		builder.addParams("section","大学");
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				mPd.dismiss();


			}

			@Override
			public void onResponse(String response, int id) {
				YingkeBannerBean bean = GsonUtils.json2Bean(response, YingkeBannerBean.class);
				// The field is replaced, not refilled. LoopAdapter reads mBannerList each time it
				// creates a page, and POSITION_NONE makes notifyDataSetChanged rebuild every page
				// from the new list.
				mBannerList = (ArrayList<YingkeBannerBean.DataBean.ListBean>) bean.data.list;
				if (mBannerList != null && mBannerList.size() > 0) {
					mBannerAdapter.notifyDataSetChanged();
					if (mBannerAdapter.getCount() != 0 && mBannerList.size() != 0) {
						// Jumps to the middle item rounded down to a multiple of the banner count,
						// so the first banner shows. With a count of 1980 and 4 banners: 990 - 990
						// % 4 = 988, and 988 % 4 = 0.
						mViewPager.setCurrentItem(mBannerAdapter.getCount() / 2 - (mBannerAdapter.getCount() / 2) % mBannerList.size());
					}
					// Looping and swiping only make sense with at least two banners. Turning
					// clipChildren off lets pages draw outside the pager's bounds next to the
					// current one.
					if (mBannerList.size() > 1) {
						mYingkePtr.setClipChildren(false);
						mViewPager.startLoop();
						mViewPager.setScrollble(true);
						mViewPager.setClipChildren(false);

					} else {
						mYingkePtr.setClipChildren(true);
						mViewPager.stopLoop();
						mViewPager.setScrollble(false);
						mViewPager.setClipChildren(true);

					}
				} else {
					// With no banners, instantiateItem adds no views, so the pager becomes empty
					// and looping stops.
					mBannerAdapter.notifyDataSetChanged();
					mViewPager.stopLoop();
					mPd.dismiss();
				}
			}
		});

	}


	//普通的左部pop
	private void initleftPop() {
		// Built on the first left-header click. It reads mXueXiaoList, so initSectionFromNet must
		// already have run.
		mYkLeftText.setText("全部");
		mLeftPop = PopupWindowUtils.setTopPopStyle(mContext, R.layout.jingxuan_pop_left, R.id.jx_pop_quyu_left_layout);
		//启动adapter啥的 用的常用listview
		ListView stageLv = (ListView) mLeftPop.getContentView().findViewById(R.id.jx_pop_quyu_left_listview);
		ListView gradeLv = (ListView) mLeftPop.getContentView().findViewById(R.id.jx_pop_quyu_right_listview);

		mLeftAdapter = new JingXuanQuYuLeftAdapter(mContext);
		stageLv.setAdapter(mLeftAdapter);
		mRightAdapter = new JingXuanQuYuRightAdapter(mContext);
		gradeLv.setAdapter(mRightAdapter);
		mLeftAdapter.setList(mXueXiaoList);
		// The right list starts with entry 0's children, which are null for "全部".
		mNianJiList = mXueXiaoList.get(0).getPopJxPopQuYuchildBeanList();
		mRightAdapter.setList(mNianJiList);


		stageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//重复选择同一项时直接返回
				if (lastLeftIndex == position)
					return;
				// Unchecks every stage so that only the tapped one stays checked.
				for (int i = 0; i < mLeftAdapter.getList().size(); i++) {
					mLeftAdapter.getList().get(i).isChecked = false;
				}
				PopJxPopQuYuBean bean = mXueXiaoList.get(position);
				bean.isChecked = true;
				// Choosing "全部" closes the pop at once. Any other stage keeps it open so a grade
				// can be picked.
				if (position == 0) {
					mRightAdapter.setList(bean.getPopJxPopQuYuchildBeanList());
					lastLeftIndex = position;
					mLeftPop.dismiss();
					mLeftAdapter.notifyDataSetChanged();
				} else {
					//不选全部的情况下都会出一个年级列表
					if (bean.getPopJxPopQuYuchildBeanList() != null) {
						mRightAdapter.setList(bean.getPopJxPopQuYuchildBeanList());
						lastLeftIndex = position;
					}

					// Tapping a stage resets the grade to position 0. Dismissing without picking a
					// grade then uses the first grade id. For example, tapping 初中 and then
					// dismissing gives strcz[0].
					lastRightIndex = 0;
					mLeftAdapter.notifyDataSetChanged();
				}
			}
		});

		gradeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < mRightAdapter.getList().size(); i++) {
					mRightAdapter.getList().get(i).isChecked = false;
				}
				// Checks only the tapped grade. The dismissal fires onDismiss, which turns the
				// indexes into filter ids.
				mRightAdapter.getList().get(position).isChecked = true;
				mLeftPop.dismiss();
				lastRightIndex = position;
				mRightAdapter.notifyDataSetChanged();
			}
		});
		mLeftPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Any dismissal reloads the list, even when nothing changed. sectionId comes from
				// mSectionList at the same index, and gradeId from the array chosen by stage. For
				// example, stage 2 with grade 3 gives strcz[3], which is "-1".
				mYkLeftText.setText(mXueXiaoList.get(lastLeftIndex).getName());//textview 的显示东西，会随着listview变化而变化
				sectionId = mSectionList.get(lastLeftIndex).id;
				switch (lastLeftIndex) { //有全部之分
					case 0:
						gradeId = "-1";
						break;
					case 1:
						gradeId = strxx[lastRightIndex];
						break;
					case 2:
						gradeId = strcz[lastRightIndex];
						break;
					case 3:
						gradeId = strgz[lastRightIndex];
						break;

				}

				pageNo = 1;
				isLoadMore = false;
				mYkList.clear();
				initRYFromNet();
				changeLayoutColor(false, false, false);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	//所有的控件
	@OnClick({R.id.yk_left_layout, R.id.yk_mid_layout, R.id.yk_right_layout})
	public void onClick(View view) {
		// Each header toggles its own popup. A second tap while the popup is showing closes it and
		// clears all header highlights.
		switch (view.getId()) {
			case R.id.yk_left_layout:
				if (mLeftPop != null) {
					if (mLeftPop.isShowing()) {
						mLeftPop.dismiss();
						changeLayoutColor(false, false, false);
						return;
					}
					mLeftPop.showAsDropDown(mYkLeftLayout);
					changeLayoutColor(true, false, false);

				} else {
					initleftPop();
					mLeftPop.showAsDropDown(mYkLeftLayout);
					changeLayoutColor(true, false, false);

				}
				break;
			case R.id.yk_mid_layout:
				// The subject popup is created once with this fragment as its
				// SearchFilterInterface, so a pick calls getCourseBySubjectType. subjectType tells
				// the popup which entry is current.
				changeLayoutColor(false, true, false);
				if (mSubjectFilterPopwindow != null) {
					if (mSubjectFilterPopwindow.isShowing()) {
						mSubjectFilterPopwindow.dismiss();
						changeLayoutColor(false, false, false);
						return;
					}
					mSubjectFilterPopwindow.showPopupWindow(mYkMidLayout, subjectNames, subjectType);
					changeLayoutColor(false, true, false);

				} else {
					mSubjectFilterPopwindow = new SubjectFilterPopwindow(getActivity(), this, subjectNames);
					mSubjectFilterPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							changeLayoutColor(false, false, false);
						}
					});
					mSubjectFilterPopwindow.showPopupWindow(mYkMidLayout, subjectNames, subjectType);
					changeLayoutColor(false, true, false);
				}
				break;
			case R.id.yk_right_layout:
				if (mRightPop != null) {
					if (mRightPop.isShowing()) {
						mRightPop.dismiss();
						changeLayoutColor(false, false, false);
						return;
					}
					mRightPop.showAsDropDown(mYkRightLayout);
					changeLayoutColor(false, false, true);
					return;
				}
				// Built on the first right-header click. Each sort option carries a type, 1 to 3,
				// which becomes state.
				mRightPop = PopupWindowUtils.setTopPopStyle(getActivity(), R.layout.jingxuan_pop_right, R.id.jx_pop_leixing_listview);
				mLeixingLv = (ListView) mRightPop.getContentView().findViewById(R.id.jx_pop_leixing_listview);
				mRightLeixAdapter = new JingXuanPopLeiXingAdapter(mContext);
				mLeiXingList = new ArrayList<>();
				mLeiXingList.add(new JingXuanPaiXuBean("最新上架", 1, true));
				mLeiXingList.add(new JingXuanPaiXuBean("报名最多", 2, false));
				mLeiXingList.add(new JingXuanPaiXuBean("价格最低", 3, false));

				mLeixingLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Tapping the option that is already chosen does nothing. kindIndex tracks
						// the checked entry so it can be unchecked on the next change.
						if (kindIndex == position)
							return;
						mLeiXingList.get(kindIndex).isChecked = false;
						mLeiXingList.get(position).isChecked = true;
						mYkRightText.setText(mLeiXingList.get(position).getName());
						mRightPop.dismiss();
						kindIndex = position;
						mRightLeixAdapter.notifyDataSetChanged();

						state = mLeiXingList.get(position).getType() + "";
						//重置分页后重新加载
						pageNo = 1;
						isLoadMore = false;
						mYkList.clear();
						initRYFromNet();
					}
				});
				mRightLeixAdapter.setList(mLeiXingList);
				mLeixingLv.setAdapter(mRightLeixAdapter);
				mRightPop.showAsDropDown(mYkRightLayout);
				changeLayoutColor(false, false, true);
				mRightPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						changeLayoutColor(false, false, false);
					}
				});
				break;
		}
	}

	@Override
	public void showProgressDialog(String msg) {
		// The dialog is created once and reused for later messages.
		if (mPd == null) {
			mPd = CustomProgressDialog.createDialog(mContext);
		}
		mPd.setMessage(msg);
		mPd.setCanceledOnTouchOutside(true);
		mPd.show();
	}

	//标题栏颜色变化
	//标题栏选中
	private void changeLayoutColor(boolean selectLeft, boolean selectMid, boolean selectRight) {
		// Each text and arrow pair is selected together. Passing false for all three resets every
		// header.
		mYkLeftText.setSelected(selectLeft);
		mYkLeftArrow.setSelected(selectLeft);
		mYkMidText.setSelected(selectMid);
		mYkMidArrow.setSelected(selectMid);
		mYkRightText.setSelected(selectRight);
		mYkRightArrow.setSelected(selectRight);
	}

	/**
	 * Reloads the list on a city selection, but only after the first load, because mYkList and the
	 * adapter do not exist before loadData runs.
	 */
	public void onEvent(SelectCityBean.ListBean mListBean) {
		if (isFirstData) {
			pageNo = 1;
			isLoadMore = false;
			mYkList.clear();
			initRYFromNet();
		}
	}

	/**
	 * The last chosen index in subjectNames. It is passed back to the subject popup.
	 */
	int subjectType = 0;

	/**
	 * 选择学科类型，进行筛选
	 *
	 * @param position 选择的学科类型
	 */
	@Override
	public void getCourseBySubjectType(int position) {
		// position indexes both subjectNames and mSubList. Position 0 is the synthetic entry whose
		// id is "-1".
		pageNo = 1;
		subjectType = position;
		// The header shows "全部" for position 0 instead of the list text "所有学科".
		if (position == 0) {
			mYkMidText.setText("全部");
		} else {
			mYkMidText.setText(subjectNames.get(position));
		}
		subjectId = mSubList.get(position).id;
		isLoadMore = false;
		mYkList.clear();
		initRYFromNet();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Balances the register call in onCreateView.
		EventBus.getDefault().unregister(this);
	}


	//这个是我们轮播图定的适配器
	private class LoopAdapter extends PagerAdapter {


		@Override
		public int getItemPosition(Object object) {
			// Forces every page to be recreated on notifyDataSetChanged, because mBannerList may
			// have been replaced by a new object.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			// A fixed large count that does not depend on the data. Virtual positions map onto
			// banners by modulo, which produces the looping effect.
			return 1980;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override//按数据条数取模循环取图片，进行实例化
		public Object instantiateItem(ViewGroup container, final int position) {
			RoundAngleImageViewAll iv = null;
			if (mBannerList != null && mBannerList.size() != 0) {
				// Maps a virtual position onto a banner. For example, position 250 with 3 banners
				// gives 250 % 3 = 1. A negative remainder has the size added to it so the index
				// stays in range.
				int i = position % mBannerList.size();
				if (i < 0) {
					i = i + mBannerList.size();
				}
				iv = new RoundAngleImageViewAll(mContext);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Picasso.with(mContext).load(mBannerList.get(i).coverUrl).placeholder(R.drawable.icon_empty).error(R.drawable.icon_demo3).into(iv);
				final int finalPosition = i;
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, YingKeBaoMingActivity.class);
						intent.putExtra("classId", mBannerList.get(finalPosition).classId);
						intent.putExtra("price", mBannerList.get(finalPosition).price);
						startActivity(intent);
					}
				});
				container.addView(iv);
			}
			// Returns null without adding a view while there is no banner data.
			return iv;
		}

		//视图销毁
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added to the container.
			container.removeView((View) object);
		}
	}

}
