package com.talretix.onehourparents.utils.treeadapter.bean;

/** A node of the chapter tree: its id, its parent's id, its name and what it stands for. */
public class FileBean<T> {
	private int id;
	private int pId;
	private String name;
	private T info;

	public FileBean(int id, int pId, String name, T info) {
		this.id = id;
		this.pId = pId;
		this.name = name;
		this.info = info;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPId() {
		return pId;
	}

	public void setPId(int pId) {
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public T getInfo() {
		return info;
	}

	public void setInfo(T info) {
		this.info = info;
	}
}
