/*
 * Unpacks a zip archive into a destination directory entry by entry, rejecting any entry whose
 * resolved path falls outside it. It then opens the shallowest index.html found through
 * IntentHelper.openFile. The constructor only stores paths; exec does all the work. exec throws
 * IOException at the first bad entry, leaving files already written in place.
 */
package com.talretix.onehourparents.utils;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压下载好的 H5 压缩包（zip）到目标目录，再打开其中的 index.html。
 */
public class ExtractFile {

	private final Context context;
	private final String zipPath;
	private final String destDir;

	public ExtractFile(Context context, String zipPath, String destDir) {
		this.context = context;
		this.zipPath = zipPath;
		this.destDir = destDir;
	}

	/** 解压；包里的路径不许跳出目标目录 */
	public void exec() throws IOException {
		File dest = new File(destDir);
		if (!dest.exists() && !dest.mkdirs()) {
			throw new IOException("cannot create " + destDir);
		}
		// The trailing separator stops a sibling such as "dest2" from passing the prefix check for
		// "dest". An entry like "../x" resolves outside and is rejected.
		String destCanonical = dest.getCanonicalPath() + File.separator;
		File index = null;
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
		try {
			ZipEntry entry;
			byte[] buffer = new byte[8192];
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(dest, entry.getName());
				if (!out.getCanonicalPath().startsWith(destCanonical)) {
					throw new IOException("zip entry outside target: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				File parent = out.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				// copy closes only the file stream, not zis, so the loop can go on to the next
				// entry.
				copy(zis, new FileOutputStream(out), buffer);
				// The shallowest match wins. With "index.html" and "sub/index.html" both present,
				// the top-level one has fewer path segments and is opened.
				if (out.getName().equals("index.html") && (index == null || depth(out) < depth(index))) {
					index = out;
				}
			}
		} finally {
			zis.close();
		}
		if (index != null) {
			IntentHelper.openFile(context, index);
		}
	}

	private static void copy(InputStream in, OutputStream os, byte[] buffer) throws IOException {
		OutputStream out = new BufferedOutputStream(os);
		try {
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
		}
	}

	private static int depth(File file) {
		// Counts path segments. The value is only compared between extracted files, so its
		// absolute size does not matter.
		return file.getAbsolutePath().split(File.separator).length;
	}
}
