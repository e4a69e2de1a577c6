/*
 * Hands the weishiparent screens the fade-in display options of the onehourparents ImageTools, so
 * both packages show images the same way.
 */
package com.talretix.weishiparent.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 与 com.talretix.onehourparents.utils.ImageTools 相同的图片显示选项。
 */
public class ImageTools {

	public static DisplayImageOptions getOptionsDefault() {
		return com.talretix.onehourparents.utils.ImageTools.getFadeOptionsDefault();
	}
}
