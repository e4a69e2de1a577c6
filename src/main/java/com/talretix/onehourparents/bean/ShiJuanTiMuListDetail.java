/*
 * Holds one section as a plain bean: index, name, three score fields and the questions in
 * xuanXiang. Like the paper bean it is Serializable without a serialVersionUID, so any field
 * change alters its serialized form.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/** A section of a paper with its questions. */
public class ShiJuanTiMuListDetail implements Serializable {
	private String index;
	private String paperBlocksName;
	private double moKuaiDeFen;
	/**
	 * The only boxed number here: moKuaiDeFen and paperBlocksScore read 0.0 when never set, but
	 * this stays null, and assigning getTotalScore() to a double then throws NullPointerException.
	 */
	private Double totalScore;
	private double paperBlocksScore;
	private List<ShiJuanTiMuInfo> xuanXiang;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getPaperBlocksName() {
		return paperBlocksName;
	}

	public void setPaperBlocksName(String paperBlocksName) {
		this.paperBlocksName = paperBlocksName;
	}

	public double getMoKuaiDeFen() {
		return moKuaiDeFen;
	}

	public void setMoKuaiDeFen(double moKuaiDeFen) {
		this.moKuaiDeFen = moKuaiDeFen;
	}

	public Double getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Double totalScore) {
		this.totalScore = totalScore;
	}

	public double getPaperBlocksScore() {
		return paperBlocksScore;
	}

	public void setPaperBlocksScore(double paperBlocksScore) {
		this.paperBlocksScore = paperBlocksScore;
	}

	public List<ShiJuanTiMuInfo> getXuanXiang() {
		return xuanXiang;
	}

	public void setXuanXiang(List<ShiJuanTiMuInfo> xuanXiang) {
		this.xuanXiang = xuanXiang;
	}
}
