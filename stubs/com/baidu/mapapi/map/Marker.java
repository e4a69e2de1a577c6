/* Stand-in for the Baidu map SDK: a marker on the map, with its position, image and title. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	final LatLng position;
	BitmapDescriptor icon;
	private String title;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
		super(map);
		this.position = position;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}
}
