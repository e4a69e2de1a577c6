/*
 * Part of the stand-in for the app's servers (see StubServer): one HTTP request with its form
 * parameters (query string, urlencoded or multipart body), cookies and session, and the answer
 * the handler writes (JSON through Gson, or bytes).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

	public static final String SESSION_COOKIE = "JSESSIONID";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpExchange ex;
	private final Store store;
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	private final Map<String, List<byte[]>> allFiles = new LinkedHashMap<String, List<byte[]>>();
	private final Map<String, String> cookies = new LinkedHashMap<String, String>();
	private int status = 200;
	private String contentType = "application/json;charset=UTF-8";
	private byte[] body = new byte[0];

	Request(HttpExchange ex, byte[] raw, Store store) {
		this.ex = ex;
		this.store = store;
		parseForm(ex.getRequestURI().getRawQuery());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			parseMultipart(raw, type);
		} else if (raw.length > 0) {
			parseForm(new String(raw, StandardCharsets.UTF_8));
		}
		List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
		if (cookieHeaders != null) {
			for (String header : cookieHeaders) {
				for (String pair : header.split(";")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
					}
				}
			}
		}
	}

	public Store store() {
		return store;
	}

	/** A form or query parameter, "" when absent. */
	public String param(String name) {
		String v = params.get(name);
		return v == null ? "" : v;
	}

	public int intParam(String name, int def) {
		try {
			return Integer.parseInt(param(name).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The bytes of an uploaded multipart file part, or null. */
	public byte[] file(String name) {
		return files.get(name);
	}

	/** Every uploaded part of that name, in order (a form may repeat a name). */
	public List<byte[]> files(String name) {
		List<byte[]> all = allFiles.get(name);
		return all == null ? new ArrayList<byte[]>() : all;
	}

	public String cookie(String name) {
		return cookies.get(name);
	}

	/** The session of the JSESSIONID cookie; a new one (and its Set-Cookie) when there is none. */
	public Store.Row session() {
		Store.Row s = store.session(cookie(SESSION_COOKIE));
		if (s == null) {
			String id = store.newSession();
			cookies.put(SESSION_COOKIE, id);
			ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + id + "; Path=/");
			s = store.session(id);
		}
		return s;
	}

	public Request status(int code) {
		status = code;
		return this;
	}

	public void json(Object answer) {
		bytes("application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	public void bytes(String type, byte[] data) {
		contentType = type;
		body = data;
	}

	/** A JSON object from key, value pairs, in order. */
	public static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			m.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
		}
		return m;
	}

	/** Page pageNo (from 1) of size items; an empty list past the end. */
	public static <T> List<T> page(List<T> all, int pageNo, int size) {
		int from = Math.max(0, (pageNo - 1) * size);
		return from >= all.size() ? new ArrayList<T>()
				: new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	void send() throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private void parseForm(String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			if (!k.isEmpty()) {
				params.put(decode(k), decode(v));
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return s;
		}
	}

	/** Splits a multipart/form-data body: text parts become parameters, file parts files. */
	private void parseMultipart(byte[] raw, String type) {
		int b = type.indexOf("boundary=");
		if (b < 0) {
			return;
		}
		String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(raw, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
				break; // closing delimiter
			}
			int next = indexOf(raw, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
				int end = next - 2; // the CRLF before the delimiter
				byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
				System.arraycopy(raw, headEnd + 4, content, 0, content.length);
				String name = headerValue(head, "name");
				String fileName = headerValue(head, "filename");
				if (name != null && fileName != null) {
					files.put(name, content);
					allFiles.computeIfAbsent(name, k -> new ArrayList<byte[]>()).add(content);
					params.put(name, fileName);
				} else if (name != null) {
					params.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String headerValue(String head, String key) {
		Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
