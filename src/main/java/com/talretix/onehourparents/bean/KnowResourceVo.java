/*
 * One entry type serves both kinds of listing item. The folder-side fields (directoryId,
 * directoryPath, directoryChildSize) and the resource-side fields (resourceName,
 * resourceChildSize) sit side by side, and flag tells a reader which set applies. Every accessor
 * only returns or stores its field.
 */
package com.talretix.onehourparents.bean;

/** A folder (flag 0) or a resource (flag 1) in "my resources"; flag is set by the screen. A resource may come without resourceChildSize (null). */
public class KnowResourceVo {
	private String id;
	private String name;
	private String resourceName;
	private String parentId;
	private String directoryId;
	private String directoryPath;
	/**
	 * This is a primitive int, so it is 0 rather than absent when nothing was supplied.
	 */
	private int directoryChildSize;
	/**
	 * This is boxed so that an absent count stays null. Unboxing the result of
	 * getResourceChildSize into an int throws NullPointerException in that case.
	 */
	private Integer resourceChildSize;
	/**
	 * It defaults to 0, so an entry whose flag was never set reads as a folder.
	 */
	private int flag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getDirectoryId() {
		return directoryId;
	}

	public void setDirectoryId(String directoryId) {
		this.directoryId = directoryId;
	}

	public String getDirectoryPath() {
		return directoryPath;
	}

	public void setDirectoryPath(String directoryPath) {
		this.directoryPath = directoryPath;
	}

	public int getDirectoryChildSize() {
		return directoryChildSize;
	}

	public void setDirectoryChildSize(int directoryChildSize) {
		this.directoryChildSize = directoryChildSize;
	}

	public Integer getResourceChildSize() {
		return resourceChildSize;
	}

	public void setResourceChildSize(Integer resourceChildSize) {
		this.resourceChildSize = resourceChildSize;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
