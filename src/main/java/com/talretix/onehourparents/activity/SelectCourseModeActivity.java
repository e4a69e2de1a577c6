/*
 * Lets the user choose where a lesson takes place and returns that choice to the calling activity
 * through setResult. At start it reads filters and times from the launching intent, starts the
 * location client to fill the city label, and posts the classroom query in getDataForNet, whose
 * paged results feed the main list while the response's count array fills a history popup.
 * Pressing Enter in the address box runs a PoiSearch city search whose results appear in a popup
 * list, and tapping one reloads the classrooms around that point. Reserving a classroom returns
 * result code 65 after a delayed Handler message, while the other buttons return codes 64, 81 or
 * 82, sometimes after a detour through another activity that answers in onActivityResult.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.FuJinKeTangLieBiao;
import com.talretix.onehourparents.bean.FuJinKeTangLieBiao.FuJinKeTangLieBiaoBean;
import com.talretix.onehourparents.bean.MeAndChildren;
import com.talretix.onehourparents.bean.MeAndChildren.ZiLiaoBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xlistviews.XListView.IXListViewListener;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the buttons and both adapters' clear-history rows, and as pull
 * listener for the main classroom list.
 */
public class SelectCourseModeActivity extends BaseActivity implements OnClickListener, IXListViewListener
{
	private LinearLayout ll_title_bar;
	private TextView tv_address_city;
	private EditText et_write_address;
	private LinearLayout ll_back;
	private XListView listView;
	private ListViewAdapter adapter;

	private TextView tv_no_ketang1;
	private TextView tv_no_ketang2;
	private Spanned text;
	private RelativeLayout rl_kola;

	private FuJinKeTangLieBiao fuJinKeTangLieBiao;
	private RelativeLayout rl_history_record;
	private ImageView img_history;
	private Intent intent;
	/**
	 * Keyword typed in the address box; the Enter handler sets it and the POI load-more listener
	 * reuses it for later pages.
	 */
	private String diZhi="";//要搜索的地址
	/**
	 * Page number sent as dangQianYeMa, starting at 1; refresh and new searches reset it,
	 * load-more increments it, and a failed load-more rolls it back.
	 */
	private int pageNum = 1;
	/**
	 * Read after every classroom response to choose between stopRefresh and stopLoadMore; set by
	 * onRefresh and onLoadMore.
	 */
	private String xlist_mode = "0"; // 0/空:初始加载数据;1下拉刷新onRefresh();2上拉加载onLoadMore()
	/**
	 * Classroom already chosen by the caller; rows whose keTangId equals it are labelled as
	 * booked, and their reserve click does nothing.
	 */
	private String keTangID;
	/*
	 * 定位相关
	 */
	
	private LocationClient mLocationClient;
	private BDLocationListener myLocationListener;

	/**
	 * Read from the intent with default -1; the value 1 picks MyAdapterQuick for both lists and
	 * hides the mode-switch row.
	 */
	int type;
	/**
	 * Only the value 1, together with non-empty laoShiId and shouKeLeiXing, swaps in the custom
	 * title bar.
	 */
	int bangDingJiaoXueDian;
    String laoShiId ;
	String shouKeLeiXing;
	
	/*
	 * 传来的开始时间和结束时间
	 */
	private String qiShiShiJian;
	private String jieZhiShiJian;
	private String city;
	/**
	 * Coordinates of the POI picked from the search popup, stored as strings; getDataForNet sends
	 * them only when both are non-empty.
	 */
	private String diZhiWeiDu;
	private String diZhiJingDu;
	/**
	 * Accumulates the count array of every successful response; null means no history, which keeps
	 * the history row hidden and the popup closed.
	 */
	private List<FuJinKeTangLieBiaoBean> historyList=null;
    /**
     * Accumulates the list array across pages; the whole list is handed to the adapter after each
     * page arrives.
     */
    private List<FuJinKeTangLieBiaoBean> keTangList=null;
	private AlertDialog keTangAlertDialog;
	/**
	 * Built once and reused; it stays up from the reserve tap until the Handler message arrives
	 * two seconds later.
	 */
	private AlertDialog YiYuDingAlertDialog;
	private ListViewAdapter historyAdapter;
	private PopupWindow historyPopWindow;
	private ListView listView_history;
	private TextView tv_title;
	private LinearLayout ll_custom_titile_bar;
	private LinearLayout ll_top_title_bar;
	/**
	 * Receives the delayed what==1 message whose obj is the reserved classroom bean.
	 */
	private Handler handler;
	private Message msg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout must be set before any findViewById below, and the intent extras are read
		// first because type and the title checks depend on them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_course_mode);
		type = getIntent().getIntExtra("type", -1);
		bangDingJiaoXueDian = getIntent().getIntExtra("bangDingJiaoXueDian", -1);
		laoShiId = getIntent().getStringExtra("laoShiId");
		shouKeLeiXing = getIntent().getStringExtra("shouKeLeiXing");//授课类型
		
