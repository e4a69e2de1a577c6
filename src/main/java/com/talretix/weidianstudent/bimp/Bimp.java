package com.talretix.weidianstudent.bimp;

import com.talretix.weidianstudent.bean.ImageItem;

import java.util.ArrayList;

/**
 * 评价、反馈页共用的已选图片。
 */
public class Bimp {

	/** 已加载显示的张数 */
	public static int max = 0;

	/** 已选（或拍下）的图片 */
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
