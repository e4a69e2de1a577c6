/*
 * Public-field holder for a named image folder; count is kept separately from imageList's size.
 */
package com.talretix.weidianstudent.bimp;

import com.talretix.weidianstudent.bean.ImageItem;

import java.util.List;

/**
 * 文件夹实体类
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
