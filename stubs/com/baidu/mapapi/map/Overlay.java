/* Stand-in for the Baidu map SDK: something shown on the map. */
package com.baidu.mapapi.map;

public abstract class Overlay {
	final BaiduMap map;

	Overlay(BaiduMap map) {
		this.map = map;
	}

	public void remove() {
		map.removeOverlay(this);
	}
}
