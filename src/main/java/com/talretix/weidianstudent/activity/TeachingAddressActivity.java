/*
 * Shows a teaching address as text and, when both coordinates can be read, marks them on a Baidu
 * MapView centred at zoom 17. coordinate accepts each extra as any Number or as numeric text and
 * yields NaN otherwise. The MapView is told of resume, pause and destroy along with the activity.
 */
package com.talretix.weidianstudent.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.talretix.ruanko.R;

/**
 * 教学地址：地址文字，并在地图上标出 extra "latitude" / "longitude"（double 或文字）。
 */
public class TeachingAddressActivity extends UIFragmentActivity {

	private MapView teaching_address_map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wd_teaching_address);
		setTitle("教学地址");
		TextView teaching_address_text = (TextView) findViewById(R.id.teaching_address_text);
		teaching_address_map = (MapView) findViewById(R.id.teaching_address_map);

		String address = getIntent().getStringExtra("address");
		// A missing or empty address shows 暂无地址.
		teaching_address_text.setText(TextUtils.isEmpty(address) ? "暂无地址" : address);

		double latitude = coordinate("latitude");
		double longitude = coordinate("longitude");
		// If either coordinate is unreadable only a toast is shown; the map stays unmarked but
		// still follows the activity lifecycle.
		if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
			showToast("没有位置信息");
			return;
		}
		LatLng point = new LatLng(latitude, longitude);
		BaiduMap baiduMap = teaching_address_map.getMap();
		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location4);
		baiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(icon)));
		// Centres the map on the marker at zoom level 17.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(17).build()));
	}

	/** The extra as a number; NaN when it is missing or not a number. */
	private double coordinate(String key) {
		// getExtras is null when the intent carries no extras at all, which then counts as
		// missing.
		Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
		if (value instanceof Number) {
			// Any boxed number is accepted: an int extra 30 becomes 30.0.
			return ((Number) value).doubleValue();
		}
		if (value instanceof String) {
			try {
				// Surrounding spaces are trimmed, so " 31.23 " gives 31.23; text such as "abc"
				// falls to the catch and gives NaN.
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
		teaching_address_map.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		teaching_address_map.onPause();
	}

	@Override
	protected void onDestroy() {
		// The map is destroyed before super.onDestroy, in the same order as the other lifecycle
		// calls it mirrors.
		teaching_address_map.onDestroy();
		super.onDestroy();
	}
}
