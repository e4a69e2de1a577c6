package com.talretix.onehourparents.utils;

import android.os.Environment;

/**
 * Where downloaded resources (lesson plans, papers, attachments) are saved and unpacked.
 */
public class Constant {
	public static final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/onehourparents/download";
}
