/*
 * Stand-in for the Baidu map SDK's map controller, behind MapView (which draws no map). It keeps the
 * overlays and the map status: setting a status calls the status listener (start with the old
 * status, change and finish with the new one); a tap on the view hits the topmost marker whose image
 * covers the tapped point (image centred above its position, Web-Mercator projection at the zoom)
 * and calls the marker listener; the loaded callback runs once the view is attached.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Overlay> overlays = new ArrayList<>();
	private MapStatus status = new MapStatus(null, 12);
	private float maxZoom = 21;
	private float minZoom = 3;
	private boolean myLocationEnabled;
	private boolean loaded;
	private OnMapLoadedCallback loadedCallback;
	private OnMapStatusChangeListener statusListener;
	private OnMapTouchListener touchListener;
	private OnMarkerClickListener markerListener;
	private float downX, downY;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create(this);
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	public void clear() {
		overlays.clear();
	}

	public void setMapStatus(MapStatusUpdate update) {
		MapStatus old = status;
		float zoom = Float.isNaN(update.status.zoom) ? old.zoom : update.status.zoom;
		zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
		status = new MapStatus(update.status.target != null ? update.status.target : old.target, zoom);
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(old);
			statusListener.onMapStatusChange(status);
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoom = max;
		minZoom = min;
	}

	/**
	 * This flag is only stored and is never drawn or read. In the SDK, turning it on shows the
	 * my-location layer on the map.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
		if (loaded) {
			postLoaded();
		}
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	void onViewAttached() {
		if (!loaded) {
			loaded = true;
			postLoaded();
		}
	}

	private void postLoaded() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loadedCallback != null) {
					loadedCallback.onMapLoaded();
				}
			}
		});
	}

	boolean onTouch(MotionEvent event) {
		if (touchListener != null) {
			touchListener.onTouch(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				&& Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
			Marker hit = markerAt(event.getX(), event.getY());
			if (hit != null && markerListener != null) {
				markerListener.onMarkerClick(hit);
			}
		}
		return true;
	}

	private Marker markerAt(float x, float y) {
		if (status.target == null) {
			return null;
		}
		double scale = 256 * Math.pow(2, status.zoom);
		double cx = worldX(status.target.longitude, scale);
		double cy = worldY(status.target.latitude, scale);
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (!(overlays.get(i) instanceof Marker)) {
				continue;
			}
			Marker m = (Marker) overlays.get(i);
			double px = view.getWidth() / 2.0 + worldX(m.position.longitude, scale) - cx;
			double py = view.getHeight() / 2.0 + worldY(m.position.latitude, scale) - cy;
			int w = m.icon.bitmap.getWidth();
			int h = m.icon.bitmap.getHeight();
			if (x >= px - w / 2.0 && x <= px + w / 2.0 && y >= py - h && y <= py) {
				return m;
			}
		}
		return null;
	}

	private static double worldX(double longitude, double scale) {
		return (longitude + 180) / 360 * scale;
	}

	private static double worldY(double latitude, double scale) {
		double s = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
	}
}
