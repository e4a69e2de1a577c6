/*
 * Wraps one xUtils BitmapUtils that loads images from a URI into views, showing a placeholder
 * image while loading and on failure.
 */
package com.talretix.onehourparents.xutls;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.talretix.onehourparents.R;
import com.lidroid.xutils.BitmapUtils;

public class xUtilsImageLoader { 
	// 获得context，否则报上下文空指针
	private Context mContext;
	public xUtilsImageLoader(Context context) {
		mContext = context;

		// 初始化
		bitmapUtils = new BitmapUtils(mContext);// 调用对象,并传入上下文
		bitmapUtils.configDefaultLoadingImage(R.drawable.icon_empty);// 设置默认加载的图片
		// 设置默认显示错误的图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_empty);
		// ARGB_4444 uses 2 bytes a pixel instead of the 4 used by ARGB_8888, trading colour depth
		// for memory.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_4444);// 设置默认加载图像格式

	}

	/**
	 * The field is static, so each new loader replaces the instance that every loader uses;
	 * calling display() before any loader is constructed finds null.
	 */
	private static BitmapUtils bitmapUtils;

	public void display(View view, String uri) {
		bitmapUtils.display(view, uri);

	}

}
