/*
 * Stand-in for the app's own servers, which cannot be reached here: the 一小时 gateway
 * (gateway.eduapp.example/onehour_gateway/), the 备课 market (api.market.eduapp.example:8080/marketGateway/),
 * the 嘉校云/微店 server (v.eduapp.example/app/) and the knowledge-resource server
 * (open.eduapp.example/knowresource/). A small working replacement on the JDK's HttpServer: an
 * in-memory Store seeded from stubs/server/seed.json, one handler per endpoint, grouped by area in
 * *Api classes. stubs/hosts maps the host names to 127.0.0.1 (-Djdk.net.hosts.file).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

	/** Path bases of the app's servers, as CommLinUtils names them. */
	public static final String GATEWAY = "/onehour_gateway/";
	public static final String MARKET = "/marketGateway/";
	public static final String APP = "/app/";
	public static final String KNOW = "/knowresource/";

	/** One endpoint: reads the request, answers through it. Runs holding the store's lock. */
	public interface Handler {
		void handle(Request q) throws Exception;
	}

	/** Where the *Api classes register their handlers, by path (bases above + endpoint name). */
	public static final class Routes {
		private final Map<String, Handler> map = new HashMap<String, Handler>();

		public void on(String path, Handler h) {
			map.put(normalize(path), h);
		}
	}

	private static final Routes routes = new Routes();
	private static final List<HttpServer> servers = new ArrayList<HttpServer>();
	private static volatile Store store;

	/** JVM-wide key (System properties are shared by every class loader): stops the listening copy. */
	private static final String LISTENING = "stub.server.listening";
	private static final Runnable STOP = StubServer::stop;

	private StubServer() {
	}

	/**
	 * Starts the server once per JVM; later calls do nothing. A copy of these classes in another
	 * class loader (a Robolectric sandbox beside plain tests) takes the ports over, with its own store.
	 */
	public static void start() {
		Properties jvm = System.getProperties();
		synchronized (jvm) {
			Object listening = jvm.get(LISTENING);
			if (listening == STOP) {
				return;
			}
			if (listening instanceof Runnable) {
				((Runnable) listening).run();
			}
			if (store == null) {
				store = Store.load(seedFile());
				AccountApi.routes(routes);
				MeApi.routes(routes);
				WalletApi.routes(routes);
				TeacherApi.routes(routes);
				HomeApi.routes(routes);
				CourseApi.routes(routes);
				LessonApi.routes(routes);
				StudyApi.routes(routes);
				FriendApi.routes(routes);
			}
			String host = System.getProperty("stub.server.host", "127.0.0.1");
			ExecutorService pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			});
			for (int port : new int[]{80, 8080}) {
				try {
					HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 50);
					http.createContext("/", StubServer::dispatch);
					http.setExecutor(pool);
					http.start();
					servers.add(http);
				} catch (IOException e) {
					stop();
					throw new IllegalStateException("stub server: cannot listen on " + host + ":" + port, e);
				}
			}
			jvm.put(LISTENING, STOP);
			System.out.println("[stub server] listening on " + host + ":80 and :8080");
		}
	}

	private static void stop() {
		for (HttpServer http : servers) {
			http.stop(0);
		}
		servers.clear();
	}

	/** Puts the store back to its seed (tests call it so that each starts from the same data). */
	public static void reset() {
		Store fresh = Store.load(seedFile());
		synchronized (System.getProperties()) {
			store = fresh;
		}
	}

	/** The store of the running server (null before start()). */
	public static Store store() {
		return store;
	}

	/** stubs/server/seed.json under the working directory, else the file property stub.server.seed names. */
	static File seedFile() {
		File f = new File("stubs/server/seed.json");
		if (!f.isFile() && System.getProperty("stub.server.seed") != null) {
			f = new File(System.getProperty("stub.server.seed"));
		}
		if (!f.isFile()) {
			throw new IllegalStateException("stub server: no seed at " + f.getAbsolutePath()
					+ " (run from the project root or set -Dstub.server.seed)");
		}
		return f;
	}

	/** Collapses the "//" some URL constants produce and drops a trailing "/". */
	static String normalize(String path) {
		String p = path.replaceAll("/{2,}", "/");
		return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
	}

	private static void dispatch(HttpExchange ex) throws IOException {
		try {
			String path = normalize(ex.getRequestURI().getRawPath());
			Request q = new Request(ex, readAll(ex.getRequestBody()), store);
			Handler h = routes.map.get(path);
			if (h == null) {
				System.out.println("[stub server] no handler for " + ex.getRequestMethod() + " " + path);
				q.status(404).json(Request.obj("code", "-404", "message", "no such endpoint: " + path));
			} else {
				synchronized (store) {
					try {
						h.handle(q);
					} catch (Exception e) {
						e.printStackTrace();
						q.status(500).json(Request.obj("code", "-500", "message", String.valueOf(e)));
					}
				}
			}
			q.send();
		} finally {
			ex.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Runs the server on its own (from the project root): java -cp ... server.StubServer; its listener thread keeps the JVM up. */
	public static void main(String[] args) {
		start();
	}
}
