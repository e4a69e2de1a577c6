// Stand-in for xUtils 2 (com.lidroid.xutils) HttpRequest: here only the request method HttpUtils.send takes (POST, all DemoApplication.doPost needs).
package com.lidroid.xutils.http.client;

public final class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		POST
	}
}
