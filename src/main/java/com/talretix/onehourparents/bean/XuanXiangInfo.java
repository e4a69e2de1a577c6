/*
 * Holds one exercise's id, an int type, a double score, the text field shiFouYouZiTi and the sub
 * list of RemMultTopicEntity.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** One answered question of a paper as it is sent. */
public class XuanXiangInfo {
	private String exerciseId;
	private int type;
	private double score;
	/**
	 * Stored as a String, so any test on it compares text; it is null when never set.
	 */
	private String shiFouYouZiTi;
	/**
	 * Null until setSub is called. getSub returns the same list, so changes made through it show
	 * in this object.
	 */
	private List<RemMultTopicEntity> sub;

	public String getExerciseId() {
		return exerciseId;
	}

	public void setExerciseId(String exerciseId) {
		this.exerciseId = exerciseId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getShiFouYouZiTi() {
		return shiFouYouZiTi;
	}

	public void setShiFouYouZiTi(String shiFouYouZiTi) {
		this.shiFouYouZiTi = shiFouYouZiTi;
	}

	public List<RemMultTopicEntity> getSub() {
		return sub;
	}

	public void setSub(List<RemMultTopicEntity> sub) {
		this.sub = sub;
	}
}
