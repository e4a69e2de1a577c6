/*
 * Stand-in for the Baidu location SDK client, in place of the phone's location device. The place it
 * reports is read from system properties each time start() is called:
 *   baidu.location.lat, baidu.location.lng          latitude / longitude (decimal degrees; both needed)
 *   baidu.location.province, baidu.location.city,
 *   baidu.location.district, baidu.location.addr    the address, reported only when the options ask
 *                                                    for it (setIsNeedAddress(true) or setAddrType("all"))
 * After start() the registered listeners get one fix on the main thread; stop() drops a fix not yet
 * delivered. Without lat/lng nothing is reported. Coordinates are reported as given, whatever the
 * coordinate type asked for.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		started = true;
		final BDLocation fix = readPlace(option.isNeedAddress());
		if (fix == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener l : new ArrayList<>(listeners)) {
					l.onReceiveLocation(fix);
				}
			}
		});
	}

	public void stop() {
		started = false;
		handler.removeCallbacksAndMessages(null);
	}

	public boolean isStarted() {
		return started;
	}

	private static BDLocation readPlace(boolean withAddress) {
		try {
			double lat = Double.parseDouble(System.getProperty("baidu.location.lat", "").trim());
			double lng = Double.parseDouble(System.getProperty("baidu.location.lng", "").trim());
			if (!withAddress) {
				return new BDLocation(lat, lng, null, null, null, null);
			}
			return new BDLocation(lat, lng, System.getProperty("baidu.location.province"),
					System.getProperty("baidu.location.city"), System.getProperty("baidu.location.district"),
					System.getProperty("baidu.location.addr"));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
