/*
 * Renders text as a black-on-white QR code Bitmap of a given pixel size using zxing, returning
 * null for empty text, a non-positive size, or an encoding failure.
 */
package com.talretix.weishiparent.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片（zxing）。
 */
public class QRUtils {

	/** text 的二维码，width x height 像素，黑码白底；text 为空或生成失败时为 null */
	public static Bitmap createQRImage(String text, int width, int height) {
		// A zero or negative size would make an invalid pixel array and Bitmap, so the method
		// returns null early.
		if (TextUtils.isEmpty(text) || width <= 0 || height <= 0) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			// UTF-8 keeps Chinese text intact; level M recovers roughly 15% damage; the margin is
			// one module wide.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
			hints.put(EncodeHintType.MARGIN, 1);
			// The matrix comes back at the requested width and height, so it maps one-to-one onto
			// the bitmap's pixels.
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// The index y * width + x matches setPixels with stride width; set modules
					// become opaque black and all others opaque white.
					pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
