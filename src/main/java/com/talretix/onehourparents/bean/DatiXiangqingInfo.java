/*
 * Holds one question's state: an id, an int type, score values, a check flag, text, chosen
 * options, image entries, a voice value with a long length, and nested multi-part entries. It
 * implements Serializable, which lets Java serialization write it as long as the element types of
 * its lists are serializable too. Every field is reached only through a plain getter and setter.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/** The answer to one question of a paper, kept while the paper is answered or marked. */
public class DatiXiangqingInfo implements Serializable {
	private String exerciseId;
	private int type;
	private double score;
	private String shiFouYouZiTi;
	private boolean checked;
	private String jieda;
	private List<MulChooseEntity> xuanxiang;
	private List<String> imgs;
	private String voice;
	/**
	 * A long that stays 0 until set; nothing here ties it to the voice field.
	 */
	private long recordSecond;
	private double shiTiDeFne;
	/**
	 * A boxed Float that stays null until set, unlike the double fields that default to 0.0;
	 * unboxing it to a float while it is null throws NullPointerException.
	 */
	private Float piGaiScore;
	/**
	 * MulChooseEntity and RemMultTopicEntity instances must be serializable as well, or writing
	 * this object throws NotSerializableException.
	 */
	private List<RemMultTopicEntity> multList;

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

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getJieda() {
		return jieda;
	}

	public void setJieda(String jieda) {
		this.jieda = jieda;
	}

	public List<MulChooseEntity> getXuanxiang() {
		return xuanxiang;
	}

	public void setXuanxiang(List<MulChooseEntity> xuanxiang) {
		this.xuanxiang = xuanxiang;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public long getRecordSecond() {
		return recordSecond;
	}

	public void setRecordSecond(long recordSecond) {
		this.recordSecond = recordSecond;
	}

	public double getShiTiDeFne() {
		return shiTiDeFne;
	}

	public void setShiTiDeFne(double shiTiDeFne) {
		this.shiTiDeFne = shiTiDeFne;
	}

	public Float getPiGaiScore() {
		return piGaiScore;
	}

	public void setPiGaiScore(Float piGaiScore) {
		this.piGaiScore = piGaiScore;
	}

	public List<RemMultTopicEntity> getMultList() {
		return multList;
	}

	public void setMultList(List<RemMultTopicEntity> multList) {
		this.multList = multList;
	}
}
