/*
 * Shows a map of nearby teachers around a search point and lets the user filter them through a
 * popup. The device location fix, a chosen home address or the current-location row sets the
 * search point; getDataFotNet posts it with radius, teacher type and grade filters, and the reply
 * is drawn as markers plus a swipeable teacher card pager. Single-teacher markers carry their
 * pager index as title and cluster markers carry a prefixed index into the reply list, which is
 * how marker clicks map back to data. The static filter fields are reset in onCreate and also
 * passed on to the teacher list screen.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMapTouchListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.CenterMarker;
import com.talretix.onehourparents.bean.DiTuTeacherBean;
import com.talretix.onehourparents.bean.FuJinMarkers;
import com.talretix.onehourparents.bean.JiaTingDiZhiBean;
import com.talretix.onehourparents.bean.JiaTingDiZhiBean.LocationBean;
import com.talretix.onehourparents.bean.TeacherPager;
import com.talretix.onehourparents.bean.XueDuanNianJiXueKeListBean;
import com.talretix.onehourparents.utils.BitmapLinUtils;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.view.CustomProgressDialog;
import com.talretix.onehourparents.view.StretchScrollView;
import com.talretix.onehourparents.view.SubjectPickerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近老师
 */
public class FuJinLaoShiActivity extends BaseActivity implements OnClickListener {

