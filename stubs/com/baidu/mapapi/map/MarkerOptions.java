/* Stand-in for the Baidu map SDK: a marker to add. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	private LatLng position;
	private BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	@Override
	Overlay create(BaiduMap map) {
		if (position == null || icon == null) {
			throw new IllegalArgumentException("a marker needs a position and an icon");
		}
		return new Marker(map, position, icon);
	}
}
