/* Stand-in for the Baidu map SDK: a circle on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Circle extends Overlay {
	final LatLng center;
	final int radius;
	final int fillColor;
	final Stroke stroke;

	Circle(BaiduMap map, LatLng center, int radius, int fillColor, Stroke stroke) {
		super(map);
		this.center = center;
		this.radius = radius;
		this.fillColor = fillColor;
		this.stroke = stroke;
	}
}
