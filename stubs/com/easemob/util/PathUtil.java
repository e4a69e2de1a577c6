/*
 * Stand-in for the easemob 2.x chat SDK's util (not served by any registry): PathUtil, the folders
 * where voice clips are written. initDirs makes <app files dir>/<dir>/<subDir>/voice.
 */
package com.easemob.util;

import android.content.Context;

import java.io.File;

public class PathUtil {

	private static final PathUtil instance = new PathUtil();

	private File voicePath;

	public static PathUtil getInstance() {
		return instance;
	}

	public void initDirs(String dir, String subDir, Context context) {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File voice = new File(new File(new File(base, dir), subDir), "voice");
		if (voice.isDirectory() || voice.mkdirs()) {
			voicePath = voice;
		}
	}

	/** The voice folder, or null before initDirs. */
	public File getVoicePath() {
		return voicePath;
	}
}
