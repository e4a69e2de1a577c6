/*
 * Stand-in for the Baidu map SDK's map view, in place of the map renderer: a plain view that draws no
 * map; its BaiduMap keeps overlays and status and handles taps on markers.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);
	private boolean zoomControls = true;
	private boolean scaleControl = true;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControls = show;
	}

	public void showScaleControl(boolean show) {
		scaleControl = show;
	}

	/** Nothing is rendered, so there is nothing to resume or pause. */
	public void onResume() {
	}

	public void onPause() {
	}

	/** The map lets go of its overlays. */
	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		map.onViewAttached();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return map.onTouch(event);
	}
}