		ll_title_bar = (LinearLayout) findViewById(R.id.ll_title_bar);
		ll_top_title_bar = (LinearLayout) findViewById(R.id.ll_top_title_bar);
		ll_custom_titile_bar = (LinearLayout) findViewById(R.id.ll_custom_titile_bar);
		// The custom bar starts hidden and is shown only in the type 1 branch below.
		ll_custom_titile_bar.setVisibility(View.GONE);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_back.setOnClickListener(this);
		if (type == 1) {
			//自定义我的班级标题栏
			findViewById(R.id.ll_top_change_mode).setVisibility(View.GONE);
			// All three conditions must hold; otherwise the default top title bar stays visible.
			if (bangDingJiaoXueDian==1 && !TextUtils.isEmpty(laoShiId) && !TextUtils.isEmpty(shouKeLeiXing)) {
				ll_top_title_bar.setVisibility(View.GONE);
				ll_custom_titile_bar.setVisibility(View.VISIBLE);
				tv_title.setText("选择上课地点");
			}
		}
		rl_history_record = (RelativeLayout) findViewById(R.id.rl_history_record);
		img_history = (ImageView) findViewById(R.id.img_history);
		rl_history_record.setVisibility(View.GONE);
		rl_history_record.setOnClickListener(this);
		et_write_address = (EditText) findViewById(R.id.et_write_address);
		tv_address_city = (TextView) findViewById(R.id.tv_address_city);
		rl_kola = (RelativeLayout) findViewById(R.id.rl_kola);
		rl_kola.setVisibility(View.GONE);
		// 设置kola课堂内容
		tv_no_ketang1 = (TextView) findViewById(R.id.tv_no_ketang1);
		tv_no_ketang2 = (TextView) findViewById(R.id.tv_no_ketang2);
		tv_no_ketang1.setText("您周边暂无认证课堂,请选");
		text = Html.fromHtml("择<font color=#FE8277>其他方式</font>进行授课!");
		tv_no_ketang2.setText(text);
		findViewById(R.id.tv_video).setOnClickListener(this);
		findViewById(R.id.tv_teacher_go).setOnClickListener(this);
		findViewById(R.id.tv_student_go).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.listView);
		listView.setVisibility(View.GONE);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		
		findViewById(R.id.ll_change_address).setOnClickListener(this);
		findViewById(R.id.cancel_address).setOnClickListener(this);
		line_title.setVisibility(View.GONE);
		
		et_write_address.setOnKeyListener(new OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Only the Enter key-down is consumed (returns true); the key-up and all other
				// keys pass through to the EditText.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
				{
					//隐藏键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive())
					{
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					diZhi=et_write_address.getText().toString().trim();
					// With no usable city (never located, the failure text, or an empty query) the
					// search is abandoned: the city falls back to a fixed default, the POI
					// coordinates are cleared so the server uses the app-wide position, and page 1
					// is reloaded with both lists emptied.
					if (TextUtils.isEmpty(city) || city.equals("定位失败")|| TextUtils.isEmpty(diZhi))
					{
						indexPage=0;
						diZhiJingDu="";
						diZhiWeiDu="";
						city="深圳";
						tv_address_city.setText(city);
						pageNum = 1;
						historyList=null;
						keTangList=null;
						getDataForNet();
					
					}else {
						// The popup opens at once under the title bar and is filled when
						// onGetPoiResult delivers the first page.
						if (mPopupWindow!=null)
						{
							//列表弹出
							mPopupWindow.showAsDropDown(ll_title_bar);
						}
						indexPage = 0;
						// Page 0 makes onGetPoiResult replace the popup list rather than append to
						// it.
						mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(diZhi).pageNum(indexPage));
					}
					return true;
				}else {
					return false;
				}
			}
		});
		// The adapter must exist before setAdapter, and its class must match the layout type
		// chosen by the type extra.
		if (type == 1)
		{
			adapter = new MyAdapterQuick(mContext,false);
		} else
		{
			adapter = new MyAdapter(mContext,false);
		}
		listView.setAdapter(adapter);
		
		// The listener is registered before initLocation starts the client, so the first fix
		// reaches MyLocationListener.
		mLocationClient = new LocationClient(getApplicationContext());
		myLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(myLocationListener);
		initLocation();
		
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
		
		initPopupWindow();
		initHistoryPopWindow();
		/*
		 * 获得传来开始时间
		 */
		qiShiShiJian = getIntent().getStringExtra("qishishijian");
		jieZhiShiJian = getIntent().getStringExtra("jieshushijian");
		keTangID=getIntent().getStringExtra("keTangID");
		
		// Any message first closes the booking dialog; only what==1 builds the result with name,
		// id, coordinates and price, returns code 65 and finishes.
		handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (YiYuDingAlertDialog!=null)
				{
					YiYuDingAlertDialog.dismiss();
				}
				if (msg.what==1) {
					FuJinKeTangLieBiaoBean obj = (FuJinKeTangLieBiaoBean) msg.obj;
					intent=new Intent();
					intent.putExtra("course_address", obj.keTangMingCheng);
					intent.putExtra("keTangId", obj.keTangId);
					intent.putExtra("jingDu", obj.jingDu);	
					intent.putExtra("weiDu", obj.weiDu);
					intent.putExtra("jiaGe", obj.jiaGe);
					SelectCourseModeActivity.this.setResult(65,intent);
					SelectCourseModeActivity.this.finish();
				}
			};
		};
		
		// Both the list and the empty hint stay hidden until the first response decides which one
		// to show.
		rl_kola.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		pageNum = 1;
		// The first load uses page 1 with xlist_mode still "0", so neither pull indicator is
		// stopped afterwards.
		getDataForNet();
	}
	//状态栏着色
	@Override
	protected void setStatusBar() {
		findViewById(R.id.ll_title_bar).setFitsSystemWindows(true);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		// start() is called only from initLocation in onCreate, so once stopped here location
		// updates do not resume when the activity returns.
		super.onStop();
		// 停止定位
		mLocationClient.stop();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Frees the search object created in onCreate; no POI callbacks are expected after this.
		mPoiSearch.destroy();
	}
	@Override
	public void onBackPressed()
	{
		// Back first closes whichever popup is open and leaves the activity only when neither
		// popup is showing; cancel_address in onClick repeats this logic.
		if (mPopupWindow.isShowing() || historyPopWindow.isShowing() ) {
			if (mPopupWindow!=null)
			{
				mPopupWindow.dismiss();
			}
			if (historyPopWindow!=null)
			{
				historyPopWindow.dismiss();
			}
		}else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
// Only RESULT_OK answers for request codes 0 and 1 are handled in this branch; other codes fall
// through to the request 84 check.
if (resultCode == RESULT_OK)
{
	switch (requestCode)
	{
	// Answer from SelectCityActivity: adopt the returned city and clear the typed address so a new
	// search starts from the new city.
	case 0:
		city = data.getStringExtra("city");
		tv_address_city.setText(city);
		et_write_address.setText("");
		break;
	// Answer from Select_JiaZhangDiZhiActivity; all three values must be present, or the activity
	// stays open.
	case 1:
		String address = data.getStringExtra("address");
		String longitude = data.getStringExtra("longitude");
		String latitude = data.getStringExtra("latitude");
		if (!TextUtils.isEmpty(address)&&!TextUtils.isEmpty(longitude)&&!TextUtils.isEmpty(latitude))
		{
			intent=new Intent();
			intent.putExtra("course_address", address);
			// Joins the values with commas in the order address, longitude, latitude, e.g. "A",
			// "114.1", "22.5" gives "A,114.1,22.5", the same layout getParentHomeAddress returns.
			intent.putExtra("changYongDiZhiId", address+","+longitude+","+latitude);
			setResult(64,intent);
			finish();
		}
		break;
		default:
			break;
	}
} else if (requestCode==84&&resultCode==65)
{
	String addressStr = data.getStringExtra("course_address");
	String keTangIdStr = data.getStringExtra("keTangId");
	if (!TextUtils.isEmpty(addressStr)&&!TextUtils.isEmpty(keTangIdStr))
	{
		LogUtil.i("back_keci_anpai>>>>>");
		intent=new Intent();
		intent.putExtra("course_address", addressStr);
		intent.putExtra("keTangId", keTangIdStr);
		intent.putExtra("jingDu", data.getStringExtra("jingDu"));	
		intent.putExtra("weiDu", data.getStringExtra("weiDu"));
		intent.putExtra("jiaGe", data.getStringExtra("jiaGe"));
		setResult(65,intent);
		finish();
	}
}
	}
	
	@Override
	public void onRefresh()
	{
		// Resets the page and both lists so the response rebuilds everything from page 1 instead
		// of appending.
		xlist_mode = "1";
		pageNum=1;
		historyList=null;
		keTangList=null;
		getDataForNet();
	}

	@Override
	public void onLoadMore()
	{
		// Keeps both lists so the next page's rows are appended to them.
		xlist_mode = "2";
		pageNum++;
		getDataForNet();
	}
	/**
	 * 初始化定位显示当地地址
	 */
	private void initLocation()
	{
		// The bd09ll coordinate type and address lookup are requested so that the fix carries a
		// city name for MyLocationListener.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// 可选，默认gcj02，设置返回的定位结果坐标系
		option.setCoorType("bd09ll");
		// 可选，设置是否需要地址信息，默认不需要
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		mLocationClient.setLocOption(option);
		// 启动定位SDK
		mLocationClient.start();
	}
	
	/**
	 * 初始化历史记录
	 */
	private void initHistoryPopWindow()
	{
		
		// The history popup reuses the adapter class chosen by type, with isHistory true so its
		// last row shows the clear button.
		historyPopWindow = new PopupWindow(mContext);
		View historyView = View.inflate(mContext, R.layout.pop_window_history, null);
		listView_history = (ListView) historyView.findViewById(R.id.listView_history);
		if (type == 1)
		{
			historyAdapter = new MyAdapterQuick(mContext,true);
		} else
		{
			historyAdapter = new MyAdapter(mContext,true);
		}
		listView_history.setAdapter(historyAdapter);
		// 设置View
		historyPopWindow.setContentView(historyView);
		// 设置宽度
		historyPopWindow.setWidth(LayoutParams.MATCH_PARENT);
		// 设置高度
		historyPopWindow.setHeight(LayoutParams.MATCH_PARENT);
		// Neither focusable nor outside-touchable, so the popup closes only by a tap on its own
		// view, the history toggle, back, or the cancel button.
		historyPopWindow.setFocusable(false);
		historyPopWindow.setOutsideTouchable(false);
		historyPopWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// Tapping any empty part of the full-screen popup closes it.
		historyView.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				historyPopWindow.dismiss();
			}
		});
		// Resets the history arrow whenever the popup closes, whatever closed it.
		historyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			
			@Override
			public void onDismiss()
			{
				img_history.setBackgroundResource(R.drawable.arrow_down_two);
			}
		});
	}
	
	/**
	 * Popup listing the POI search results; its list pages through indexPage and
	 * mIXListViewListener.
	 */
	private PopupWindow mPopupWindow = null;
	private XListView popupList  = null;
	private PopupListAddressAdapter mPopupListAddressAdapter = null;
	/**
	 * Load-more stays disabled until onGetPoiResult enables it after the first non-empty page, and
	 * pull-to-refresh is never enabled.
	 */
	private void initPopupWindow(){
		mPopupWindow = new PopupWindow(getApplicationContext());
		View mMenuView = View.inflate(this, R.layout.popupwindow_ketang_address, null);		
		popupList = (XListView) mMenuView.findViewById(R.id.clv_address);
		mPopupListAddressAdapter = new PopupListAddressAdapter(mContext);
		popupList.setPullLoadEnable(false);
		popupList.setPullRefreshEnable(false);
		popupList.setXListViewListener(mIXListViewListener);
		popupList.setAdapter(mPopupListAddressAdapter);
		
		// 设置View
		mPopupWindow.setContentView(mMenuView);
		// 设置宽度
		mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		// 设置高度
		mPopupWindow.setHeight(LayoutParams.MATCH_PARENT);
		mPopupWindow.setFocusable(false);
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		
	}
	
	/**
	 * Binds PoiInfo rows into the search popup; a row tap turns that POI into the centre point for
	 * the classroom query.
	 */
	private class PopupListAddressAdapter extends ListViewAdapter<PoiInfo> {

		public PopupListAddressAdapter(Context context)
		{
			super(context);
		}

		@Override
		public View getView(final int position, View v, ViewGroup arg2)
		{
			HolderPoi holder;
			if (v == null) {
				holder = new HolderPoi();
				v = View.inflate(context, R.layout.view_address_item, null);
				holder.textView1 = (TextView) v.findViewById(R.id.textView1);
				holder.textView2 = (TextView) v.findViewById(R.id.textView2);
				holder.ll_dizhi = (LinearLayout) v.findViewById(R.id.ll_dizhi);
				v.setTag(holder);
			} else {
				holder = (HolderPoi) v.getTag();
			}
			holder.textView1.setText(myList.get(position).name);
			holder.textView2.setText(myList.get(position).address);
			
			holder.ll_dizhi.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// Stores the POI coordinates as strings for getDataForNet, then closes the
					// popup and reloads page 1 with both lists emptied.
					LatLng location = myList.get(position).location;
					diZhiJingDu=String.valueOf(location.longitude);
					diZhiWeiDu=String.valueOf(location.latitude);
					et_write_address.setText(myList.get(position).address);
					if (mPopupWindow!=null)
					{
						mPopupWindow.dismiss();
					}
					pageNum=1;
					historyList=null;
					keTangList=null;
					getDataForNet();
				}
			});
			return v;
		}
	}
	
	class HolderPoi {
		TextView textView1;
		TextView textView2;
		LinearLayout ll_dizhi;
	}
	
	/**
	 * Zero-based POI page index: 0 marks a fresh search and each load-more adds 1.
	 */
	private int indexPage=0;
	/**
	 * For example, a search returning POIs at index 0 replaces the list and enables load-more;
	 * pulling up searches index 1 and appends; an empty page 0 closes the popup with a message.
	 */
	private OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener()
	{
		public void onGetPoiDetailResult(PoiDetailResult result) {}
		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {}
		
		@Override
		public void onGetPoiResult(PoiResult result)
		{
			allPoi = result.getAllPoi();
			if (null != allPoi && allPoi.size() > 0)
			{
				// The adapter and list are changed only on the UI thread, so the update is posted
				// through runOnUiThread.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run() {
						if (indexPage==0) {
							mPopupListAddressAdapter.setList(allPoi);
							popupList.setPullLoadEnable(true);
							popupList.stopLoadMore();
						}else {
							mPopupListAddressAdapter.addList(allPoi);
							popupList.stopLoadMore();
						}
					}
				});
			}else {
				// An empty first page means the keyword found nothing; an empty later page just
				// ends paging.
				if (indexPage==0) {
					mPopupWindow.dismiss();
					showToast("抱歉,未能找到结果");
				}
				// Stopped in every empty case so the footer does not keep spinning.
				popupList.stopLoadMore();
			}
		}
	};
	
	/**
	 * 加载更多
	 */
	private IXListViewListener mIXListViewListener = new IXListViewListener()
	{
		public void onRefresh() {}
		
		// Repeats the last search with the same city and keyword, one page further on.
		public void onLoadMore() {
			indexPage+=1;
			// 获取POI信息
			mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(diZhi).pageNum(indexPage));
		}
	};
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v)
	{
		// Also handles btn_confirm from the full-classroom dialog and rl_clear_history_record from
		// the history rows, because both are wired to this activity.
		switch (v.getId())
		{
		// Passes the current city, or the failure text when none is known, and expects the chosen
		// city back as request 0.
		case R.id.ll_change_address:
			intent = new Intent(mContext, SelectCityActivity.class);
			if (!TextUtils.isEmpty(city)) {
				intent.putExtra("city", city);
			}else {
				intent.putExtra("city", "定位失败");
			}
			startActivityForResult(intent, 0);
			break;
			
		// Same behaviour as back: close open popups first, otherwise leave.
		case R.id.cancel_address:
			if (mPopupWindow.isShowing() || historyPopWindow.isShowing() ) {
				if (mPopupWindow!=null)
				{
					mPopupWindow.dismiss();
				}
				if (historyPopWindow!=null)
				{
					historyPopWindow.dismiss();
				}
			}else {
				finish();
			}
			break;
		// Finishes at once with code 81 and a fixed label; no address data is attached.
		case R.id.tv_video://视频辅导
			{
				intent=new Intent();
				intent.putExtra("course_address", "视频辅导");
				setResult(81,intent);
				finish();
			break;
			}
			
		// Resolves the parent's address on the server before returning; see getParentHomeAddress.
		case R.id.tv_teacher_go://老师上门
			getChangYongDiZhiId();
			break;
		// Finishes with code 82 and a fixed label, like the video option.
		case R.id.tv_student_go://学生上门
			intent=new Intent();
			intent.putExtra("course_address", "学生上门");
			setResult(82,intent);
			finish();
			break;
		// Toggles the popup; it opens only when history exists, and the arrow points up while it
		// is open.
		case R.id.rl_history_record://点击历史搜索
			
			if (historyPopWindow.isShowing())
			{
				historyPopWindow.dismiss();
			} else {
				if (historyList!=null && historyList.size()!=0)
				{
					img_history.setBackgroundResource(R.drawable.arrow_up_two);
					historyPopWindow.showAsDropDown(rl_history_record);
					historyAdapter.setList(historyList);
				}
			}
			
			break;
		// Clear button on the last history row; it is set up by both adapters only when isHistory
		// is true.
		case R.id.rl_clear_history_record://清除历史记录
			cancelHistory();
			break;
		// Confirm button inside the full-classroom dialog, wired in showKeTangAlertDialog.
		case R.id.btn_confirm:
			disKeTangDialog();
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 删除历史记录点击事件
	 */
	private void cancelHistory()
	{
		// Deletes the user's stored history on the server; local state changes only when the
		// reply's code is "1".
		RequestParams rp=new RequestParams();
		rp.put("yongHuId", application.landUser.yongHuId);
		LogUtils.i("URL_SHANCHULISHIKETANGJILU>>  "+CommLinUtils.URL_SHANCHULISHIKETANGJILU+"?"+rp.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_SHANCHULISHIKETANGJILU, rp, new HttpCallBack()
		{
			@Override
			public void onOk(String json)
			{
			    try
				{
					JSONObject jsonObject=new JSONObject(json);
					// On success the local history is dropped and its row hidden, so the toggle
					// stays inert until a later response brings new count data.
					if (jsonObject.opt("code").equals("1")) {
						showToast("删除成功");
						historyList = null;
						rl_history_record.setVisibility(View.GONE);
						if (historyPopWindow.isShowing())
						{
							historyPopWindow.dismiss();
						}
					}else {
						showToast("删除失败");
					}
				} catch (JSONException e)
				{
					// A reply that is not valid JSON is only printed; no message is shown and the
					// history is kept.
					e.printStackTrace();
				}	
			}
			@Override
			public void onFail(String json, Throwable error) {}
			@Override
			public void onProgress(int bytesWritten, int totalSize) {}
		});
	}
	/**
	 * Thin wrapper; the lookup and all its outcomes live in getParentHomeAddress.
	 */
	private void getChangYongDiZhiId()
	{
		getParentHomeAddress();
	}
	
	/**
	 * 课程已满的Dialog
	 */
	private void showKeTangAlertDialog(){
		// Built on first use and reused; the window's content view is replaced after the first
		// show(), and since the dialog is not cancelable only btn_confirm closes it.
		if (keTangAlertDialog == null)
		{
			keTangAlertDialog = new AlertDialog.Builder(mContext).create();
			View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ketang, null);
			TextView tv_qitaketang = (TextView) view.findViewById(R.id.tv_qitaketang);
			tv_qitaketang.setText(Html.fromHtml("通知您,请选择<font color=#FE8277>其他课堂</font>!"));
			view.findViewById(R.id.btn_confirm).setOnClickListener(this);
			keTangAlertDialog.setCancelable(false);
			keTangAlertDialog.show();
			keTangAlertDialog.getWindow().setContentView(view);
		}
		keTangAlertDialog.show();
	}
	private void showYiYuDingDialog(){
		// Same lazy, non-cancelable pattern; it is closed by the Handler when the delayed message
		// arrives.
		if (YiYuDingAlertDialog == null)
		{
			YiYuDingAlertDialog = new AlertDialog.Builder(mContext).create();
			View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yiyuding, null);
			YiYuDingAlertDialog.setCancelable(false);
			YiYuDingAlertDialog.show();
			YiYuDingAlertDialog.getWindow().setContentView(view);
		}
		YiYuDingAlertDialog.show();
	}
	/**
	 * Safe to call before the dialog exists; it does nothing then.
	 */
	private void disKeTangDialog(){
		if (keTangAlertDialog != null)
		{
			keTangAlertDialog.dismiss();
		}
	}
	/**
	 * 获取家长的地址:
	 */
	private void getParentHomeAddress(){
		// Uses the parent's stored home address when one exists; in every other case it asks the
		// user to pick one in Select_JiaZhangDiZhiActivity under request 1.
		RequestParams rp=new RequestParams();
		rp.put("jiaZhangId", application.landUser.getYongHuId());
		LogUtil.i("URL_HUOQUJIAZHANGJIBENXINXI>>>"+CommLinUtils.URL_HUOQUJIAZHANGJIBENXINXI+"?"+rp.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUJIAZHANGJIBENXINXI, rp, new HttpCallBack()
		{
			@Override
			public void onOk(String json)
			{
				MeAndChildren meAndChildren=GsonUtils.json2Bean(json, MeAndChildren.class);
				// Only the first ZiLiaoBean is read, and an empty jiaTingDiZhi counts as having no
				// address.
				if (meAndChildren.code.equals("1")) {
					ZiLiaoBean ziLiaoBean = meAndChildren.list.get(0);
					if (!TextUtils.isEmpty(ziLiaoBean.jiaTingDiZhi))
					{
						intent=new Intent();
						intent.putExtra("course_address", ziLiaoBean.jiaTingDiZhi);
						// Same comma layout as onActivityResult case 1: address, then longitude,
						// then latitude.
						intent.putExtra("changYongDiZhiId", ziLiaoBean.jiaTingDiZhi + "," + ziLiaoBean.changYongDiZhiJingDu
								+ "," + ziLiaoBean.changYongDiZhiWeiDu);
						setResult(64,intent);
						finish();
					}else {
						intent=new Intent(mContext, Select_JiaZhangDiZhiActivity.class);
						startActivityForResult(intent, 1);
					}
				}else {
					intent=new Intent(mContext, Select_JiaZhangDiZhiActivity.class);
					startActivityForResult(intent, 1);
				}
			}
			@Override
			public void onFail(String json, Throwable error)
			{
				// A network failure falls back to the manual address screen instead of showing an
				// error.
				intent=new Intent(mContext, Select_JiaZhangDiZhiActivity.class);
				startActivityForResult(intent, 1);
			}
			@Override
			public void onProgress(int bytesWritten, int totalSize) {}
		});
	}

	// 获取课堂列表
	private void getDataForNet()
	{
		// The progress dialog is closed in both onOk and onFail.
		showProgressDialog();
		RequestParams rp = new RequestParams();
		rp.put("yongHuId", application.landUser.getYongHuId());
		rp.put("jingDu", application.jingDuY);
		rp.put("weiDu", application.weiDuX);
		// The search radius and the page size of 10 are fixed; the page size also drives the
		// load-more check in onOk.
		rp.put("juLi", "20000");
		rp.put("dangQianYeMa", "" + pageNum);
		rp.put("meiYeShuLiang", "10");
		rp.put("qiShiShiJian", qiShiShiJian);
		rp.put("jieZhiShiJian", jieZhiShiJian);
		// The picked POI point is added only when both parts are set; otherwise the query relies
		// on the app-wide jingDuY and weiDuX values alone.
		if(!TextUtils.isEmpty(diZhiJingDu) && !TextUtils.isEmpty(diZhiWeiDu)){
			rp.put("diZhiJingDu", diZhiJingDu);
			rp.put("diZhiWeiDu", diZhiWeiDu);
		}
		if(!TextUtils.isEmpty(laoShiId)){
			rp.put("laoShiId", laoShiId);
		}
		if(!TextUtils.isEmpty(shouKeLeiXing)){
			rp.put("shouKeLeiXing", shouKeLeiXing);
		}
		LogUtil.i("URL_FUJINKETANGLIEBIAO>>>" + CommLinUtils.URL_FUJINKETANGLIEBIAO+"?"+rp.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_FUJINKETANGLIEBIAO, rp, new HttpCallBack()
		{

			@Override
			public void onOk(String json)
			{
				dismissProgressDialog();
				// Any code other than "1" shows the server message and leaves both lists
				// unchanged.
				fuJinKeTangLieBiao = GsonUtils.json2Bean(json, FuJinKeTangLieBiao.class);
				if (fuJinKeTangLieBiao.code.equals("1"))
				{
					// The count array is appended to the history each time it comes back,
					// including on later pages.
					if (fuJinKeTangLieBiao.count!=null && fuJinKeTangLieBiao.count.size()!=0)
					{
						if (historyList==null) {
							historyList = new ArrayList<FuJinKeTangLieBiaoBean>();
						}
						historyList.addAll(fuJinKeTangLieBiao.count);
					}
					// New rows are appended to the running list and the adapter gets the whole
					// list.
					if (fuJinKeTangLieBiao.list!=null && fuJinKeTangLieBiao.list.size()!=0)
					{
						if (keTangList==null) {
							keTangList = new ArrayList<FuJinKeTangLieBiaoBean>();
						}
						keTangList.addAll(fuJinKeTangLieBiao.list);
						adapter.setList(keTangList);
					} else if (pageNum > 1)
					{
						// An empty later page only produces a message; earlier rows stay.
						showToast("没有更多课堂了");
					}
					// Fewer than 10 rows means the last page: 7 rows disables load-more, while a
					// full 10 leaves it enabled for the next page.
					if (fuJinKeTangLieBiao.list != null && fuJinKeTangLieBiao.list.size() < 10)
					{
						listView.setPullLoadEnable(false);
					} else
					{
						listView.setPullLoadEnable(true);
					}
					// The history row is visible only while historyList has rows, and its arrow is
					// reset to down.
					if(historyList==null || historyList.size()==0){
						rl_history_record.setVisibility(View.GONE);
					}else {
						rl_history_record.setVisibility(View.VISIBLE);
						img_history.setBackgroundResource(R.drawable.arrow_down_two);			
					}
					// The empty hint replaces the list whenever no rows have been collected across
					// all pages.
					if (keTangList!=null && keTangList.size()!=0)
					{
						rl_kola.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}else {
						rl_kola.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
				} else
				{
					showToast(fuJinKeTangLieBiao.message);
				}
				// Stops only the indicator matching the action that started the request.
				if (xlist_mode.equals("1"))
				{
					listView.stopRefresh();
				} else if (xlist_mode.equals("2"))
				{
					listView.stopLoadMore();
				}
			}

			@Override
			public void onFail(String json, Throwable error)
			{
				dismissProgressDialog();
				// Undoes the increment from onLoadMore so the same page is asked for again: if
				// page 3 fails, pageNum goes back to 2 and the next pull requests 3.
				if (xlist_mode.equals("2") && pageNum > 1)
				{
					pageNum--;
				}
				if (xlist_mode.equals("1"))
				{
					listView.stopRefresh();
				} else if (xlist_mode.equals("2"))
				{
					listView.stopLoadMore();
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {}
		});
	}

	private PoiSearch mPoiSearch;
	private List<PoiInfo> allPoi=null;

	/*
	 * 获取地理位置
	 */
	public class MyLocationListener implements BDLocationListener
	{

		@Override
		public void onReceiveLocation(BDLocation location)
		{
			if (location != null)
			{
				if (!TextUtils.isEmpty(location.getCity()))
				{
						// The last character of the location's city name is dropped, e.g. a
						// five-character name is shown and searched as its first four characters.
						city = location.getCity();
						city = city.substring(0, city.length()-1);
						LogUtil.i("city>>>" + city);
						tv_address_city.setText(city);
				}else
				{
					// On failure only the label changes; city keeps its earlier value or null,
					// which the Enter handler treats as no city.
					tv_address_city.setText("定位失败");
				}
					
			} else
			{
				tv_address_city.setText("定位失败");
			}
		}
	}

	/**
	 * Shared by both adapters; each fills only the views present in its own row layout, leaving
	 * the rest null.
	 */
	class Holder
	{
		TextView tv_classroom_name;
		TextView tv_classroom_distance;
		TextView tv_classroom_address;
		Button btn_see_classroom;
		Button btn_reserve_classroom;
		RelativeLayout rl_history_record;
		ImageView img_history;
		LinearLayout ll_classroom_detail;
		TextView tv_recommend;
		RelativeLayout rl_clear_history_record;
		TextView tv_click;
	}

	/**
	 * Binds classroom rows for the default layout, in the main list or, with isHistory true, the
	 * history popup.
	 */
	class MyAdapter extends ListViewAdapter<FuJinKeTangLieBiaoBean>
	{

		public MyAdapter(Context context)
		{
			super(context);
		}
		
		/**
		 * Chooses between marking the first two rows as recommended (main list) and showing the
		 * clear button on the last row (history).
		 */
		private boolean isHistory=false;
		
		public MyAdapter(Context context,boolean isHistory)
		{
			super(context);
			this.isHistory=isHistory;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Holder holder;
			if (convertView == null)
			{
				holder = new Holder();
				convertView = View.inflate(mContext, R.layout.item_classroom, null);
				holder.tv_classroom_name = (TextView) convertView.findViewById(R.id.tv_classroom_name);
				holder.tv_classroom_distance = (TextView) convertView.findViewById(R.id.tv_classroom_distance);
				holder.tv_classroom_address = (TextView) convertView.findViewById(R.id.tv_classroom_address);
				holder.btn_see_classroom = (Button) convertView.findViewById(R.id.btn_see_classroom);
				holder.btn_reserve_classroom = (Button) convertView.findViewById(R.id.btn_reserve_classroom);
				holder.rl_history_record = (RelativeLayout) convertView.findViewById(R.id.rl_history_record);
				holder.img_history = (ImageView) convertView.findViewById(R.id.img_history);
				holder.rl_clear_history_record = (RelativeLayout) convertView.findViewById(R.id.rl_clear_history_record);
				holder.tv_recommend = (TextView) convertView.findViewById(R.id.tv_recommend);
				convertView.setTag(holder);
			} else
			{
				holder = (Holder) convertView.getTag();
			}
			// Rows are recycled, so the optional parts are hidden first and shown again only where
			// the rules below apply.
			holder.rl_history_record.setVisibility(View.GONE);
			holder.rl_clear_history_record.setVisibility(View.GONE);
			holder.tv_recommend.setVisibility(View.GONE);
			final FuJinKeTangLieBiaoBean bean = myList.get(position);
			holder.tv_classroom_name.setText(bean.keTangMingCheng);
			// A distance of exactly "0" becomes "0.00km"; any other value is shown as received
			// followed by km.
			if (!TextUtils.isEmpty(bean.juLi) && bean.juLi.equals("0"))
			{
				holder.tv_classroom_distance.setText("0.00km");
			} else
			{
				holder.tv_classroom_distance.setText(bean.juLi + "km");

			}
			holder.tv_classroom_address.setText(bean.diZhi);
			LogUtil.i("isHistory>>>>"+isHistory);
			// In the main list the first two positions get the recommended tag.
			if (!isHistory && (position==0 || position==1)) {
				holder.tv_recommend.setVisibility(View.VISIBLE);
			}
			// In history only the final row carries the clear button, which routes to onClick as
			// rl_clear_history_record.
			if (isHistory && position==myList.size()-1) {
				holder.rl_clear_history_record.setVisibility(View.VISIBLE);
				holder.rl_clear_history_record.setOnClickListener(SelectCourseModeActivity.this);
			}
			// item点击课堂详情页
			holder.btn_see_classroom.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Opens the classroom page with request 84 and passes the current selection; a
					// booking made there comes back through onActivityResult.
					Intent intent = new Intent(mContext, KeTangZhuYeActivity.class);
					intent.putExtra("keTangId", bean.keTangId);
					intent.putExtra("touXiangUrl", bean.touXiangUrl);
					intent.putExtra("keTangShiFouMan", bean.keTangShiFouMan);
					intent.putExtra("xuanZhongKeTangId", keTangID);
					intent.putExtra("type", 2);
					startActivityForResult(intent, 84);
					
				}
			});
			// A full classroom takes precedence over being the current selection when choosing the
			// button label.
			if (bean.keTangShiFouMan.equals("1"))
			{
				holder.btn_reserve_classroom.setText("已满");
			}else {
				if (!TextUtils.isEmpty(keTangID) && keTangID.equals(bean.keTangId)) {
					holder.btn_reserve_classroom.setText("已预订");
				}else {
					holder.btn_reserve_classroom.setText("预订");
				}
			}
			holder.btn_reserve_classroom.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Full opens the full-classroom dialog; a free classroom other than the
					// current one shows the booking dialog and returns it through the Handler
					// after 2000 ms; tapping the current selection does nothing.
					if (bean.keTangShiFouMan.equals("1"))
					{
						showKeTangAlertDialog();
					} else
					{
						//判断是否预订,预订:
						if (TextUtils.isEmpty(keTangID) || !keTangID.equals(bean.keTangId)) {
						showYiYuDingDialog();
						msg = Message.obtain();
						msg.what = 1;
						msg.obj = bean;
						handler.sendMessageDelayed(msg, 2*1000);
						}
					}

				}
			});

			return convertView;
		}
	}

	/**
	 * Same binding rules as MyAdapter, but for the type 1 row layout, where the whole detail area
	 * opens the classroom and tv_click acts as the reserve button.
	 */
	class MyAdapterQuick extends ListViewAdapter<FuJinKeTangLieBiaoBean>
	{

		public MyAdapterQuick(Context context)
		{
			super(context);
		}
		
		private boolean isHistory=false;
		
		public MyAdapterQuick(Context context,boolean isHistory)
		{
			super(context);
			this.isHistory=isHistory;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Holder holder;
			if (convertView == null)
			{
				holder = new Holder();
				convertView = View.inflate(mContext, R.layout.adapter_item_quick_classroom, null);
				holder.tv_classroom_name = (TextView) convertView.findViewById(R.id.tv_classroom_name);
				holder.tv_classroom_distance = (TextView) convertView.findViewById(R.id.tv_classroom_distance);
				holder.tv_classroom_address = (TextView) convertView.findViewById(R.id.tv_classroom_address);
				holder.rl_clear_history_record = (RelativeLayout) convertView.findViewById(R.id.rl_clear_history_record);
				holder.tv_recommend = (TextView) convertView.findViewById(R.id.tv_recommend);
				holder.ll_classroom_detail = (LinearLayout) convertView.findViewById(R.id.ll_classroom_detail);
				holder.tv_click = (TextView) convertView.findViewById(R.id.tv_click);
				convertView.setTag(holder);
			} else
			{
				holder = (Holder) convertView.getTag();
			}
			// This layout has no history-record row, so only the clear button and recommended tag
			// are reset before binding.
			holder.rl_clear_history_record.setVisibility(View.GONE);
			holder.tv_recommend.setVisibility(View.GONE);
			final FuJinKeTangLieBiaoBean bean = myList.get(position);
			holder.tv_classroom_name.setText(bean.keTangMingCheng);
			if (!TextUtils.isEmpty(bean.juLi) && bean.juLi.equals("0"))
			{
				holder.tv_classroom_distance.setText("0.00km");
			} else
			{
				holder.tv_classroom_distance.setText(bean.juLi + "km");

			}
			holder.tv_classroom_address.setText(bean.diZhi);
			LogUtil.i("isHistory>>>>"+isHistory);
			//判断是否是历史记录
			if (!isHistory) {
				//不是历史记录
				if (position==0 || position==1) {
					holder.tv_recommend.setVisibility(View.VISIBLE);
				}
			}else {
				//是历史记录
				if (position==myList.size()-1) {
					holder.rl_clear_history_record.setVisibility(View.VISIBLE);
					holder.rl_clear_history_record.setOnClickListener(SelectCourseModeActivity.this);
				}
			}
			// item点击课堂详情页
			holder.ll_classroom_detail.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Same detail launch as MyAdapter: request 84, with the current selection
					// passed as xuanZhongKeTangId.
					Intent intent = new Intent(mContext, KeTangZhuYeActivity.class);
					intent.putExtra("keTangId", bean.keTangId);
					intent.putExtra("touXiangUrl", bean.touXiangUrl);
					intent.putExtra("keTangShiFouMan", bean.keTangShiFouMan);
					intent.putExtra("xuanZhongKeTangId", keTangID);
					intent.putExtra("type", 2);
					startActivityForResult(intent, 84);
					
				}
			});
			
			// Label rules match MyAdapter: full first, then the current selection, otherwise
			// bookable.
			if (bean.keTangShiFouMan.equals("1"))
			{
				holder.tv_click.setText("已满");
			}else {
				if (!TextUtils.isEmpty(keTangID) && keTangID.equals(bean.keTangId)) {
					holder.tv_click.setText("已预订");
				}else {
					holder.tv_click.setText("预订");
				}
			}
			holder.tv_click.setOnClickListener(new OnClickListener()
			{


				@Override
				public void onClick(View v)
				{
					// Same booking flow as MyAdapter: dialog for full classrooms, otherwise a
					// delayed what==1 message unless this is already the selected classroom.
					if (bean.keTangShiFouMan.equals("1"))
					{
						showKeTangAlertDialog();
					} else
					{
						//判断是否预订,预订:
						if (TextUtils.isEmpty(keTangID) || !keTangID.equals(bean.keTangId)) {
							showYiYuDingDialog();
							msg = Message.obtain();
							msg.what = 1;
							msg.obj = bean;
							handler.sendMessageDelayed(msg, 2*1000);
						}
					}
					
				}
			});
			
			return convertView;
		}
	}
}
