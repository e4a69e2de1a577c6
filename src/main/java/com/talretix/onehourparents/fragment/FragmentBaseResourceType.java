/*
 * Shows one category of the user's resources as a paged, searchable and filterable list, with a
 * bottom bar for tagging, sharing and deleting the checked items. Every query goes through
 * getDataForNet, which passes the current paging and filter fields to the presenter. The presenter
 * answers through the MyResourceView callbacks, which rebuild or extend myResces and the footer
 * state. isLoding lets only one refresh or search run at a time. Tapping an item opens a video
 * page, a detail page, or fetches file details and then opens a document viewer, an image pager or
 * a local file. A local file is first downloaded on a worker thread if it is not already on disk,
 * and zip packages are extracted and searched for index.html.
 */
package com.talretix.onehourparents.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_MyResource;
import com.talretix.onehourparents.activity.Activity_SeleTag;
import com.talretix.onehourparents.activity.Activity_SelectedContacts;
import com.talretix.onehourparents.activity.Activity_ShowVideo;
import com.talretix.onehourparents.activity.BaiDuDocShowActivity;
import com.talretix.onehourparents.activity.MyResourceDetails_New;
import com.talretix.onehourparents.adapter.MyResourceAdapter;
import com.talretix.onehourparents.bean.ClearPaper;
import com.talretix.onehourparents.bean.DelSuccessEvent;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.MyResourceEvent;
import com.talretix.onehourparents.bean.MyResourceResult;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.download.DownLoadListener;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.onehourparents.interfaceimpl.IMyResourcePresenterImpl;
import com.talretix.onehourparents.interfaces.ForbitViewpagerListener;
import com.talretix.onehourparents.interfaces.ListViewWhichPageListener;
import com.talretix.onehourparents.interfaces.MyResourceView;
import com.talretix.onehourparents.interfaces.OnTouchForListener;
import com.talretix.onehourparents.interfaces.UpOrDownListener;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Constant;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.ExtractFile;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.utils.FileUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.IntentHelper;
import com.talretix.onehourparents.utils.KeyBoardUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.CleanableSerachEditText;
import com.talretix.onehourparents.view.RefreshLayout;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.activity.ImagePagerActivity;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础资源类型
 */
