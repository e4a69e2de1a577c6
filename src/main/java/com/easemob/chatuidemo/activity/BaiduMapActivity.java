package com.easemob.chatuidemo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.talretix.ruanko.R;

/**
 * 位置页面：在百度地图上标出上课地点。
 * <p>
 * Extras "latitude" and "longitude", as a double or a String. The callers also pass "gone" =
 * "gone", which hides a send-location button the chat would use; this app's chat sends no
 * locations, so there is none.
 */
public class BaiduMapActivity extends BaseActivity {

	private MapView mv_baidumap;

	@Override
	protected void setStatusBar() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_easemob_baidumap);
		showView("位置信息", View.VISIBLE, View.GONE, View.GONE);
		mv_baidumap = (MapView) findViewById(R.id.mv_baidumap);

		double latitude = coordinate("latitude");
		double longitude = coordinate("longitude");
		if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
			showToast("没有位置信息");
			return;
		}
		LatLng point = new LatLng(latitude, longitude);
		BaiduMap baiduMap = mv_baidumap.getMap();
		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location4);
		baiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(icon)));
		MapStatus mapStatus = new MapStatus.Builder().target(point).zoom(17).build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
	}

	/** The extra as a number; NaN when it is missing or not a number. */
	private double coordinate(String key) {
		Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof String) {
			try {
				return Double.parseDouble(((String) value).trim());
			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}
		return Double.NaN;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mv_baidumap.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mv_baidumap.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mv_baidumap.onDestroy();
	}
}
