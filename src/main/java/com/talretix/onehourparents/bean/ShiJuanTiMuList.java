/*
 * Holds one paper as a plain bean: a result and message pair, the paper's name, total score, total
 * time, audio path and its ordered sections in list. It implements Serializable with no declared
 * serialVersionUID, so adding, removing or retyping a field changes the computed version and stops
 * older serialized copies from being read.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/** A paper: its sections (list) with their questions. */
public class ShiJuanTiMuList implements Serializable {
	private String result;
	private String message;
	private String name;
	private double totalScore;
	private int totalTime;
	private String audioPath;
	/**
	 * getList returns this same list object, so a caller that edits it edits the paper.
	 */
	private List<ShiJuanTiMuListDetail> list;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(double totalScore) {
		this.totalScore = totalScore;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public List<ShiJuanTiMuListDetail> getList() {
		return list;
	}

	public void setList(List<ShiJuanTiMuListDetail> list) {
		this.list = list;
	}
}
