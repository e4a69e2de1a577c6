/*
 * Starts a JDK HttpServer on a free local port before each test and sends NetUtils.doPost requests
 * to it: /echo answers 200 with the method and the decoded form in JSON, /broken answers 500. The
 * callback stores what arrives in fields. waitForAnswer polls those fields while idling the
 * Robolectric main looper, so callbacks posted to it can run. The server is stopped after each
 * test.
 */
package com.talretix.onehourparents.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easemob.chatuidemo.DemoApplication;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** NetUtils.doPost: a JSON answer reaches onOk, a failed request reaches onFail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DemoApplication.class)
public class NetUtilsTest {
	/**
	 * Created anew for each test and stopped in stopServer.
	 */
	private HttpServer server;
	private String base;
	/**
	 * Written by the callback; they stay null until an answer arrives, and waitForAnswer watches
	 * okJson and failError.
	 */
	private String okJson, failJson;
	private Throwable failError;

	@Before
	public void startServer() throws Exception {
		// The host can be set by the property stub.server.host; port 0 lets the system pick a free
		// port, which base reads back once the server runs.
		String host = System.getProperty("stub.server.host", "127.0.0.1");
		server = HttpServer.create(new InetSocketAddress(host, 0), 0);
		// Echoes the posted form field in a JSON answer.
		server.createContext("/echo", ex -> {
			// The body is URL-decoded, so the echoed form reads yongHuId=u7.
			String form = URLDecoder.decode(read(ex.getRequestBody()), "UTF-8");
			String body = "{\"code\":\"1\",\"method\":\"" + ex.getRequestMethod() + "\",\"form\":\"" + form + "\"}";
			answer(ex, 200, body);
		});
		server.createContext("/broken", ex -> {
			// The request body is read before the 500 is sent.
			read(ex.getRequestBody());
			answer(ex, 500, "{\"code\":\"-1\"}");
		});
		server.start();
		base = "http://" + host + ":" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once.
		server.stop(0);
	}

	@Test
	public void aJsonAnswerGoesToOnOk() throws Exception {
		RequestParams params = new RequestParams();
		params.put("yongHuId", "u7");
		NetUtils.doPost(base + "/echo", params, callBack());
		waitForAnswer();
		// The echo proves that doPost used POST and sent the parameter as a form field.
		assertEquals("{\"code\":\"1\",\"method\":\"POST\",\"form\":\"yongHuId=u7\"}", okJson);
		assertNull(failError);
	}

	@Test
	public void aFailedRequestGoesToOnFail() throws Exception {
		// This goes through the overload that takes a context.
		NetUtils.doPost(DemoApplication.getInstance(), base + "/broken", new RequestParams(), callBack());
		waitForAnswer();
		assertNull(okJson);
		assertNotNull(failError);
		// onFail gets both an error and the body of the 500 answer.
		assertEquals("{\"code\":\"-1\"}", failJson);
	}

	private HttpCallBack callBack() {
		return new HttpCallBack() {
			@Override
			public void onOk(String json) {
				okJson = json;
			}

			@Override
			public void onFail(String json, Throwable error) {
				failJson = json;
				failError = error;
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		};
	}

	private void waitForAnswer() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 15000;
		// The loop ends when either field is set or after 15 s; on timeout the test's assertions
		// fail on the null fields.
		while (okJson == null && failError == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			// Idling the main looper runs callbacks queued on it between the 20 ms sleeps.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		// read returns -1 at the end of the stream, so the whole body is gathered whatever its
		// length.
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void answer(com.sun.net.httpserver.HttpExchange ex, int status, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
		// The exact byte length must be sent with the headers before the body; closing the stream
		// in try-with-resources ends the answer.
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
