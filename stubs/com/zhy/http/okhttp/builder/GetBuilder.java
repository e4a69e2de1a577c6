// Stand-in for zhy okhttputils (com.zhy.http.okhttp) GetBuilder: a GET request's URL and query parameters.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder {

	private String url;
	private Object tag;
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public GetBuilder url(String url) {
		this.url = url;
		return this;
	}

	public GetBuilder tag(Object tag) {
		this.tag = tag;
		return this;
	}

	/** Adds a query parameter; a second value for the same name replaces the first. */
	public GetBuilder addParams(String key, String val) {
		params.put(key, val);
		return this;
	}

	public RequestCall build() {
		return new RequestCall(url, new LinkedHashMap<String, String>(params), tag);
	}
}
