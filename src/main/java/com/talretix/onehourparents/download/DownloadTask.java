/*
 * Streams an HTTP response into a file on whichever thread runs it and reports progress and the
 * outcome through the listener on the main looper. run calls download, which maps each failure to
 * a result code, then marks the task finished under the lock and posts one final callback. cancel
 * and the copy loop share the cancelled flag through synchronized methods, so a cancel takes
 * effect at the next chunk read from the stream.
 */
package com.talretix.onehourparents.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads url into filePath when run (callers run it on a worker thread). The listener is told on
 * the main thread: onPercentUpdate as the percentage grows, then onDone(false, type) with type 1
 * done, 2 bad link, 3 failed, 4 not enough storage; or onCancel after cancel().
 */
public class DownloadTask implements Runnable {
	private static final int RESULT_OK = 1;
	private static final int RESULT_BAD_URL = 2;
	private static final int RESULT_FAILED = 3;
	private static final int RESULT_NO_SPACE = 4;

	private final DownLoadListener listener;
	private final String url;
	private final String filePath;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Both flags are read and written only while holding this object's lock.
	 */
	private boolean cancelled;
	private boolean finished;

	public DownloadTask(DownLoadListener listener, String url, String filePath) {
		this.listener = listener;
		this.url = url;
		this.filePath = filePath;
	}

	/** Stops a running download (onCancel follows); no effect once it has ended. */
	public synchronized void cancel() {
		if (!finished) {
			cancelled = true;
		}
	}

	private synchronized boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void run() {
		int result = download();
		synchronized (this) {
			finished = true;
		}
		// download returns 0 only when the cancelled flag was seen.
		if (result == 0) {
			post(new Runnable() {
				@Override
				public void run() {
					listener.onCancel();
				}
			});
		} else {
			final int type = result;
			post(new Runnable() {
				@Override
				public void run() {
					listener.onDone(false, type);
				}
			});
		}
	}

	/** The result type, or 0 when cancelled. */
	private int download() {
		// A RuntimeException here covers links that fail to parse as well as non-HTTP schemes
		// whose connection cannot be cast to HttpURLConnection; both report a bad link.
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
		} catch (MalformedURLException e) {
			return RESULT_BAD_URL;
		} catch (IOException e) {
			return RESULT_FAILED;
		} catch (RuntimeException e) {
			return RESULT_BAD_URL;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			// 404 and 410 count as a bad link; any other code outside 2xx, e.g. 500, counts as
			// failed.
			if (code == HttpURLConnection.HTTP_NOT_FOUND || code == HttpURLConnection.HTTP_GONE) {
				return RESULT_BAD_URL;
			}
			if (code < 200 || code >= 300) {
				return RESULT_FAILED;
			}
			// -1 when the server sends no length, which skips both the space check and every
			// percent update.
			long total = conn.getContentLength();
			File file = new File(filePath);
			File dir = file.getParentFile();
			if (dir != null && !dir.exists() && !dir.mkdirs()) {
				return RESULT_FAILED;
			}
			if (total > 0 && dir != null && dir.getUsableSpace() < total) {
				return RESULT_NO_SPACE;
			}
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			long done = 0;
			int lastPercent = -1;
			int n;
			// The cancel check comes after each read and before the write, so a cancelled task
			// writes nothing more.
			while ((n = in.read(buf)) != -1) {
				if (isCancelled()) {
					return 0;
				}
				out.write(buf, 0, n);
				done += n;
				if (total > 0) {
					// Multiplying the long first avoids truncation, e.g. 8192 of 2,000,000 bytes
					// gives 0; posting only on change caps updates at 101 per download.
					final int percent = (int) (done * 100 / total);
					if (percent != lastPercent) {
						lastPercent = percent;
						post(new Runnable() {
							@Override
							public void run() {
								listener.onPercentUpdate(percent);
							}
						});
					}
				}
			}
			out.flush();
			// A cancel arriving after the last read still turns the result into 0.
			return isCancelled() ? 0 : RESULT_OK;
		} catch (IOException e) {
			// String.valueOf turns a null message into "null", so the checks below never throw; a
			// full disk by either wording maps to type 4.
			String msg = String.valueOf(e.getMessage());
			return msg.contains("ENOSPC") || msg.contains("No space") ? RESULT_NO_SPACE : RESULT_FAILED;
		} finally {
			// Runs on every return path above, including the early ones, so the stream, file and
			// connection are always released.
			close(in);
			close(out);
			conn.disconnect();
		}
	}

	private void post(Runnable r) {
		mainHandler.post(r);
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
