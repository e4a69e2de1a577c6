package com.talretix.onehourparents.xutls;

import com.google.gson.Gson;

/**
 * JSON answers to beans.
 */
public class GsonUtils {
	private static final Gson GSON = new Gson();

	/**
	 * Null for a null or empty text; a text that is not JSON of that shape throws
	 * JsonSyntaxException.
	 */
	public static <T> T json2Bean(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}
}