	/**
	 * Title prefix for cluster markers; the marker click handler splits on the comma that follows
	 * it to get the cluster's index in fuJinMarkers.list.
	 */
	private static final String KUAIZHAO = "KUAIZHAO";
	@BindView(R.id.tv_sousuo)
	TextView tvSousuo;
	@BindView(R.id.ll_main_search)
	LinearLayout llMainSearch;
	@BindView(R.id.ll_click)
	LinearLayout llClick;
	@BindView(R.id.img_type)
	ImageView imgType;
	@BindView(R.id.tv_laoshi_shuliang)
	TextView tvLaoshiShuliang;
	@BindView(R.id.iv_dingwei)
	ImageView ivDingwei;
	@BindView(R.id.iv_kuai_zhao)
	ImageView ivKuaiZhao;
	@BindView(R.id.iv_yueke)
	ImageView ivYueke;
	@BindView(R.id.tv_miaoshu)
	TextView tvMiaoshu;
	@BindView(R.id.rl_laoshi)
	RelativeLayout rlLaoshi;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.rl_back_base)
	RelativeLayout rlBackBase;
	@BindView(R.id.mapView)
	MapView mapView;
	private Intent intent;
	private FuJinMarkers fuJinMarkers;
	/**
	 * Static and public, so it is shared across instances and read elsewhere; onCreate resets it
	 * to "2000". Values used by the popup are "500", "1000", "2000", "5000" and "20000", and it is
	 * parsed as an int for the circle radius.
	 */
	public static String juli = "2000";// 距离
	// 定位相关
	private static double currentLatitude = 0;
	/**
	 * Latest device fix, updated on every location callback; the locate button and the
	 * current-location row read these rather than the search point.
	 */
	private static double currentLongitude = 0;
	/**
	 * Holds the radius of the last request, so reopening the popup restores it and discards a
	 * radius picked but not confirmed.
	 */
	private static String pre_juli = "";// 最后一次筛选时选择距离缓存
	private LocationClient mLocationClient; // 定位服务

	private RelativeLayout rela_yijiajiao, rela_putongjiajiao;// 一家教，普通家教
	
	/**
	 * 0 or 1, kept in step with yijiajiao_ptjiajiao by the two type toggles and sent as an int
	 * extra to the teacher list screen.
	 */
	public static int paiXuLeiXing = 0;// 排序方式下标（普通家教，1家教）
	private TextView text_yijiajiao, text_ptjiajiao;
	// 科城筛选
	public static String selected_xueduan = "不限", selected_nianji = "不限", selected_kemu = "不限";
	/**
	 * Picker data built once by NianJiXueKeUtil and reused while the popup lives.
	 */
	List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> bxXueDuanNianJiXueKeList;

	private ListView listview_location;// 地址筛选列表
	private TextView text_location, text_jiating_location;// 当前地址，家庭地址
	private RelativeLayout rl_homeLoc;
	private ImageView img_duihao;// 选中对号
	private JiaTingDiZhiBean jiaTingDiZhiBean;
	private LocationActivity locationAdapter;
	private StretchScrollView sv;
	// 地图相关
	private BaiduMap mBaiduMap;
	private Marker marker; // 地图上的标记
	private OverlayOptions option; // 地图上的标记附加项，如色彩，文字等
	private BDLocationListener myListener = new MyLocationListener();
	private Marker center_mark;// 屏幕中心标记
	private Marker lastMarker;

	/**
	 * When true, the next location callback moves the search point to the fix and triggers a
	 * request; set in onCreate and by the popup's refresh button.
	 */
	private boolean isFirstLocation = false; // 是否首次定位中心点
	public PopupWindow ShaiXuanPW = null;
	/**
	 * Zoom applied when recentring; the distance buttons set it per radius, and map gestures
	 * overwrite it while the map moves.
	 */
	private float currentZoom = 15;

	/**
	 * Search point as longitude and latitude strings; set by the first fix, the current-location
	 * row or a home address row, and preferred over the application-wide coordinates by
	 * getDataFotNet.
	 */
	private String DangQianJingdu, DangqianWeiDu;

	private boolean yijiajiao_ptjiajiao = false;// 是否壹家教，true一家教
	private String miaosu = "您的周边,共有";

	private List<TeacherPager> TeacherList;
	private Circle mMarkerCircle;// 地图范围标圆

	private boolean IsDianji = false;
	/**
	 * Sent with each request; derived from the zoom as 2^(18 - zoom) * 100, so zoom 15 gives 800
	 * and zoom 17 gives 200.
	 */
	private float distanceShow = 300;// 按缩放级别计算的显示距离

	/**
	 * Stays false until the map has loaded, so zoom gestures before that do not trigger a request.
	 */
	private boolean isLoadSuc = false;// 地图加载成功
	/**
	 * Zoom at the start of the current gesture, compared with the zoom at its end.
	 */
	private float dangqian = 16;

	public CustomProgressDialog pd = null;
	private OnMapStatusChangeListener mOnMapStatusChangeListener = new OnMapStatusChangeListener() {
		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {
			// Remembering the start zoom lets the finish callback tell a zoom from a pan.
			float zoom = mapStatus.zoom;
			dangqian = zoom;
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			float zoom = mapStatus.zoom;
			// Only a zoom change above 0.2 reloads: going from 15 to 15.1 or panning does nothing,
			// from 15 to 16 requests again with a new distanceShow.
			if (Math.abs(zoom - dangqian) > 0.2d) {
				if (isLoadSuc)
					getDataFotNet();
			}
		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {
			float zoom = mapStatus.zoom;
			// Tracked continuously so the next request and recentring use the zoom the user left
			// the map at.
			currentZoom = zoom;
		}
	};
	/**
	 * Dispatches on the marker title written by updataExpertsMarker: "KUAIZHAO,<n>" opens the
	 * cluster screen for entry n of the last reply, a bare number selects that teacher page.
	 */
	private OnMarkerClickListener mOnMarkerClickListener = new OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker m) {
			// A cluster title always contains a comma; a teacher title is a plain number.
			if (m != null && m.getTitle() != null && m.getTitle().contains(",")) {
				String[] str = m.getTitle().split(",");
				if (str[1] != null && !TextUtils.isEmpty(str[1])) {
					// The index is the cluster's position in fuJinMarkers.list, so it stays valid
					// only until the next reply replaces fuJinMarkers.
					CenterMarker centerMarker = fuJinMarkers.list.get(Integer.valueOf(str[1]));
					intent = new Intent(mContext, MarkerTeachersActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("marker", centerMarker);
					intent.putExtras(mBundle);
					startActivity(intent);
				}
			} 
			else if (m != null && m.getTitle() != null && !TextUtils.isEmpty(m.getTitle()))// 老师头像标记点
			{
				// Only one teacher marker is red at a time: the previous one goes back to green
				// before this one turns red.
				if (lastMarker != null)
					lastMarker.setIcon(overlay_green);
				m.setIcon(overlay_red);
				lastMarker = m;
				rlLaoshi.setVisibility(View.VISIBLE);
				// The title equals the teacher's index in TeacherList, which backs the pager, so
				// the card shown matches the marker.
				viewPager.setCurrentItem(Integer.valueOf(m.getTitle()));
				mypagerAdater.notifyDataSetChanged();
			}
			return false;
		}
	};
	/**
	 * Markers placed for the last reply; removeAllMarker sets it to null and updataExpertsMarker
	 * creates it again.
	 */
	private ArrayList<Marker> markerList = null;
	/**
	 * Built once in initMarkerBitMap: green is the normal teacher icon, red the selected one.
	 */
	private BitmapDescriptor overlay_green;
	private BitmapDescriptor overlay_red;
	private MyPagerAdapter mypagerAdater;

	/**
	 * The static filter state is reset here before the popup is built, because static values would
	 * otherwise carry over from an earlier visit to this screen.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fujin_laoshi);

		ButterKnife.bind(this);
		line_title.setVisibility(View.GONE);
		rlBackBase.setVisibility(View.VISIBLE);
		tvSousuo.setText("搜索老师/机构");
		imgType.setBackgroundResource(R.drawable.icon_shaixuan);

		// Icons must exist before any reply is turned into markers.
		initMarkerBitMap();
		// The first location fix will centre the map and fire the first request.
		isFirstLocation = true;
		currentZoom = 15;
		juli = "2000";
		pre_juli = "";
		selected_kemu = "不限";
		selected_nianji = "不限";
		selected_xueduan = "不限";
		paiXuLeiXing = 0;
		yijiajiao_ptjiajiao = false;
		isLoadSuc = false;
		// Placeholder count until the first reply arrives.
		tvLaoshiShuliang.setText(" 0 位");
		TeacherList = new ArrayList<>();
		// Creates the location client and starts it; initPwKeCheng then builds the filter popup
		// and overwrites the grade filters with the first picker entries.
		initBaiMap();
		initPwKeCheng();
	}

	@Override
	protected void setStatusBar() {
		findViewById(R.id.fujin_title_bar).setFitsSystemWindows(true);
	}

	/**
	 * Sends the current filters and search point to the nearby-teacher endpoint, shows the
	 * progress dialog, and on reply rebuilds markers and pager, updates the summary texts and
	 * closes the filter popup. It is called from the first location fix, from the popup's confirm
	 * button and after a zoom gesture.
	 */
	public void getDataFotNet() {
		mapView.setVisibility(View.VISIBLE);
		// Picks the summary text for the radius; any other value keeps the previous text.
		if (juli.equals("500")) {
			miaosu = "500米内,共有";
		} else if (juli.equals("1000")) {
			miaosu = "1公里内,共有";
		} else if (juli.equals("2000")) {
			miaosu = "2公里内,共有";
		} else if (juli.equals("5000")) {
			miaosu = "5公里内,共有";
		} else if (juli.equals("20000")) {
			miaosu = "您的周边,共有";
		}
		// Recording the sent radius here is what lets reopening the popup restore it.
		pre_juli = juli;
		// Each zoom step halves the value: zoom 13.7 gives 2^4.3 * 100, about 1970, and zoom 11.7
		// about 7880.
		distanceShow = (float) Math.pow(2, 18 - currentZoom) * 100;
		String leixing;
		if (yijiajiao_ptjiajiao) {
			LogUtils.i("壹家教");
			leixing = "1";
		} else {
			LogUtils.i("普通家教");
			leixing = "0";
		}

		showProgressDialog();
		RequestParams params = new RequestParams();
		// The user id is added only when a logged-in user is present.
		if (application.landUser != null && application.landUser.getYongHuId() != null) {
			params.put("yongHuId", application.landUser.getYongHuId());
		}
		// A chosen search point wins and is also published to the application; otherwise the
		// coordinates stored in the application are sent.
		if (!TextUtils.isEmpty(DangQianJingdu) && !TextUtils.isEmpty(DangqianWeiDu)) {
			params.put("jingDu", DangQianJingdu);
			params.put("weiDu", DangqianWeiDu);
			application.jingDuY = DangQianJingdu;
			application.weiDuX = DangqianWeiDu;
		} else {
			params.put("jingDu", application.jingDuY);
			params.put("weiDu", application.weiDuX);
		}

		// All values go as strings; the teacher type is "1" or "0" from the toggle.
		params.put("juLi", juli);
		params.put("jiaoShiLeiXing", leixing);
		params.put("distanceShow", String.valueOf(distanceShow));

		String xueDuan_int = NianJiXueKeUtil.xueDuanToInt(selected_xueduan);
		String nianji_Int = NianJiXueKeUtil.nianJiToInt(selected_nianji);
		String xueke_Int = NianJiXueKeUtil.xueKeToInt(selected_kemu);
		// A code of "0" is left out of the request, so that filter is not applied on the server.
		if (!xueDuan_int.equals("0")) {
			params.put("xueDuan", xueDuan_int);
		}
		if (!nianji_Int.equals("0")) {
			params.put("nianJi", nianji_Int);
		}
		if (!xueke_Int.equals("0")) {
			params.put("xueKe", xueke_Int);
		}

		// The coordinates actually used are persisted so later launches can read them.
		SharedPreferencesUtils.putString(mContext, "app_weidu", application.weiDuX);
		SharedPreferencesUtils.putString(mContext, "app_jindu", application.jingDuY);

		LogUtils.i("附近老师列表>>>" + CommLinUtils.URL_FUJINLAOSHILIEBIAO + "?"
				+ params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_FUJINLAOSHILIEBIAO, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				// Any open teacher card is hidden because its page may no longer exist after this
				// reply.
				rlLaoshi.setVisibility(View.GONE);
				try {
					fuJinMarkers = GsonUtils.json2Bean(json, FuJinMarkers.class);
					// Clears the pager's backing list before it is refilled or left empty.
					TeacherList.removeAll(TeacherList);
					// With no teachers the old markers and selection are dropped and the pager
					// refreshed, so it shows nothing.
					if ((fuJinMarkers.list == null) || (fuJinMarkers.list.size() == 0)) {
						removeAllMarker();
						lastMarker = null;
						if (mypagerAdater != null) {
							mypagerAdater.notifyDataSetChanged();
						}

						showToast("没有找到当前选择的条件类型的老师");
					} else {
						if (IsDianji) {
							IsDianji = false;
						}
						// Marker-building failures are swallowed so the summary text, count and
						// dialog dismissal below still run.
						try {
							updataExpertsMarker(fuJinMarkers);
						} catch (Exception e) {
						}
					}
					tvMiaoshu.setText(miaosu);
					// An empty count shows "0"; otherwise the count with the unit suffix.
					tvLaoshiShuliang
							.setText(TextUtils.isEmpty(fuJinMarkers.totalCount) ? "0" : fuJinMarkers.totalCount + "位");
					dismissProgressDialog();

					// Closes the popup after a confirmed request returns.
					if (ShaiXuanPW.isShowing()) {
						ShaiXuanPW.dismiss();
					}

				} catch (NumberFormatException e) {
					removeAllMarker();
					DemoApplication.toastCommom.ToastShow(mContext, "服务器开小差了，请稍后", R.drawable.service_out);
				}
			}

			// On failure the old markers are removed, and the dialog and popup are closed as on
			// success.
			@Override
			public void onFail(String json, Throwable error) {
				removeAllMarker();
				dismissProgressDialog();
				if (ShaiXuanPW.isShowing()) {
					ShaiXuanPW.dismiss();
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});

	}

	@Override
	public void showProgressDialog() {
		// The dialog is created lazily and recreated after each dismiss, since
		// dismissProgressDialog sets it to null.
		if (pd == null) {
			pd = CustomProgressDialog.createDialog(mContext);
			pd.setMessage("努力加载中...");
		}
		pd.setCanceledOnTouchOutside(false);
		// Showing a dialog on a finishing activity would fail, so it is skipped.
		if (!FuJinLaoShiActivity.this.isFinishing()) {
			pd.show();
		}
	}

	@Override
	public void dismissProgressDialog() {
		if (this != null) {
			if (!FuJinLaoShiActivity.this.isFinishing()) {
				if (pd != null) {
					pd.dismiss();
					// Clearing the reference makes the next showProgressDialog build a fresh
					// dialog.
					pd = null;
				}
			}
		}
	}

	/**
	 * Renders the green and red marker layouts to bitmaps scaled to 0.7 of their size and wraps
	 * them as map icons.
	 */
	private void initMarkerBitMap() {
		View view_green = View.inflate(mContext, R.layout.item_overlay_green, null);
		Bitmap bitmap_green = BitmapLinUtils.convertViewToBitmap(view_green);
		Bitmap small_green = BitmapLinUtils.smallBitmap(bitmap_green, 0.7f);
		overlay_green = BitmapDescriptorFactory.fromBitmap(small_green);

		View view_red = View.inflate(mContext, R.layout.item_overlay_red, null);
		Bitmap bitmap_red = BitmapLinUtils.convertViewToBitmap(view_red);
		Bitmap small_red = BitmapLinUtils.smallBitmap(bitmap_red, 0.7f);
		overlay_red = BitmapDescriptorFactory.fromBitmap(small_red);
	}

	/**
	 * Replaces all markers with one per entry in the reply: a single-teacher entry gets a green
	 * icon and a pager page, a multi-teacher entry gets a count badge. It then resets the pager
	 * adapter and recentres on the search point.
	 */
	private void updataExpertsMarker(FuJinMarkers fuJinMarkers) {
		if (fuJinMarkers.list != null) {
			// The old selected marker is removed with the rest, so it must not be reset to green
			// later.
			lastMarker = null;
			removeAllMarker();
			int teacherPagerNum =0 ;
			int hebin_list = 0;
			if (markerList == null) {
				markerList = new ArrayList<>();
			}
			if (TeacherList == null) {
				TeacherList = new ArrayList<>();
			}
			if (fuJinMarkers.list.size() > 0) {
				for (CenterMarker centerMarker : fuJinMarkers.list) {
					// Stops once more than 80 markers exist, so at most 81 are drawn; later
					// entries are ignored.
					if(markerList.size()>80){
						break;
					}
					LatLng point = new LatLng(centerMarker.getLat(), centerMarker.getLng());
					// Only single-teacher entries add to TeacherList, so teacherPagerNum counts
					// pages while hebin_list counts every entry.
					if (centerMarker.getList().size() == 1) {
						DiTuTeacherBean teacherBean = centerMarker.getList().get(0);
						TeacherPager pager = new TeacherPager(mContext, teacherBean.yongHuId,
								teacherBean.changYongDiZhiJingDu, teacherBean.changYongDiZhiWeiDu,
								teacherBean.juLi);
						TeacherList.add(pager);
						option = new MarkerOptions().position(point).icon(overlay_green);
						marker = (Marker) mBaiduMap.addOverlay(option);
						// Title is the page index, e.g. the third single-teacher entry gets "2"
						// regardless of how many clusters came before it.
						marker.setTitle(teacherPagerNum + "");
						teacherPagerNum++;
					} else {
						// Cluster icon: the count is written into an inflated layout and the view
						// is rendered to a bitmap.
						View qiziView = View.inflate(mContext, R.layout.view_baidu_map_user_tag, null);
						TextView tv_teacher_num = (TextView) qiziView.findViewById(R.id.tv_teacher_num);
						tv_teacher_num.setText(centerMarker.getList().size() + "");
						Bitmap bitmap = BitmapLinUtils.convertViewToBitmap(qiziView);
						BitmapDescriptor qizi_bitmap = BitmapDescriptorFactory.fromBitmap(bitmap);
						option = new MarkerOptions().position(point).icon(qizi_bitmap);
						marker = (Marker) mBaiduMap.addOverlay(option);
						// hebin_list is the entry's index in fuJinMarkers.list, read back by the
						// click handler.
						marker.setTitle(KUAIZHAO + "," + hebin_list);
						tv_teacher_num.setText("");
					}
					// Incremented for every entry, so cluster titles index the whole reply list.
					hebin_list++;
					markerList.add(marker);
				}
			}
			// A new adapter is set after TeacherList is filled so the pager rebuilds its pages
			// from the new list.
			mypagerAdater = new MyPagerAdapter();
			viewPager.setAdapter(mypagerAdater);
			// Redraws the centre marker at the search point, recentres with currentZoom and
			// redraws the radius circle.
			MapAddOverlay(Double.parseDouble(DangqianWeiDu), Double.parseDouble(DangQianJingdu),
					R.drawable.icon_location4, false, true);

		}

	}

	/**
	 * Removes each marker from the map and drops the list; an empty or null list is left
	 * unchanged.
	 */
	private void removeAllMarker() {

		if (markerList != null && markerList.size() > 0) {
			for (Marker m : markerList) {
				if (m != null) {
					m.remove();
				}
			}
			markerList = null;
		}
	}

	/**
	 * Builds the full-screen filter popup: teacher type toggle, relocate button, five radius
	 * options, current-location and home address rows, three linked grade pickers and a confirm
	 * button. Choices only change fields; the request is sent when confirm is pressed.
	 */
	private void initPwKeCheng() {
		ShaiXuanPW = new PopupWindow(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View mMenuView = inflater.inflate(R.layout.popupwindow_fujin, null);
		ShaiXuanPW.setContentView(mMenuView);
		ShaiXuanPW.setWidth(LayoutParams.MATCH_PARENT);
		ShaiXuanPW.setHeight(LayoutParams.MATCH_PARENT);
		ShaiXuanPW.setFocusable(true);
		ShaiXuanPW.setOutsideTouchable(true);
		ShaiXuanPW.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The popup is given a background drawable as well as being focusable and
		// outside-touchable.
		ShaiXuanPW.setBackgroundDrawable(new BitmapDrawable());
		sv = (StretchScrollView) mMenuView.findViewById(R.id.sv);

		final SubjectPickerView pickview = (SubjectPickerView) mMenuView.findViewById(R.id.pickview);
		final SubjectPickerView pickview2 = (SubjectPickerView) mMenuView.findViewById(R.id.pickview2);
		final SubjectPickerView pickview3 = (SubjectPickerView) mMenuView.findViewById(R.id.pickview3);

		rela_yijiajiao = (RelativeLayout) mMenuView.findViewById(R.id.rela_yijiajiao);
		// The two type toggles set paiXuLeiXing and yijiajiao_ptjiajiao together and swap which
		// side looks pressed.
		mMenuView.findViewById(R.id.rela_yijiajiao).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				paiXuLeiXing = 1;
				yijiajiao_ptjiajiao = true;
				text_yijiajiao.setTextColor(mContext.getResources().getColor(R.color.wirte));
				rela_yijiajiao.setBackgroundDrawable(
						mContext.getResources().getDrawable(R.drawable.cornor_left_jjlx_press));
				text_ptjiajiao.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
				rela_putongjiajiao
						.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cornor_right_jjlx));
			}
		});

		rela_putongjiajiao = (RelativeLayout) mMenuView.findViewById(R.id.rela_putongjiajiao);
		mMenuView.findViewById(R.id.rela_putongjiajiao).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				paiXuLeiXing = 0;
				yijiajiao_ptjiajiao = false;
				text_ptjiajiao.setTextColor(mContext.getResources().getColor(R.color.wirte));
				rela_putongjiajiao.setBackgroundDrawable(
						mContext.getResources().getDrawable(R.drawable.cornor_right_jjlx_press));
				text_yijiajiao.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
				rela_yijiajiao
						.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cornor_left_jjlx));
			}
		});

		// Restarts location and sets the first-location flag, so the next fix moves the search
		// point and reloads.
		mMenuView.findViewById(R.id.img_shuaxin).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mLocationClient.start();
				isFirstLocation = true;
				showToast("正在定位");
			}
		});

		text_yijiajiao = (TextView) mMenuView.findViewById(R.id.text_yijiajiao);
		text_ptjiajiao = (TextView) mMenuView.findViewById(R.id.text_ptjiajiao);
		text_location = (TextView) mMenuView.findViewById(R.id.text_location);
		img_duihao = (ImageView) mMenuView.findViewById(R.id.img_duihao);
		// Each radius option pairs a radius with a zoom: 500 with 17, 1000 with 16, 2000 with 15,
		// 5000 with 13.7, 20000 with 11.7, and ticks only its own icon.
		mMenuView.findViewById(R.id.rl_juli_500m).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				juli = "500";
				currentZoom = 17;
				checkJuliIcon(R.drawable.juli_check, R.drawable.juli_uncheck, R.drawable.juli_uncheck,
						R.drawable.juli_uncheck, R.drawable.juli_uncheck);

			}
		});
		mMenuView.findViewById(R.id.rl_juli_1km).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				juli = "1000";
				currentZoom = 16;
				checkJuliIcon(R.drawable.juli_uncheck, R.drawable.juli_check, R.drawable.juli_uncheck,
						R.drawable.juli_uncheck, R.drawable.juli_uncheck);

			}
		});
		mMenuView.findViewById(R.id.rl_juli_2km).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				juli = "2000";
				currentZoom = 15;
				checkJuliIcon(R.drawable.juli_uncheck, R.drawable.juli_uncheck, R.drawable.juli_check,
						R.drawable.juli_uncheck, R.drawable.juli_uncheck);
			}
		});
		mMenuView.findViewById(R.id.rl_juli_5km).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				juli = "5000";
				currentZoom = 13.7f;
				checkJuliIcon(R.drawable.juli_uncheck, R.drawable.juli_uncheck, R.drawable.juli_uncheck,
						R.drawable.juli_check, R.drawable.juli_uncheck);
			}
		});
		mMenuView.findViewById(R.id.rl_juli_buxian).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				juli = "20000";
				currentZoom = 11.7f;
				checkJuliIcon(R.drawable.juli_uncheck, R.drawable.juli_uncheck, R.drawable.juli_uncheck,
						R.drawable.juli_uncheck, R.drawable.juli_check);
			}
		});
		// These icon fields must be set before checkJuliIcon runs; the call below ticks the 2000
		// default.
		iv_500m = (ImageView) mMenuView.findViewById(R.id.iv_500m);
		iv_1km = (ImageView) mMenuView.findViewById(R.id.iv_1km);
		iv_2km = (ImageView) mMenuView.findViewById(R.id.iv_2km);
		iv_5km = (ImageView) mMenuView.findViewById(R.id.iv_5km);
		iv_buxian = (ImageView) mMenuView.findViewById(R.id.iv_buxian);
		checkJuliIcon(R.drawable.juli_uncheck, R.drawable.juli_uncheck, R.drawable.juli_check,
				R.drawable.juli_uncheck, R.drawable.juli_uncheck);
		// 当前位置
		text_location.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				img_duihao.setVisibility(View.VISIBLE);
				if (application.isLan && jiaTingDiZhiBean != null && jiaTingDiZhiBean.list != null) {
					for (int i = 0; i < jiaTingDiZhiBean.list.size(); i++) {
						jiaTingDiZhiBean.list.get(i).isCheck = false;
					}
				}
				// Chooses the last device fix as search point and untick all home addresses;
				// nothing is requested until confirm.
				DangQianJingdu = currentLongitude + "";
				DangqianWeiDu = currentLatitude + "";
				locationAdapter.notifyDataSetChanged();
			}
		});
		text_jiating_location = (TextView) mMenuView.findViewById(R.id.text_jiating_location);
		listview_location = (ListView) mMenuView.findViewById(R.id.listview_location);
		rl_homeLoc = (RelativeLayout) mMenuView.findViewById(R.id.rl_homeLoc);
		// Home address list; its rows set the search point and untick the current-location row.
		locationAdapter = new LocationActivity(mContext);
		listview_location.setAdapter(locationAdapter);
		listview_location.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the enclosing scroll view from taking over touches while the nested list
				// is dragged; returning false lets the list scroll normally.
				sv.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		// The home address section stays hidden unless the address request returns entries.
		rl_homeLoc.setVisibility(View.GONE);
		// Addresses are only fetched for a logged-in user.
		if (application.isLan) {
			getLocationData();// 获取家庭地址
		}
		if (bxXueDuanNianJiXueKeList == null) {
			bxXueDuanNianJiXueKeList = NianJiXueKeUtil.bxXueDuanNianJiXueKeList();
		}

		// All three pickers start at their first entry, and the selected values are taken from
		// those entries.
		pickview.setXueDuanData(bxXueDuanNianJiXueKeList);
		pickview2.setNianJiData(bxXueDuanNianJiXueKeList.get(0).getNianJiList());
		pickview3.setXueKeData(bxXueDuanNianJiXueKeList.get(0).getXueKeList());
		pickview.setSelected(0);
		pickview2.setSelected(0);
		pickview3.setSelected(0);
		selected_xueduan = bxXueDuanNianJiXueKeList.get(0).getName();
		selected_nianji = bxXueDuanNianJiXueKeList.get(0).getNianJiList().get(0).getName();
		selected_kemu = bxXueDuanNianJiXueKeList.get(0).getXueKeList().get(0).getName();
		// Picking a stage reloads the grade and subject pickers from that stage and resets both to
		// their first entries, so a grade from another stage never stays selected.
		pickview.setOnSelectListener(new SubjectPickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				for (int i = 0; i < bxXueDuanNianJiXueKeList.size(); i++) {
					if (bxXueDuanNianJiXueKeList.get(i).getName().equals(text)) {

						pickview2.setNianJiData(bxXueDuanNianJiXueKeList.get(i).getNianJiList());
						pickview3.setXueKeData(bxXueDuanNianJiXueKeList.get(i).getXueKeList());
						pickview2.setSelected(0);
						pickview3.setSelected(0);
						selected_xueduan = text;
						selected_nianji = bxXueDuanNianJiXueKeList.get(i).getNianJiList().get(0).getName();
						selected_kemu = bxXueDuanNianJiXueKeList.get(i).getXueKeList().get(0).getName();
						break;
					}
				}
			}
		});

		// Grade and subject pickers only record the chosen text.
		pickview2.setOnSelectListener(new SubjectPickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				selected_nianji = text;
			}
		});

		pickview3.setOnSelectListener(new SubjectPickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				selected_kemu = text;
			}
		});

		// 确定
		mMenuView.findViewById(R.id.btn_queding).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the confirm button sends the popup's choices to the server.
				IsDianji = true;
				getDataFotNet();
			}
		});

		// Styles the toggle to match paiXuLeiXing; after onCreate this is always the normal-tutor
		// side.
		if (paiXuLeiXing == 0) {
			text_ptjiajiao.setTextColor(mContext.getResources().getColor(R.color.wirte));
			rela_putongjiajiao
					.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cornor_right_jjlx_press));
			text_yijiajiao.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
			rela_yijiajiao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cornor_left_jjlx));
		} else {
			text_yijiajiao.setTextColor(mContext.getResources().getColor(R.color.wirte));
			rela_yijiajiao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cornor_left_jjlx_press));
			text_ptjiajiao.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
			rela_putongjiajiao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cornor_right_jjlx));
		}

	}

	private ImageView iv_500m;
	private ImageView iv_1km;
	private ImageView iv_2km;
	private ImageView iv_5km;
	private ImageView iv_buxian;

	/**
	 * Takes five icon resources in the fixed order 500 m, 1 km, 2 km, 5 km and unlimited; callers
	 * pass exactly one checked icon.
	 */
	private void checkJuliIcon(int juli_01, int juli_02, int juli_03, int juli_04, int juli_05) {
		iv_500m.setBackgroundResource(juli_01);
		iv_1km.setBackgroundResource(juli_02);
		iv_2km.setBackgroundResource(juli_03);
		iv_5km.setBackgroundResource(juli_04);
		iv_buxian.setBackgroundResource(juli_05);
	}

	/**
	 * Fetches page 1, up to 50 entries, of the user's home addresses and shows the address section
	 * only when entries come back. Requires landUser to be set.
	 */
	private void getLocationData() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.getYongHuId());
		params.put("dangQianYeMa", "1");
		params.put("meiYeShuLiang", "50");

		LogUtils.i("家庭列表>>>  " + CommLinUtils.URL_JIATINGDIZHILIEBIAO + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_JIATINGDIZHILIEBIAO, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				try {
					jiaTingDiZhiBean = GsonUtils.json2Bean(json, JiaTingDiZhiBean.class);
					// Both null and empty lists hide the section; a parse failure shows a toast
					// instead.
					if ((jiaTingDiZhiBean.list == null) || (jiaTingDiZhiBean.list.size() == 0)) {
						rl_homeLoc.setVisibility(View.GONE);
						text_jiating_location.setVisibility(View.GONE);
						listview_location.setVisibility(View.GONE);
					} else {
						rl_homeLoc.setVisibility(View.VISIBLE);
						text_jiating_location.setVisibility(View.VISIBLE);
						listview_location.setVisibility(View.VISIBLE);
						locationAdapter.setList(jiaTingDiZhiBean.list);
					}
				} catch (Exception e) {
					showToast("没有找到家庭地址");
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

	/**
	 * Configures the map, registers the touch, zoom, marker and load listeners, then starts the
	 * location client whose first fix drives the first request.
	 */
	private void initBaiMap() {
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		mBaiduMap = mapView.getMap();
		// Touching the map hides the teacher card.
		mBaiduMap.setOnMapTouchListener(new OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				rlLaoshi.setVisibility(View.GONE);
			}
		});
		mBaiduMap.setOnMapStatusChangeListener(mOnMapStatusChangeListener);
		mBaiduMap.setOnMarkerClickListener(mOnMarkerClickListener);
		mLocationClient = new LocationClient(getApplicationContext());// 创建客户端
		mLocationClient.registerLocationListener(myListener);// 创建监听
		mBaiduMap.setOnMapLoadedCallback(new OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				isLoadSuc = true;
				// Zoom is limited to levels 3 to 20 once the map has loaded.
				mBaiduMap.setMaxAndMinZoomLevel(20, 3);
			}
		});
		mBaiduMap.setMyLocationEnabled(true);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Address data is requested so the fix carries the province, city, district and address
		// text read in MyLocationListener.
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);// 设置定位参数
		mLocationClient.start();
	}

	/**
	 * Draws the single centre marker at the given point, replacing any previous one; b clears
	 * every overlay first and is_dingwei also recentres and redraws the circle.
	 */
	private void MapAddOverlay(double la, double lo, int resId, boolean b, boolean is_dingwei) {
		try {
			if (b) {
				mBaiduMap.clear();
			}
			if (center_mark != null) {
				center_mark.remove();
			}
			LatLng point = new LatLng(la, lo);
			View view = View.inflate(mContext, R.layout.item_dingwei, null);
			Bitmap center_map = BitmapLinUtils.convertViewToBitmap(view);
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(center_map);
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
			center_mark = (Marker) mBaiduMap.addOverlay(option);

			if (is_dingwei) {
				mapCenterPoint(la, lo, currentZoom);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the map to the point at the given zoom and draws a translucent circle with radius juli
	 * around it, replacing the previous circle so only one is shown; fill alpha 0x33 is about 20 %
	 * opacity.
	 */
	private void mapCenterPoint(double la, double lo, float currentZoom) {

		try {
			LatLng latlng = new LatLng(la, lo);
			MapStatus mapStatus = new MapStatus.Builder().target(latlng).zoom(currentZoom).build();
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

			OverlayOptions polygonOption2 = new CircleOptions().center(latlng)
					.stroke(new Stroke(2, 0x62a2f7)).radius(Integer.parseInt(juli)).fillColor(0x3362a2f7);
			if (mMarkerCircle != null) {
				mMarkerCircle.remove();
			}
			mMarkerCircle = (Circle) mBaiduMap.addOverlay(polygonOption2);
		} catch (Exception e) {
		}
	}

	float latitude2;

	float longitude2;

	/** 实现实位回调监听 */
	public class MyLocationListener implements BDLocationListener {
		/**
		 * Receives location fixes. Every fix updates the current coordinates, but only a fix while
		 * isFirstLocation is set moves the search point, stores the coordinates and region names,
		 * fills the address row and requests teachers.
		 */
		private double la;
		private double lo;

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				la = location.getLatitude();
				lo = location.getLongitude();
				latitude2 = (float) location.getLatitude();
				longitude2 = (float) location.getLongitude();

				currentLatitude = la;
				currentLongitude = lo;

				// The flag is cleared below, so later fixes from the running client do not keep
				// reloading or recentring.
				if (isFirstLocation) {
					MapAddOverlay(la, lo, R.drawable.icon_location4, false, true);
					DangQianJingdu = String.valueOf(lo);
					DangqianWeiDu = String.valueOf(la);
					application.weiDuX = DangqianWeiDu;
					application.jingDuY = DangQianJingdu;

					SharedPreferencesUtils.putString(mContext, "app_weidu", application.weiDuX);
					SharedPreferencesUtils.putString(mContext, "app_jindu", application.jingDuY);

					String sheng = location.getProvince();
					String shi = location.getCity();
					String xian = location.getDistrict();
					SharedPreferencesUtils.putString(mContext, "sheng", sheng);
					SharedPreferencesUtils.putString(mContext, "shi", shi);
					SharedPreferencesUtils.putString(mContext, "xian", xian);

					LogUtils.i("城市："+sheng+shi+xian);

					mapCenterPoint(la, lo, currentZoom);
					isFirstLocation = false;
					text_location.setText(TextUtils.isEmpty(location.getAddrStr()) ? "" : location.getAddrStr());
					// The search point is set just above, so this request uses the fresh fix.
					getDataFotNet();
				}
			}
		}
	}

	/**
	 * Asks a user who is not logged in to log in; the confirm button sets the application's
	 * YouKeTuiChu flag before opening the login screen.
	 */
	private void ShowAlert() {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = View.inflate(mContext, R.layout.alert_youkemoshi, null);
		view.findViewById(R.id.tv_debglu).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				DemoApplication.getInstance().YouKeTuiChu = true;
				Intent intent = new Intent(mContext, LoginOneActivity.class);
				mContext.startActivity(intent);
			}
		});
		view.findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		builder.setView(view);
		// The dialog reference is stored when it is shown, before either button can be tapped.
		alertDialog = builder.show();
	}

	private AlertDialog alertDialog;

	/**
	 * 地址筛选Adapter
	 */
	class LocationActivity extends ListViewAdapter<LocationBean> {
		/**
		 * List adapter for home addresses with a tick driven by each entry's isCheck.
		 */
		public LocationActivity(Context context) {
			super(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are reused through a Holder stored as the view tag.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_paixu_list2, null);
				holder = new Holder();
				holder.text_pxixu = (TextView) convertView.findViewById(R.id.text_pxixu);
				holder.img_duihao = (ImageView) convertView.findViewById(R.id.img_duihao);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			LocationBean locationBean = myList.get(position);
			holder.text_pxixu.setText(myList.get(position).diZhi);
			holder.text_pxixu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtils.i("被选中:" + position);
					// Exactly one address ends up checked, the search point moves to its
					// coordinates and the current-location tick is hidden; no request is sent
					// until confirm.
					for (int i = 0; i < jiaTingDiZhiBean.list.size(); i++) {
						jiaTingDiZhiBean.list.get(i).isCheck = false;
					}
					jiaTingDiZhiBean.list.get(position).isCheck = true;
					DangQianJingdu = jiaTingDiZhiBean.list.get(position).jingDu;
					DangqianWeiDu = jiaTingDiZhiBean.list.get(position).weiDu;
					img_duihao.setVisibility(View.INVISIBLE);
					locationAdapter.notifyDataSetChanged();
				}
			});
			if (locationBean.isCheck) {
				holder.img_duihao.setVisibility(View.VISIBLE);
			} else {
				holder.img_duihao.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}
	}

	/**
	 * Caches a row's views for reuse.
	 */
	class Holder {
		TextView text_pxixu;
		ImageView img_duihao;
	}

	/**
	 * Stops the location client if it is running and forwards destroy to the map view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy(); // 销毁定位
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
			myListener = null;
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	public void onPause() {
		// The map is hidden while paused and shown again in onResume; the map view is given the
		// pause and resume calls.
		mapView.setVisibility(View.GONE);
		if (mapView != null) {
			mapView.onPause();
		}
		// Location stops while paused; onResume starts it again, but a new fix only reloads when
		// isFirstLocation is set.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.setVisibility(View.VISIBLE);
		if (mapView != null) {
			mapView.onResume();
		}
		if (mLocationClient != null) {
			mLocationClient.start();
		}
		super.onResume();
	}

	/**
	 * Handles the bound title bar and map buttons.
	 */
	@Override
	@OnClick({ R.id.ll_click, R.id.iv_kuai_zhao, R.id.iv_dingwei, R.id.iv_yueke, R.id.ll_main_search, R.id.rl_back_base,
			R.id.img_type })
	public void onClick(View view) {
		switch (view.getId()) {
		// Both list buttons open the teacher list with the current filters; only the list type
		// differs, "0" here and "1" below.
		case R.id.ll_click:
			intent = new Intent(mContext, TeacherListActivity.class);
			intent.putExtra("TeacherListtype", "0");
			intent.putExtra("selected_xueduan", selected_xueduan);
			intent.putExtra("selected_nianji", selected_nianji);
			intent.putExtra("selected_kemu", selected_kemu);
			intent.putExtra("jiaoShiLeiXing", paiXuLeiXing);
			intent.putExtra("juli", juli);
			startActivity(intent);

			break;
		case R.id.iv_kuai_zhao:
			intent = new Intent(mContext, TeacherListActivity.class);
			intent.putExtra("TeacherListtype", "1");
			intent.putExtra("selected_xueduan", selected_xueduan);
			intent.putExtra("selected_nianji", selected_nianji);
			intent.putExtra("selected_kemu", selected_kemu);
			intent.putExtra("jiaoShiLeiXing", paiXuLeiXing);
			intent.putExtra("juli", juli);
			startActivity(intent);
			break;
		// Recentres on the last device fix and redraws the circle there, without changing the
		// search point or requesting data.
		case R.id.iv_dingwei:
			MapAddOverlay(currentLatitude, currentLongitude, R.drawable.icon_location4, false, true);
			break;
		// Booking needs a logged-in user; otherwise the login prompt is shown.
		case R.id.iv_yueke:
			if (application.isLan) {
				startActivity(YuYueTeacherActivity.class);
			} else {
				ShowAlert();
			}
			break;
		case R.id.ll_main_search:
			startActivity(SearchMainActivity.class);
			break;
		case R.id.rl_back_base:
			finish();
			break;
		// Toggles the filter popup; before showing it, the last requested radius is restored and
		// ticked.
		case R.id.img_type:
			if (ShaiXuanPW.isShowing()) {
				ShaiXuanPW.dismiss();
			} else {
				if (!TextUtils.isEmpty(pre_juli)) {
					juli = pre_juli;
					if (pre_juli.equals("500")) {
						checkJuliIcon(R.drawable.juli_check, R.drawable.juli_uncheck, R.drawable.juli_uncheck,
								R.drawable.juli_uncheck, R.drawable.juli_uncheck);
					} else if (pre_juli.equals("1000")) {
						checkJuliIcon(R.drawable.juli_uncheck, R.drawable.juli_check, R.drawable.juli_uncheck,
								R.drawable.juli_uncheck, R.drawable.juli_uncheck);

					} else if (pre_juli.equals("2000")) {
						checkJuliIcon(R.drawable.juli_uncheck, R.drawable.juli_uncheck, R.drawable.juli_check,
								R.drawable.juli_uncheck, R.drawable.juli_uncheck);
					} else if (pre_juli.equals("5000")) {
						checkJuliIcon(R.drawable.juli_uncheck, R.drawable.juli_uncheck, R.drawable.juli_uncheck,
								R.drawable.juli_check, R.drawable.juli_uncheck);

					} else if (pre_juli.equals("20000")) {
						checkJuliIcon(R.drawable.juli_uncheck, R.drawable.juli_uncheck, R.drawable.juli_uncheck,
								R.drawable.juli_uncheck, R.drawable.juli_check);
					}
				}

				// Dropped below the title bar, with an animation on the popup body.
				ShaiXuanPW.showAsDropDown(findViewById(R.id.fujin_title_bar));
				ShaiXuanPW.getContentView().findViewById(R.id.rela_futi)
						.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_out));
			}
			break;
		}
	}

	/**
	 * Pages come from TeacherList in the order of the single-teacher markers, so page index equals
	 * marker title.
	 */
	class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return TeacherList.size() == 0 ? 0 : TeacherList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TeacherPager teacherPager = TeacherList.get(position);
			View view = teacherPager.getView();
			// Each page loads its teacher details every time it is instantiated.
			teacherPager.getTeacherDataForNet();
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity is the match.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

}
