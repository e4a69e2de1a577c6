/*
 * Immutable description of one picture: every field is final and set once by the constructor, with
 * no checks, so null strings pass through.
 */
package com.talretix.onehourparents.utils.data;

/**
 * 看图器的一张图：序号、标题、缩略图与原图地址、说明、标题字号。
 */
public class Data {

	public final int id;
	public final String title;
	public final String thumbUrl;
	public final String url;
	public final String description;
	public final int textSize;

	public Data(int id, String title, String thumbUrl, String url, String description, int textSize) {
		this.id = id;
		this.title = title;
		this.thumbUrl = thumbUrl;
		this.url = url;
		this.description = description;
		this.textSize = textSize;
	}
}
