package com.talretix.onehourparents.bean;

import java.io.Serializable;

/** An address of a resource's file. */
public class ResourceUrlInfo implements Serializable {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
