// Stand-in for xUtils 2 (com.lidroid.xutils) RequestParams: the form parameters of a request.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	/** Adds a form field sent in the request body; a null value is sent as an empty one. */
	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value == null ? "" : value));
	}

	/** The body fields in the order they were added (read by HttpUtils). */
	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	/** The fields as a URL-encoded query string, name=value&amp;... */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair p : bodyParams) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(p.getName())).append('=').append(encode(p.getValue()));
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
