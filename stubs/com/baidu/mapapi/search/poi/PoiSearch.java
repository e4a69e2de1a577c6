/*
 * Stand-in for the Baidu place-search service: searches the small place list in Places (beside this
 * file). A place matches when its city names the searched city ("深圳" finds "深圳市") and its name
 * or address contains the keyword; results come 10 a page, page numbers from 0, delivered to the
 * listener on the main thread. After destroy() nothing is delivered.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	private static final int PAGE_CAPACITY = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		if (destroyed || option.city == null || option.keyword == null || option.pageNum < 0) {
			return false;
		}
		List<PoiInfo> matches = new ArrayList<>();
		String keyword = option.keyword.trim().toLowerCase();
		for (Places.Place p : Places.ALL) {
			if (sameCity(p.city, option.city.trim())
					&& (p.name.toLowerCase().contains(keyword) || p.address.toLowerCase().contains(keyword))) {
				matches.add(p.toPoiInfo());
			}
		}
		int from = Math.min(option.pageNum * PAGE_CAPACITY, matches.size());
		int to = Math.min(from + PAGE_CAPACITY, matches.size());
		final PoiResult result = new PoiResult(new ArrayList<>(matches.subList(from, to)));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}

	/** "深圳" and "深圳市" name the same city. */
	private static boolean sameCity(String placeCity, String city) {
		return !city.isEmpty() && (placeCity.equals(city) || placeCity.startsWith(city) || city.startsWith(placeCity));
	}
}
