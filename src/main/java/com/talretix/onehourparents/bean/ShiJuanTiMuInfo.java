/*
 * Combines three groups in one Serializable object. The first is the question as delivered: id,
 * type, score, content and answers. The second is the content recorded for the answer and for the
 * marking: the shiTiZuoDa and shiTiPiYue groups, each with three strings and a long, plus two
 * scores. The third is local state (extra, checked, isRight, isZuoDaGuo). Only the accessors touch
 * the fields and nothing keeps the groups consistent, so code that marks a question sets each flag
 * itself.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/** One question of a paper with the answer and the marking, and the local answer state. */
public class ShiJuanTiMuInfo implements Serializable {
	/**
	 * With no serialVersionUID declared, the JVM derives one from the class's members, so adding
	 * or removing a field stops older serialized copies from reading back.
	 */
	private String exerciseId;
	/**
	 * type is a raw int and typeName is a separate string; nothing here keeps the two in step.
	 */
	private int type;
	private String typeName;
	/**
	 * This is a primitive double, so an absent score reads 0.0.
	 */
	private double score;
	private String content;
	private String answers;
	private String explain;
	private String keywords;
	private String knowseriesnames;
	/**
	 * This is held as a String, unlike the int flags after it, so it can be null as well as any
	 * text.
	 */
	private String shiFouYouZiTi;
	private int shiFouZuoDa;
	private int keGuanTiDuiCuo;
	/**
	 * This may be null. When present, its elements must be serializable for this object to
	 * serialize.
	 */
	private List<SubTopicListEntity> compoundProblemAnswerVoList;
	private String shiTiZuoDaNeiRong;
	private String shiTiZuoDaTuPian;
	private String shiTiZuoDaYuYin;
	/**
	 * This and shiTiPiYueYuYinShiJian are longs that default to 0 when absent; the class does not
	 * fix their unit.
	 */
	private long shiTiZuoDaYuYinShiJian;
	private String shiTiPiYueNeiRong;
	private String shiTiPiYueTuPian;
	private String shiTiPiYueYuYin;
	private long shiTiPiYueYuYinShiJian;
	/**
	 * Both scores are primitive doubles, so 0.0 means either a zero score or no score given.
	 */
	private double shiTiDeFen;
	/**
	 * The trailing underscore is part of the accessor names too: getZiTiDeFenNew_ and
	 * setZiTiDeFenNew_.
	 */
	private double ziTiDeFenNew_;
	/** The answer being given to this question on the answer sheet. */
	private DatiXiangqingInfo extra;
	/**
	 * These three booleans start false and change only through their setters. Nothing here derives
	 * isRight from answers or keGuanTiDuiCuo, or isZuoDaGuo from shiFouZuoDa.
	 */
	private boolean checked;
	private boolean isRight;
	private boolean isZuoDaGuo;

	/**
	 * The getter is isRight() but the setter is setIsRight(...), and the same holds for
	 * isZuoDaGuo, so callers must use these exact names.
	 */
	public boolean isRight() {
		return isRight;
	}

	public void setIsRight(boolean isRight) {
		this.isRight = isRight;
	}

	public boolean isZuoDaGuo() {
		return isZuoDaGuo;
	}

	public void setIsZuoDaGuo(boolean isZuoDaGuo) {
		this.isZuoDaGuo = isZuoDaGuo;
	}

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

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAnswers() {
		return answers;
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getKnowseriesnames() {
		return knowseriesnames;
	}

	public void setKnowseriesnames(String knowseriesnames) {
		this.knowseriesnames = knowseriesnames;
	}

	public String getShiFouYouZiTi() {
		return shiFouYouZiTi;
	}

	public void setShiFouYouZiTi(String shiFouYouZiTi) {
		this.shiFouYouZiTi = shiFouYouZiTi;
	}

	public int getShiFouZuoDa() {
		return shiFouZuoDa;
	}

	public void setShiFouZuoDa(int shiFouZuoDa) {
		this.shiFouZuoDa = shiFouZuoDa;
	}

	public int getKeGuanTiDuiCuo() {
		return keGuanTiDuiCuo;
	}

	public void setKeGuanTiDuiCuo(int keGuanTiDuiCuo) {
		this.keGuanTiDuiCuo = keGuanTiDuiCuo;
	}

	public List<SubTopicListEntity> getCompoundProblemAnswerVoList() {
		return compoundProblemAnswerVoList;
	}

	public void setCompoundProblemAnswerVoList(List<SubTopicListEntity> compoundProblemAnswerVoList) {
		this.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
	}

	public String getShiTiZuoDaNeiRong() {
		return shiTiZuoDaNeiRong;
	}

	public void setShiTiZuoDaNeiRong(String shiTiZuoDaNeiRong) {
		this.shiTiZuoDaNeiRong = shiTiZuoDaNeiRong;
	}

	public String getShiTiZuoDaTuPian() {
		return shiTiZuoDaTuPian;
	}

	public void setShiTiZuoDaTuPian(String shiTiZuoDaTuPian) {
		this.shiTiZuoDaTuPian = shiTiZuoDaTuPian;
	}

	public String getShiTiZuoDaYuYin() {
		return shiTiZuoDaYuYin;
	}

	public void setShiTiZuoDaYuYin(String shiTiZuoDaYuYin) {
		this.shiTiZuoDaYuYin = shiTiZuoDaYuYin;
	}

	public long getShiTiZuoDaYuYinShiJian() {
		return shiTiZuoDaYuYinShiJian;
	}

	public void setShiTiZuoDaYuYinShiJian(long shiTiZuoDaYuYinShiJian) {
		this.shiTiZuoDaYuYinShiJian = shiTiZuoDaYuYinShiJian;
	}

	public String getShiTiPiYueNeiRong() {
		return shiTiPiYueNeiRong;
	}

	public void setShiTiPiYueNeiRong(String shiTiPiYueNeiRong) {
		this.shiTiPiYueNeiRong = shiTiPiYueNeiRong;
	}

	public String getShiTiPiYueTuPian() {
		return shiTiPiYueTuPian;
	}

	public void setShiTiPiYueTuPian(String shiTiPiYueTuPian) {
		this.shiTiPiYueTuPian = shiTiPiYueTuPian;
	}

	public String getShiTiPiYueYuYin() {
		return shiTiPiYueYuYin;
	}

	public void setShiTiPiYueYuYin(String shiTiPiYueYuYin) {
		this.shiTiPiYueYuYin = shiTiPiYueYuYin;
	}

	public long getShiTiPiYueYuYinShiJian() {
		return shiTiPiYueYuYinShiJian;
	}

	public void setShiTiPiYueYuYinShiJian(long shiTiPiYueYuYinShiJian) {
		this.shiTiPiYueYuYinShiJian = shiTiPiYueYuYinShiJian;
	}

	public double getShiTiDeFen() {
		return shiTiDeFen;
	}

	public void setShiTiDeFen(double shiTiDeFen) {
		this.shiTiDeFen = shiTiDeFen;
	}

	public double getZiTiDeFenNew_() {
		return ziTiDeFenNew_;
	}

	public void setZiTiDeFenNew_(double ziTiDeFenNew_) {
		this.ziTiDeFenNew_ = ziTiDeFenNew_;
	}

	public DatiXiangqingInfo getExtra() {
		return extra;
	}

	public void setExtra(DatiXiangqingInfo extra) {
		this.extra = extra;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
