/*
 * Stand-in for the Baidu document reader view (BDocReader), in place of the document renderer: a
 * plain view that draws nothing. downloadDoc makes the parameters' fileDir and reports the download
 * done; loadDoc reports the load done and the start page. Parameters without host or docId fail.
 * Reports come on the main thread.
 */
package com.baidu.bdocreader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import org.json.JSONObject;

import java.io.File;

public class BDocView extends View {

	public interface OnDocLoadStateListener {
		void onDocLoadComplete();

		void onDocLoadFailed();

		void onDocDownloadComplete();

		void onDocDownloadFailed();

		void onCurrentPageChanged(int page);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnDocLoadStateListener listener;

	public BDocView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDocLoadStateListener(OnDocLoadStateListener listener) {
		this.listener = listener;
	}

	public void downloadDoc(JSONObject params) {
		String dir = params.optString("fileDir", "");
		final boolean ok = valid(params) && !dir.isEmpty() && (new File(dir).isDirectory() || new File(dir).mkdirs());
		report(new Runnable() {
			@Override
			public void run() {
				if (ok) {
					listener.onDocDownloadComplete();
				} else {
					listener.onDocDownloadFailed();
				}
			}
		});
	}

	public void loadDoc(JSONObject params) {
		final boolean ok = valid(params);
		final int startPage = Math.max(1, params.optInt("startPage", 1));
		report(new Runnable() {
			@Override
			public void run() {
				if (ok) {
					listener.onDocLoadComplete();
					listener.onCurrentPageChanged(startPage);
				} else {
					listener.onDocLoadFailed();
				}
			}
		});
	}

	private static boolean valid(JSONObject params) {
		return given(params.optString("host")) && given(params.optString("docId"));
	}

	/** A value formatted from null reads "null". */
	private static boolean given(String value) {
		return !TextUtils.isEmpty(value) && !"null".equals(value);
	}

	private void report(final Runnable r) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					r.run();
				}
			}
		});
	}
}
