package com.talretix.onehourparents.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 用系统里别的应用打开下载的资源文件。
 */
public class IntentHelper {

	private static final String[] AUDIO = {"mp3", "wav", "amr", "aac", "m4a", "ogg", "wma", "flac", "mid", "midi", "ape"};

	/** 扩展名（可带点）是否为音频 */
	public static boolean isAudio(String extension) {
		String ext = normalize(extension);
		for (String audio : AUDIO) {
			if (audio.equals(ext)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否有应用能以 action 打开该扩展名的文件。zip/rar 由本应用解压后用浏览器打开 index.html，所以查的是 html。
	 */
	public static boolean isIntentAvailable(Context context, String action, String extension) {
		String ext = normalize(extension);
		if ("zip".equals(ext) || "rar".equals(ext)) {
			ext = "html";
		}
		Intent intent = new Intent(action);
		// Only the file scheme and the MIME type matter for matching, so a made-up relative name
		// is enough and nothing is read.
		intent.setDataAndType(Uri.fromFile(new File("file." + ext)), getMimeType(ext));
		PackageManager packageManager = context.getPackageManager();
		// MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
		// ones startActivity can launch.
		return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	}

	/** 按扩展名找应用打开文件；文件不在或没有应用可开时返回 false */
	public static boolean openFile(Context context, File file) {
		if (file == null || !file.isFile()) {
			return false;
		}
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot + 1);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed when context is not an Activity, because starting an activity from another kind
		// of context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), getMimeType(normalize(ext)));
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		} catch (RuntimeException e) {
			// 如 7.0 起的 FileUriExposedException
			return false;
		}
	}

	private static String getMimeType(String ext) {
		String type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		return type == null ? "*/*" : type;
	}

	private static String normalize(String extension) {
		if (extension == null) {
			return "";
		}
		String ext = extension.trim().toLowerCase(Locale.US);
		// Only one leading dot is removed, so " .PDF " becomes "pdf".
		return ext.startsWith(".") ? ext.substring(1) : ext;
	}
}
