/*
 * Lets the user pick a place on a Baidu map and returns its coordinates and address. The place can
 * be the one currently shown or a result of a keyword search in a city. On start, the screen
 * either shows the place passed in by the caller or takes a one-shot location fix, and xianShi
 * marks that point and stores it as the current place. Search results fill the list. Tapping a
 * result or the current-place text calls fanHui, which sets RESULT_OK and finishes. The MapView,
 * location client and POI search are released in the lifecycle callbacks.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;

import java.util.ArrayList;

/**
 * 在地图上选地点（孩子的学校、家长的常用地址）：当前位置或按关键字在城市里搜索的地点。
 * Extras（可选）：child_xuexiao=true 时 latitude、longitude（double）、address 为已选的学校。
 * 选中后 RESULT_OK 带回 latitude、longitude（double）和 address。
 */
public class BaiduMapSelectActivity extends BaseActivity implements View.OnClickListener {

	private MapView mv_map_select;
	private TextView tv_map_dangqian;
	private EditText et_map_sousuo;
	private CommonLvAdapter<PoiInfo> adapter;
	private LocationClient mLocationClient;
	private PoiSearch mPoiSearch;

	/** 当前可直接选的地点 */
	private LatLng dangQianDian;
	/**
	 * Paired with dangQianDian; tapping the current-place text returns only when both are set.
	 */
	private String dangQianDiZhi;
	/**
	 * City used for keyword search. It starts from DemoApplication.lastCity and is replaced by the
	 * located city when the fix carries one.
	 */
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidu_map_select);
		showView("选择地点", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		mv_map_select = (MapView) findViewById(R.id.mv_map_select);
		tv_map_dangqian = (TextView) findViewById(R.id.tv_map_dangqian);
		et_map_sousuo = (EditText) findViewById(R.id.et_map_sousuo);
		tv_map_dangqian.setOnClickListener(this);
		findViewById(R.id.tv_map_sousuo).setOnClickListener(this);

		ListView lv_map_poi = (ListView) findViewById(R.id.lv_map_poi);
		adapter = new CommonLvAdapter<PoiInfo>(mContext, new ArrayList<PoiInfo>(), R.layout.item_baidu_map_poi) {
			@Override
			public void convert(CommonLvViewHolder holder, PoiInfo bean, int position) {
				holder.setText(R.id.tv_poi_name, bean.name);
				holder.setText(R.id.tv_poi_address, bean.address);
			}
		};
		lv_map_poi.setAdapter(adapter);
		lv_map_poi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PoiInfo poi = adapter.getItem(position);
				// Results without coordinates are ignored, since fanHui needs a LatLng.
				if (poi.location != null) {
					fanHui(poi.location, poi.name);
				}
			}
		});

		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				dismissProgressDialog();
				// A null or empty result clears the list rather than keeping the previous search.
				if (result == null || result.getAllPoi() == null || result.getAllPoi().isEmpty()) {
					adapter.setDatas(new ArrayList<PoiInfo>());
					showToast("没有找到相关地点");
				} else {
					adapter.setDatas(result.getAllPoi());
				}
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
			}

			@Override
			public void onGetPoiIndoorResult(PoiIndoorResult result) {
			}
		});

		city = DemoApplication.lastCity;
		Intent intent = getIntent();
		if (intent.getBooleanExtra("child_xuexiao", false)) {
			// Missing coordinate extras default to 0, which places the marker at latitude 0,
			// longitude 0.
			xianShi(new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0)),
					intent.getStringExtra("address"));
		} else {
			tv_map_dangqian.setText("正在定位…");
			dingWei();
		}
	}

	private void dingWei() {
		// Created only on this branch, which is why onDestroy checks it for null.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				// Stopped after the first non-null fix, so the location is taken once.
				mLocationClient.stop();
				int type = location.getLocType();
				// Only these fix types count as success. Any other type leaves dangQianDian unset,
				// so tapping the current-place text does nothing.
				if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
						&& type != BDLocation.TypeOffLineLocation && type != BDLocation.TypeCacheLocation
						&& type != BDLocation.TypeOffLineLocationNetworkFail) {
					tv_map_dangqian.setText("定位失败");
					return;
				}
				if (!TextUtils.isEmpty(location.getCity())) {
					city = location.getCity();
				}
				// Without an address string, the point is still usable and is labelled with a
				// fixed text.
				String diZhi = TextUtils.isEmpty(location.getAddrStr()) ? "当前位置" : location.getAddrStr();
				xianShi(new LatLng(location.getLatitude(), location.getLongitude()), diZhi);
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("gcj02");
		// Address lookup is switched on so the fix can carry the city and address string read in
		// the listener.
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/** 在地图上标出这个点，并作为可直接选的"当前"地点。 */
	private void xianShi(LatLng dian, String diZhi) {
		dangQianDian = dian;
		dangQianDiZhi = diZhi;
		tv_map_dangqian.setText(diZhi);
		BaiduMap baiduMap = mv_map_select.getMap();
		// Clearing first keeps a single marker on the map.
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(dian)
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location4))));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(dian).zoom(17).build()));
	}

	private void fanHui(LatLng dian, String diZhi) {
		Intent data = new Intent();
		// Latitude and longitude are put as doubles, so callers read them with getDoubleExtra.
		data.putExtra("latitude", dian.latitude);
		data.putExtra("longitude", dian.longitude);
		data.putExtra("address", diZhi);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_map_dangqian:
			if (dangQianDian != null && !TextUtils.isEmpty(dangQianDiZhi)) {
				fanHui(dangQianDian, dangQianDiZhi);
			}
			break;
		case R.id.tv_map_sousuo:
			String keyword = et_map_sousuo.getText().toString().trim();
			if (TextUtils.isEmpty(keyword)) {
				showToast("请输入地点名称");
			} else if (TextUtils.isEmpty(city)) {
				showToast("定位失败，请先选择城市");
			} else {
				hideSoftInput(v);
				showProgressDialog();
				// Only the first page of results is requested.
				mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(0));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView must receive the activity's resume, pause and destroy calls, as done here
		// and below.
		mv_map_select.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mv_map_select.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client exists only when locating was started, hence the null check.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		mPoiSearch.destroy();
		mv_map_select.onDestroy();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
