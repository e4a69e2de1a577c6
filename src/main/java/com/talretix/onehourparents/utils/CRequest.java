package com.talretix.onehourparents.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query of a scanned URL.
 */
public class CRequest {

	/**
	 * Parameters after the first '?' (the whole text when there is none), split at '&' and '='.
	 * Names are lower-cased ("userId" is read as "userid"); values stay as they are. A name without
	 * '=' maps to "".
	 */
	public static Map<String, String> URLRequest(String url) {
		Map<String, String> map = new HashMap<String, String>();
		if (url == null) {
			return map;
		}
		String query = url.trim();
		int q = query.indexOf('?');
		if (q >= 0) {
			query = query.substring(q + 1);
		}
		int hash = query.indexOf('#');
		if (hash >= 0) {
			query = query.substring(0, hash);
		}
		for (String pair : query.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = (eq < 0 ? pair : pair.substring(0, eq)).toLowerCase();
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			if (name.length() > 0) {
				map.put(name, value);
			}
		}
		return map;
	}
}