public class FragmentBaseResourceType extends BaseFragment implements MyResourceView,
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener,AdapterView.OnItemLongClickListener,View.OnClickListener {

	/**
	 * Root view inflated in onCreateView; initData looks up the search box in it, so findViews and
	 * initData must run after it is set.
	 */
	private View view;
	ListView listView;
	LinearLayout ll_empty;
	RefreshLayout mRefreshLayout;
	MyResourceAdapter myResourceAdapter;
	LinearLayout floatbar;
	/**
	 * Horizontal progress dialog used only for file downloads, driven by mHandler messages.
	 */
	DialogHelper downloadProgress;

	IMyResourcePresenterImpl myResourcePresenter;

	private View headerLayout;
	private View footerLayout;

	private CleanableSerachEditText et_search_content;
	private ProgressBar progressBar;
	private RelativeLayout rl_complete_loading, rl_loding;

	/**
	 * Argument key for an int read into mParam1, which falls back to -1 when absent.
	 */
	private static final String ARG_PARAM1 = "param1";
	private int mParam1;
	/**
	 * What codes for mHandler: 0 shows the download dialog, 1 sets its percent from arg1, 2 hides
	 * it and resets it to 0.
	 */
	private static final int PROGRESS_UPDATE_PROGRESS = 1;
	private static final int PROGRESS_SHOW = 0;
	private static final int PROGRESS_HIDE = 2;
	ForbitViewpagerListener forbitViewpagerListener;

	/**
	 * Passed to the presenter with every query and copied into each MyResourceEvent; -1 is its
	 * starting value.
	 */
	int ziYuanLeiXing = -1;// 资源类型
	/**
	 * Null until shaixuan sets it; events only carry it when it is non-null.
	 */
	Integer ziYuanLaiYuan = null;// 资源来源

	/**
	 * Page size sent to the server; huoQuWoDeZiYuanSuccess also compares the list size against it
	 * to choose the footer.
	 */
	int numPerPage = 20;// 每页大小

	/**
	 * One-based page index: refresh, search, tag filter and shaixuan reset it to 1, and onLoad1
	 * increments it.
	 */
	int pageNum = 1;// 第几页

	/**
	 * True when the current request replaces the list from page 1, so the success callback must
	 * stop the pull-to-refresh spinner.
	 */
	public boolean isPullDown = false;

	private int REFRESH_MYRESOURCE_LIST = 101;

	String DEL_SUCCESS = "del_success";

	Integer XUE_KE = null;
	Integer XUE_DUAN = null;
	Integer NIAN_JI = null;
	String souSuo;
	public String mParam2;
	public static final String ARG_PARAM2 = "param2";
	/**
	 * Request code for the tag picker; onActivityResult treats any return with it as a finished
	 * operation.
	 */
	public static int TAGE_RESULT = 100;
	String biaoQianId = "";
	/**
	 * Set before a refresh or search request and cleared by both result callbacks, so overlapping
	 * taps and pulls start no second request.
	 */
	private boolean isLoding=false;
	
	private final int OPERA_SUCCESS=12;
	
	/**
	 * Created while the fragment is constructed, so it runs on that thread's looper; deletion and
	 * tagging both finish here by clearing every checkbox and telling listeners through EventBus
	 * that the operation succeeded.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==OPERA_SUCCESS) {
				// Unchecks every loaded item so the next selection starts empty.
				for (MyResc myResc:myResces) {
					myResc.setChecBoxIsCheck(false);
				}
				myResourceAdapter.notifyDataSetChanged();
				MyResourceEvent myResourceEvent = new MyResourceEvent();
				myResourceEvent.setOperaSuccess(true);
				myResourceEvent.setZiYuanLeiXing(ziYuanLeiXing);
				if (ziYuanLaiYuan != null) {
					myResourceEvent.setZiYuanLaiYuan(ziYuanLaiYuan);
				}
				EventBus.getDefault().post(myResourceEvent);
			}
		};
	};

	public FragmentBaseResourceType() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getInt(ARG_PARAM1, -1);
			mParam2 = getArguments().getString(FragmentBaseResourceType.ARG_PARAM2,"");
		}
		// Registers for the onEvent(ClearPaper) and onEvent(DelSuccessEvent) handlers below;
		// onDestroyView unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a parent that implements ForbitViewpagerListener is kept; any other parent leaves
		// the field null.
		if (getParentFragment() instanceof ForbitViewpagerListener) {
			forbitViewpagerListener = (ForbitViewpagerListener) getParentFragment();
		}
		((Activity_MyResource)getActivity()).registerMyTouchListener(onTouchForListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without attaching; the fragment manager adds the returned view to container.
		view = inflater.inflate(R.layout.fragment_base_resource_type,
				container, false);

		findViews(view);
		// initData needs the views from findViews, and getDataForNet needs the presenter from
		// initData, so this order is required.
		initData();
		getDataForNet();
		return view;
	}



	private void findViews(View view) {
		listView = (ListView) view.findViewById(R.id.lv_folder);
		ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
		mRefreshLayout = (RefreshLayout) view
				.findViewById(R.id.swipe_container);
		progressBaring = (ProgressBar) view.findViewById(R.id.progressBaring);
		floatbar=(LinearLayout)view.findViewById(R.id.floatbar);
		rl_tag_=(RelativeLayout)view.findViewById(R.id.rl_tag_);
		rl_send_=(RelativeLayout)view.findViewById(R.id.rl_send_);
		rl_delete_=(RelativeLayout)view.findViewById(R.id.rl_delete_);

		downloadProgress = new DialogHelper(getActivity());
		// Prepared hidden; mHandler shows it when a download starts.
		downloadProgress.intiProgressHorizontal(false);
	}

	private ListViewWhichPageListener listViewWhichPageListener;

	public void registerListOnScrollListener(
			ListViewWhichPageListener listViewWhichPageListener) {
		this.listViewWhichPageListener = listViewWhichPageListener;
	}

	/**
	 * Sends one page request with every current filter; all filter and paging fields must be set
	 * before the call, because it reads them at this moment.
	 */
	public void getDataForNet() {
		// The presenter is only created in initData, so calls made before the view exists are
		// ignored.
		if (myResourcePresenter != null) {
			myResourcePresenter.huoquWoDeZiYuan(numPerPage, pageNum,
					ziYuanLaiYuan, souSuo,// 按资源标题检索
					XUE_KE,// 按学科检索
					XUE_DUAN,// 按学段检索
					NIAN_JI,// 按年级检索
					ziYuanLeiXing, biaoQianId);
		}

	}

	/**
	 * 根据标签来筛选资源
	 * 
	 * @param biaoQianId
	 */
	public void fileterByTag(String biaoQianId) {
		// The tag is stored even while a request is running, so the next request picks it up.
		this.biaoQianId = biaoQianId;
		if (!isLoding) {
			isLoding = true;
			isPullDown = true;
			pageNum = 1;
			if (mRefreshLayout != null) {
				mRefreshLayout.setRefreshing(true);
			}
			getDataForNet();
		}
	}

	private List<MyResc> myResces;
	ProgressBar progressBaring;

	RelativeLayout rl_delete_;

	RelativeLayout rl_send_;

	RelativeLayout rl_tag_;

	/**
	 * Wires the list, adapter, footer and refresh layout in the order ListView needs, then
	 * installs the listeners.
	 */
	private void initData() {
		mDialog = new DialogHelper(getActivity());
		mDialog.initProgressDialog("", false);
		myResourcePresenter = new IMyResourcePresenterImpl(this);

		// myResces is the one list shared by the adapter and every callback here; it is changed in
		// place, never replaced, so the adapter stays bound to it.
		myResces = new ArrayList<MyResc>();
		myResourceAdapter = new MyResourceAdapter(getActivity(), myResces);

		headerLayout = View.inflate(getActivity(), R.layout.search_layout, null);

		footerLayout = View.inflate(getActivity(),
				R.layout.listview_footer_bk, null);

		// Searched in the fragment's own view, so the search box must be part of
		// fragment_base_resource_type.
		et_search_content = (CleanableSerachEditText) view
				.findViewById(R.id.et_search_content);

		progressBar = (ProgressBar) footerLayout
				.findViewById(R.id.load_progress_bar);
		rl_complete_loading = (RelativeLayout) footerLayout
				.findViewById(R.id.rl_complete_loading);

		rl_loding = (RelativeLayout) footerLayout
				.findViewById(R.id.rl_loding);

		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerLayout);

		listView.setAdapter(myResourceAdapter);

		// Lets RefreshLayout observe the list for its pull and load gestures.
		mRefreshLayout.setChildView(listView);
		mRefreshLayout.setColorSchemeResources(R.color.google_blue,
				R.color.google_green, R.color.google_red,
				R.color.google_yellow);

		initCtrol();

	}

	private void initCtrol() {
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setOnLoadListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Lists shorter than 5 rows, footer included, neither page nor toggle the to-top
				// button.
				if (view.getCount() >= 5) {

					// Idle with the last row visible means the footer is on screen, so the next
					// page is fetched.
					if (scrollState == SCROLL_STATE_IDLE
							&& view.getLastVisiblePosition() == view.getCount() - 1) {
						onLoad1();
					}
					if (listViewWhichPageListener != null) {
						// With the last visible row past index 10 the to-top button is shown;
						// otherwise it is hidden.
						if (view.getLastVisiblePosition() > 10) {

							listViewWhichPageListener.showToTopButton();
						} else {
							listViewWhichPageListener.hindToTopButton();

						}
					}

				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		rl_tag_.setOnClickListener(this);
		rl_send_.setOnClickListener(this);
		rl_delete_.setOnClickListener(this);
		

		
		// 添加搜索监听
		et_search_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty box gives null rather than "", so the title filter is dropped from the
				// next query.
				souSuo = TextUtils.isEmpty(s.toString()) ? null : s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 监听搜索键
		et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the IME search action starts a query; the page resets even when a request
				// is in flight, and that request then fills page 1.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String searchContent = et_search_content.getText()
							.toString();
					pageNum = 1;
					souSuo = searchContent;
					if (!isLoding) {
						isLoding = true;
						isPullDown = true;
						mRefreshLayout.setRefreshing(true);
						getDataForNet();
					}
					KeyBoardUtils.closeKeybord(getActivity());

				}
				// Returning false lets the editor continue its default action handling.
				return false;
			}
		});

	}

	/**
	 * Appends the next page: isPullDown is false so the success callback keeps existing items and
	 * adds to them.
	 */
	private void onLoad1() {
		if(!isLoding){
			isPullDown=false;
			pageNum++;
			getDataForNet();
		}
	}

	@Override
		public void huoQuWoDeZiYuanSuccess(JSONObject response) {
		// Cleared first so a failure later in parsing cannot leave the fragment locked out of new
		// requests.
		isLoding=false;
		Log.d("获取我的资源成功: ",response.toString());
			if (isPullDown) {
				mRefreshLayout.setRefreshing(false);
			}
			if (progressBaring.getVisibility() == View.VISIBLE) {
				progressBaring.setVisibility(View.GONE);
			}

			try {
				MyResourceResult myResourceResult = JSON.parseObject(	response.toString(),	MyResourceResult.class);

				// Only code "1" is treated as success; any other code shows the server message and
				// leaves the list unchanged.
				if (myResourceResult.getCode().equals("1")) {

					// Page 1 replaces the list; later pages append to it.
					if (pageNum == 1) {
						myResces.clear();// 第一次加载的时候，将myResces清除
					}
					if (myResourceResult.getList() != null && myResourceResult.getList().size()!=0) {
						myResces.addAll(myResourceResult.getList());

						// The total loaded count is compared with the page size, so a single short
						// first page shows the "complete" footer; for example 12 items on page 1
						// gives 12 < 20.
						if (myResces.size() < numPerPage) { // 数据不足一页，显示加载完成
							rl_complete_loading.setVisibility(View.VISIBLE);
							rl_loding.setVisibility(View.GONE);
						} else {
							rl_complete_loading.setVisibility(View.GONE);
							rl_loding.setVisibility(View.VISIBLE);
						}
						
						if (!myResces.isEmpty()) {// 有资源，不显示空布局，反之亦然
							noEmpty();
						} else {
							onEmpty();
						}

					}
					if (myResces.isEmpty()) {// 没有任何资源时显示空布局
						onEmpty();
					}else if (myResces.size() != 0 && myResourceResult.getList().size() == 0) {
						rl_complete_loading.setVisibility(View.VISIBLE);
						rl_loding.setVisibility(View.GONE);
					}

				} else {
					Toast.makeText(getActivity(), myResourceResult.getMessage(), Toast.LENGTH_SHORT).show();
				}

				// Runs on both success and server-error codes so the adapter redraws with the
				// current list.
				myResourceAdapter.notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
				// Exception path: reset the flag, redraw and stop the spinner so the screen does
				// not stay in the refreshing state.
				isLoding=false;
				myResourceAdapter.notifyDataSetChanged();
				if (isPullDown) {
					mRefreshLayout.setRefreshing(false);
				}
			}
			isLoding=false;


	}

	/**
	 * The visibility checks avoid setting a value the view already has; noEmpty and onEmpty are
	 * exact mirrors of each other.
	 */
	private void noEmpty() {
		if (ll_empty.getVisibility() == View.VISIBLE) {
			ll_empty.setVisibility(View.GONE);
		}
		if (listView.getVisibility() == View.GONE) {
			listView.setVisibility(View.VISIBLE);
		}

	}

	private void onEmpty() {
		if (ll_empty.getVisibility() == View.GONE) {
			ll_empty.setVisibility(View.VISIBLE);
		}
		if (listView.getVisibility() == View.VISIBLE) {
			listView.setVisibility(View.GONE);
		}

	}

	// 获取我的资源失败
	@Override
	public void huoQuWoDeZiYuanfail(JSONObject errorResponse) {
		isLoding=false;

	}

	/**
	 * One slot per loaded item, filled by delResource: the item's own index if checked, -1
	 * otherwise; deleteZiYuanSuccess uses it to know which rows to drop.
	 */
	int[] delary;
	private DialogHelper mDialog;

	/****
	 * 删除资源成功
	 */
	@Override
	public void deleteZiYuanSuccess(JSONObject response) {

		mDialog.dismissProgressDialog();
		try {
			if (response.getString("code").equals("1")) {
				// Walks from the end so each removal leaves the indexes still to visit unchanged;
				// for example delary [0,-1,2] removes index 2 first, then index 0.
				for (int i = delary.length - 1; i >= 0; i--) {
					if (delary[i] != -1) {
						myResces.remove(i);
					}

				}
			}
			myResourceAdapter.notifyDataSetChanged();

			
			
			// The message is shown whatever the code, and the handler then clears the remaining
			// checkboxes and posts the success event.
			Toast.makeText(getActivity(), response.optString("message"), Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessage(OPERA_SUCCESS);
			
			// With fewer than 3 rows left the list may be too short to scroll, so page 1 is
			// reloaded.
			if (myResces.size() < 3) {// 当资源不足3条，可继续预加载， 保证能有滑动事件，流畅从底部刷新
				onRefresh();// 数量不足，预加载
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void deleteZiYuanfail(JSONObject errorResponse) {
		mDialog.dismissProgressDialog();
		Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh and programmatic refreshes both reload page 1; isLoding is left
		// untouched here, so a refresh does not lock out others.
		if(!isLoding){
			isPullDown=true;
			pageNum=1;
			getDataForNet();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In selection mode a tap toggles the item's checkbox instead of opening it.
		if(myResourceAdapter.isShowCheckBox){
			myResourceAdapter.setCheckt(position);
		}else{
			
			try {
				// Converts the ListView position to a myResces index; the footer sits after the
				// data and does not shift it.
				position=position-listView.getHeaderViewsCount();
				// Type 2 opens the video player; types 1 and 7 go to getData_kejian; every other
				// type opens the generic detail page.
				if(myResces.get(position).getZiYuanLeiXing() == 2){// 视频
					// 视频资源------跳转播放视频的页面
					Intent intent = new Intent(getActivity(),
							Activity_ShowVideo.class);
					intent.putExtra("woDeZiYuanId",
							myResces.get(position).getWoDeZiYuanId() + "");
					intent.putExtra("biaoti", myResces.get(position).getZiYuanBiaoTi());
					startActivity(intent);
					
				}else if (myResces.get(position).getZiYuanLeiXing() != 1
						&& myResces.get(position).getZiYuanLeiXing() != 7) {
					
					Intent intent = new Intent(getActivity(),
							MyResourceDetails_New.class);
					intent.putExtra("title",
							"" + myResces.get(position).getZiYuanBiaoTi());
					intent.putExtra("type",
							"" + myResces.get(position).getZiYuanLeiXing());
					intent.putExtra("resourceId",
							"" + myResces.get(position).getWoDeZiYuanId());
					// The whole item and its index go along so the detail page can refer back to
					// this row, for example in a DelSuccessEvent.
					intent.putExtra("myResces", myResces.get(position));
					intent.putExtra("position", position);
					startActivity(intent);
					
				}else{
					// 类型1和7：先请求详情再打开文件
					getData_kejian(myResces.get(position).getWoDeZiYuanId());
				}
			// Records the opened row so onEvent(ClearPaper) and onEvent(DelSuccessEvent) know
			// which row to update or remove.
			onItemView=view;
			onItemposition=position;
			} catch (Exception e) {
				e.printStackTrace();;
			}
			
		}
	}

	@Override
	public void onLoad() {

	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any long press enters selection mode by showing the bottom bar and the checkboxes.
		floatBarin();
			return false;
		}
	/*
	 * 显示底部导航
	 */
	public void floatBarin(){
		// Skipped once the fragment is detached or before findViews ran.
		if (floatbar != null&&getActivity()!=null) {
			if (floatbar.getVisibility() == View.GONE) {
				Animation bottomAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_bottom);
				floatbar.startAnimation(bottomAnim);
				floatbar.setVisibility(View.VISIBLE);
				// Posted only when the bar goes from hidden to shown, asking listeners to lock the
				// pager while items are being selected.
				MyResourceEvent myResourceEvent = new MyResourceEvent();
				myResourceEvent.setForbitViewPager(true);
				myResourceEvent.setZiYuanLeiXing(ziYuanLeiXing);
				if (ziYuanLaiYuan != null) {
					myResourceEvent.setZiYuanLaiYuan(ziYuanLaiYuan);
				}
				EventBus.getDefault().post(myResourceEvent);
			// Turns on the adapter's checkbox mode, which onItemClick uses to decide between
			// toggling and opening.
			notifyShowCkBox(true);
		}
	}}
	
	public void floatOut(){
		if (floatbar != null&&getActivity()!=null) {
			if(floatbar.getVisibility()==View.VISIBLE){
				Animation outAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.abc_slide_out_bottom);
				floatbar.startAnimation(outAnimation);
				floatbar.setVisibility(View.GONE);
			}
		}
	}

	public void notifyShowCkBox(boolean isShow) {
		// Only switches the adapter's checkbox mode; the checked state of items is kept until
		// allSeletdorUnSelect or the success handler clears it.
		myResourceAdapter.isShowCkBox(isShow);

	}

	public void allSeletdorUnSelect(boolean isselect) {
		for (MyResc myresc : myResces) {
			myresc.setChecBoxIsCheck(isselect);
		}
		myResourceAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_tag_:// 标签
			tagResource();
			break; 
		case R.id.rl_send_:// 分享
			sendResource();
			break;
		case R.id.rl_delete_:// 删除
			
			delResource();
			break;
		}

	}


	
	/**
	 * 分享资源
	 */
	private void sendResource() {
		
		// Collects the checked items in list order and hands them to the contact picker as one
		// Serializable list.
		Intent intent_sec = new Intent(getActivity(),Activity_SelectedContacts.class);
		List<MyResc>res=new ArrayList<MyResc>();
		for (MyResc myres:myResces) {
			if (myres.isChecBoxIsCheck()) {
				res.add(myres);
			}
		}
		// With nothing checked only a prompt is shown.
		if(res!=null&&res.size()>0){
			intent_sec.putExtra("myResces", (Serializable) res);
			startActivity(intent_sec);
		}else{
			Toast.makeText(getActivity(), "请选择", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 给资源打标签
	 */
	private void tagResource() {
		boolean noSelected = true;
		String resouceIds = "";
		int i = 0;
		// Builds a comma-separated id list from the checked items; for example ids 2, 3 and 4 give
		// "2,3,4," and the last comma is then cut off.
		for (MyResc myres : myResces) {
			if (myres.isChecBoxIsCheck()) {
				resouceIds = resouceIds + myResces.get(i).getWoDeZiYuanId() + ",";
				noSelected = false;
			}
			i++;
		}
		if (noSelected) {
			// 一个都没选
			Toast.makeText(getActivity(), "请选择",
					Toast.LENGTH_SHORT).show();
		} else {
			if (!TextUtils.isEmpty(resouceIds)) {// 最后一个逗号截取
				resouceIds = resouceIds.substring(0,
						resouceIds.length() - 1);
			}
			// Launched from this fragment so onActivityResult here receives TAGE_RESULT.
			Intent intent = new Intent(getParentFragment().getActivity(), Activity_SeleTag.class);
			intent.putExtra("resouceId", resouceIds);// 这些被勾选的id，id和，号隔开，如2,3,4
			startActivityForResult(intent, TAGE_RESULT);
		}
		
	}
	/**
	 * 删除资源
	 */
	private void delResource() {
		boolean noSelected = true;
		// Rebuilt on every delete so its length always matches the current myResces size.
		delary = new int[myResces.size()];
		String woDeZiYuanIdHeLeiXings = "";
		int i = 0;
		for (MyResc myres : myResces) {
			if (myres.isChecBoxIsCheck()) {
				// Each checked item adds "id/type,"; for example id 5 of type 2 and id 9 of type 1
				// give "5/2,9/1" after trimming.
				woDeZiYuanIdHeLeiXings = woDeZiYuanIdHeLeiXings
						+ myResces.get(i).getWoDeZiYuanId() + "/"
						+ myResces.get(i).getZiYuanLeiXing() + ",";
				noSelected = false;
				delary[i] = i;

			} else {
				delary[i] = -1;// 标记未被选中资源的位置

			}
			i++;
		}

		if (noSelected) {
			Toast.makeText(getActivity(), "请选择",
					Toast.LENGTH_SHORT).show();
		} else {
			if (!TextUtils.isEmpty(woDeZiYuanIdHeLeiXings)) {
				woDeZiYuanIdHeLeiXings = woDeZiYuanIdHeLeiXings.substring(0,
						woDeZiYuanIdHeLeiXings.length() - 1);
			}

			final String finalWoDeZiYuanIdHeLeiXings = woDeZiYuanIdHeLeiXings;
			
			
			// Deletion waits for confirmation; the request is only sent from the dialog callback.
			DialogHelper.showComfirm(getActivity(), "", "确定删除", "取消", "确认", new DialogHelper.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					// btn_1 is the cancel button; any other button confirms.
					case R.id.btn_1:
						break;

					default:
						deletRes(finalWoDeZiYuanIdHeLeiXings);
						break;
					}
				}
			});
			
		}
	}

	public void deletRes(String woDeZiYuanIdHeLeiXings) {
		// The blocking dialog opened here is dismissed by deleteZiYuanSuccess or deleteZiYuanfail.
		mDialog.showProgress();
		myResourcePresenter.deletRes(woDeZiYuanIdHeLeiXings);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, so returning from the tag picker in any way clears the
		// selection and posts the success event.
		if (requestCode==TAGE_RESULT) {
			handler.sendEmptyMessage(OPERA_SUCCESS);
		}else if(requestCode==REFRESH_MYRESOURCE_LIST){
			if(data!=null){
			}
			
		}	
	}
	private int onItemposition=-1;
	public void onEvent(ClearPaper clearPaper) {
		// Applies the answer state sent back by an opened item to the row last tapped; -1 means
		// nothing has been opened yet.
		if (onItemposition!=-1) {
			myResces.get(onItemposition).setShiJuanDaTiZhuangTai(clearPaper.getDaTiZhuangTai());
			myResourceAdapter.notifyDataSetChanged();
		}
	}
	public void onEvent(DelSuccessEvent delSuccessEvent) {
		if (onItemposition!=-1) {
			// Removes the row index carried by the event, not onItemposition; it only runs after
			// some row was opened.
			myResces.remove(delSuccessEvent.delPositiojn);
			myResourceAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 筛选资源
	 */
	public void shaixuan(Integer XUE_DUAN, Integer NIAN_JI, Integer XUE_KE,
			Integer ziYuanLaiYuan) {
		this.XUE_DUAN = XUE_DUAN;
		this.NIAN_JI = NIAN_JI;
		this.XUE_KE = XUE_KE;
		this.ziYuanLaiYuan = ziYuanLaiYuan;
		// A filter change always restarts at page 1, and the success callback then clears the list
		// before adding results.
		pageNum = 1;
		getDataForNet();
	}
	/**
	 * 筛选资源
	 */
	public void shaixuan(Integer XUE_DUAN, Integer NIAN_JI, Integer XUE_KE) {
		// Keeps the current source filter and changes only the other three.
		shaixuan(XUE_DUAN, NIAN_JI, XUE_KE, ziYuanLaiYuan);
	}
	/**
	 * 按标题搜索资源
	 */
	public void setSouSuo(String souSuo) {
		this.souSuo = souSuo;
		pageNum = 1;
		getDataForNet();
	}
	public void returnToToP(int position) {
		// mParam2 holds this fragment's tab index as text; only the matching tab scrolls its list
		// to the first row.
		if(mParam2!=null&&position==Integer.parseInt(mParam2)){
			if (listView!=null) {
				listView.setSelection(0);
			}
		}
	}
	private UpOrDownListener upOrDownListener;
	public void setUpOrDownListener(UpOrDownListener upOrDownListener) {
		this.upOrDownListener = upOrDownListener;
	}

	private float lastX = 0;
	private float lastY = 0;
	/**
	 * Receives raw touches forwarded by the host activity to hide or show the parent's title on
	 * vertical swipes; it returns false, so the events still reach other views.
	 */
	OnTouchForListener onTouchForListener = new OnTouchForListener() {
		@Override
		public boolean myToucherEvent(MotionEvent ev) {

			float x;
			float y;

			boolean isup;

			x = ev.getX();
			y = ev.getY();

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Starting lastY one pixel above the touch point means a first move at the same
				// height counts as a downward move.
				lastY = y - 1;
				lastX = x;

				break;

			case MotionEvent.ACTION_MOVE:
				// A move counts as vertical only when it shifts more than 8 pixels in y and less
				// than 8 in x.
				float dy = Math.abs(y - lastY);
				float dx = Math.abs(x - lastX);

				// Screen y grows downward, so isup is true when the finger moves down.
				if ((y) > lastY) {
					isup = true;
				} else {
					isup = false;
				}
				
				
				// Each move is measured from the previous move event, not from the down point.
				lastY = y;
				lastX = x;
				// Finger moving up while the title is shown calls up(); finger moving down while
				// it is hidden calls down(); a parent that is not Fragment_WoHuoQuDe, or an unset
				// listener, ends up in the catch block.
				try {
					// 向上滑,没缩回去
					if (dx < 8 && dy > 8 && isup == false	&& !((Fragment_WoHuoQuDe)FragmentBaseResourceType.this.getParentFragment()).mIsTitleHide) {
						upOrDownListener.up();
					}

					else if (dx < 8 && dy > 8 && isup == true && ((Fragment_WoHuoQuDe)FragmentBaseResourceType.this.getParentFragment()).mIsTitleHide) {
						// 向下滑,缩回去
						upOrDownListener.down();
					}
					
					((Fragment_WoHuoQuDe)FragmentBaseResourceType.this.getParentFragment()).mIsTitleHide =! ((Fragment_WoHuoQuDe)FragmentBaseResourceType.this.getParentFragment()).mIsTitleHide ;// 更新mIsTitleHide转态;
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

				
			case MotionEvent.ACTION_UP:
				break;
			}

			return false;

		}
	};
	/**
	 * Fetches the details for a type 1 or 7 resource and sends it to the matching viewer.
	 */
	private void getData_kejian(String woDeZiYuanId) {// 请求资源详情并打开对应文件
		RequestParams params = new RequestParams();
		params.put("yongHuId", DemoApplication.getInstance().getUser_2()
				.getYongHuId());
		params.put("woDeZiYuanId", woDeZiYuanId);
		LogUtil.d(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App + "?"
				+ params.toString());
		// The callback fills mListinfo, which broswer and the download completion handler read
		// later, so they depend on this request having finished.
		NetUtils.doPost(CommLinUtils.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App,params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				ResourceDetailfoJiaoAnResult resRet = GsonUtils.json2Bean(json, ResourceDetailfoJiaoAnResult.class);
				// Only code "1" is handled, and only the first element of the returned list is
				// used.
				if (resRet.getCode().equals("1")) {
					mListinfo = (ResourceDetailfoJiaoAnInfo) resRet.getList().get(0);

					if (mListinfo == null) {
						showToast("获取文件失败");
					} else {
						if (TextUtils.isEmpty(mListinfo.getUrl())) {
							showToast("获取链接失败");
						} else {
							// Flag value 1 marks a zip package that must be downloaded, extracted
							// and opened through its index.html.
							if (mListinfo.getShiFouZipH5BiaoZhi()==1) {
								isH5ZipH5BiaoZhi=true;
								broswer(mListinfo.getUrl(),
										mListinfo.getBiaoTi() + "."
												+ mListinfo.getTuoZhanMing());
							} else {
								isH5ZipH5BiaoZhi=false;
								// A document id present sends the details to the document viewer,
								// with no download.
								if (!TextUtils.isEmpty(mListinfo.getBaiDuYunDocId())) {
									Intent intent = new Intent(getActivity(),BaiDuDocShowActivity.class);
									intent.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO, mListinfo);
									startActivity(intent);
								} else {
									// An image URL opens the image pager with this single URL at
									// index 0; any other file goes through broswer.
									if (FileUtil.isImage(mListinfo.getUrl())) {
										if (!TextUtils.isEmpty(mListinfo.getUrl())) {

											ArrayList<String> imgsUrl = new ArrayList<String>();
											imgsUrl.add(mListinfo.getUrl());
											Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
											intent.putStringArrayListExtra("image_urls", imgsUrl);
											intent.putExtra("image_index", 0);
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											FragmentBaseResourceType.this.startActivity(intent);

										}
									} else {
										broswer(mListinfo.getUrl(),
												mListinfo.getBiaoTi() + "."
														+ mListinfo.getTuoZhanMing());
									}

								}
							}
						}
					}
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) { }
			@Override
			public void onFail(String json, Throwable error) { }
		});
	}

	private void broswer(String url, String filename) {
		// A missing extension makes the name end in "null", which is replaced by the extension
		// found in the URL; for example "lesson.null" with a URL ending in ".pdf" becomes
		// "lesson.pdf".
		if (filename.endsWith("null")) {
			String fileExtenstion = MimeTypeMap.getFileExtensionFromUrl(url);
			filename = filename.replace("null", fileExtenstion);
		}
		// Refuses a file name, or for zips the extraction folder named after the title, that would
		// resolve outside Constant.filePath.
		if (!isInsideBaseFolder(Constant.filePath + "/" + filename)
				|| (isH5ZipH5BiaoZhi && !isInsideBaseFolder(Constant.filePath + "/" + mListinfo.getBiaoTi()))) {
			showToast("获取文件失败");
			return;
		}
		// Continues only when some installed app can view this extension; otherwise a dialog says
		// so.
		if (IntentHelper.isIntentAvailable(getActivity(), "android.intent.action.VIEW",  mListinfo.getTuoZhanMing())) {
			// Stored in a field because the download completion callback opens or extracts the
			// same path.
			mFilepath = Constant.filePath + "/" + filename;
			File f = new File(mFilepath);
			/**
			 * 文件存在
			 */
			if (f.exists()) {
				// An existing zip is taken to be already extracted, so its folder is searched for
				// index.html instead of being unpacked again.
				if (isH5ZipH5BiaoZhi) {
					openZipOrRarPath =Constant.filePath + "/" + mListinfo.getBiaoTi();//zip解压后初始路径
					LogUtils.d("file路径： " + openZipOrRarPath);
					refreshFileList(openZipOrRarPath);
				}else {
					open(mFilepath);
				} 
			}/**
			 * 文件不存在
			 */
			else {
				// The dialog is shown before the worker thread starts, so the first percent update
				// always has a visible dialog to change.
				mHandler.sendEmptyMessage(PROGRESS_SHOW);
				download(url, filename);
			}
		} else {
			String msg = "没有可以打开该类型资源的应用！";
			DialogHelper.showComfirm(getActivity(), "", msg, "取消","确定", null);
		}
	}
	/**
	 * 递归将目录下的所有文件添加到filelist当中，遇到 index.html 时打开它
	 * 
	 * @param strPath
	 */
	public void refreshFileList(String strPath) {
		// listFiles gives null for a missing or unreadable folder, which ends the walk with
		// nothing opened.
		File dir = new File(strPath);
		File[] files = dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				// Depth first: each subfolder is fully scanned before the next entry of the
				// current folder.
				if (files[i].isDirectory()) {
					refreshFileList(files[i].getAbsolutePath());
				} else {
					File tempFile = files[i];
					@SuppressWarnings("unused")
					String strFileName = files[i].getAbsolutePath()
							.toLowerCase();
					// filelist is static, so paths from earlier scans stay in it across fragment
					// instances.
					filelist.add(files[i].getAbsolutePath());

					// The first index.html found is opened; return only ends the current folder's
					// loop, and parent calls carry on with their remaining entries.
					if (tempFile.getName().equals("index.html")) {
						IntentHelper.openFile(mContext,new File(files[i].getAbsolutePath()));
						return;
					}
				}
			}
		}
	}

	/**
	 * Checks that a path stays inside the download folder once ".." and symbolic links are
	 * resolved.
	 */
	private static boolean isInsideBaseFolder(String path) {
		try {
			String base = new File(Constant.filePath + "/").getCanonicalPath();
			// The trailing separator stops a sibling folder that shares the prefix from matching;
			// for example base "/d/files" must not accept "/d/files2/a".
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			// For example "/d/files/../x.pdf" resolves to "/d/x.pdf", which does not start with
			// "/d/files/", so it gives false.
			return new File(path).getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			// A path that cannot be resolved is treated as outside.
			return false;
		}
	}

	private void open(String tempPath) {

		if (!IntentHelper.openFile(mContext, new File(tempPath))) {
		}

	}
	private View onItemView;
	
	private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();
	private String mFilepath;
	private boolean isH5ZipH5BiaoZhi;
	private ResourceDetailfoJiaoAnInfo mListinfo;
	private static ArrayList<String> filelist = new ArrayList<String>();
	public String openZipOrRarPath ;

	/**
	 * Bound to the looper of the thread creating the fragment, so download progress sent from the
	 * worker thread updates the dialog on that thread.
	 */
	Handler mHandler = new Handler(Looper.myLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The three codes are exclusive; hiding also resets the bar so the next download
			// starts at 0.
			if (msg.what == PROGRESS_SHOW) {
				downloadProgress.showProgress();
			} else if (msg.what == PROGRESS_HIDE) {
				downloadProgress.dismiss();
				downloadProgress.setProgress(0);
			} else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
				downloadProgress.setProgress(msg.arg1);
			}

		}
	};

	private void download(String url, String fileName) {
		// The same full path that broswer stored in mFilepath, since both join Constant.filePath
		// and the file name the same way.
		final String filename = Constant.filePath + "/" + fileName;

		DownloadTask task = new DownloadTask(new DownLoadListener() {
			@Override
			public void onCancel() {
				// A cancelled download removes its partial file.
				FileUtils.deleteFile(filename);
			}

			@Override
			public void onDone(boolean canceled, int error) {
				if (mHandler != null ) {
					mHandler.sendEmptyMessage(PROGRESS_HIDE);
				
					// Error 3 shows a download failure and deletes the file, 2 shows a link error
					// and 4 a storage error; any other value is treated as success.
					if (error == 3) {
						Toast.makeText(getActivity(), "下载失败",	Toast.LENGTH_LONG).show();
						FileUtils.deleteFile(filename);
					} else if (error == 2) {
						Toast.makeText(getActivity(), "下载链接错误",Toast.LENGTH_LONG).show();
					} else if (error == 4) {
						Toast.makeText(getActivity(), "存储空间不足",Toast.LENGTH_LONG).show();
					} else {
						// A finished zip is unpacked into a folder named after the title; broswer
						// later finds it by that name and walks it for index.html.
						if (isH5ZipH5BiaoZhi) {//解压zip包
							try {
								openZipOrRarPath =Constant.filePath + "/" + mListinfo.getBiaoTi();//zip解压后初始路径
								// The archive path is mFilepath, set in broswer just before this
								// download started.
								ExtractFile ef = new ExtractFile(getActivity(), mFilepath, Constant.filePath+ "/" + mListinfo.getBiaoTi());
								ef.exec();
							} catch (IOException e) {
								e.printStackTrace();
								Toast.makeText(getActivity(), "解压失败",Toast.LENGTH_LONG).show();
							}
						}else{
						// Non-zip files are handed to a viewer app right after download.
						open(mFilepath);
					}
					}
				}
			}


			@Override
			public void onPercentUpdate(int percent) {
				// Each percent is sent as arg1 of a message, so the dialog is only changed on the
				// handler's thread.
				if (mHandler != null ) {
					mHandler.sendMessage(mHandler.obtainMessage(
							PROGRESS_UPDATE_PROGRESS, percent, 0));
				}
			}

		}, url, filename);
		// The task is kept in mDownloadTask and then run on a new thread, so the download never
		// blocks the caller.
		mDownloadTask.add(task);
		new Thread(task).start();
	}
}
