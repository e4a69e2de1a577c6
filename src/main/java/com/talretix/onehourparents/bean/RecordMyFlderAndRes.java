/*
 * Holds a string id, two int counts and a page string. The fields are public and also have
 * accessors, so both routes read the same value.
 */
package com.talretix.onehourparents.bean;

public class RecordMyFlderAndRes {
	public String directoryId;

	public String getDirectoryId() {
		return directoryId;
	}

	public void setDirectoryId(String directoryId) {
		this.directoryId = directoryId;
	}

	public int getCount_Directory() {
		return count_Directory;
	}

	public void setCount_Directory(int count_Directory) {
		this.count_Directory = count_Directory;
	}

	public int getCount_Resource() {
		return count_Resource;
	}

	public void setCount_Resource(int count_Resource) {
		this.count_Resource = count_Resource;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	/**
	 * These fields are declared after their accessors, which Java allows. Unset counts read 0 and
	 * unset strings read null.
	 */
	public int count_Directory;
	public int count_Resource;
	public String pageId;

}
