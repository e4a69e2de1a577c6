/*
 * A serializable holder for one sub-item: type and position ints, string lists, voice path and
 * duration pairs, choice answers, per-item scores and text. Accessors store and return references
 * unchanged, so a caller that edits a returned list or array also edits the entity. Two lists
 * start empty and the rest start null or zero. Serialization succeeds only if every list set into
 * it, and each element, is itself serializable.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemMultTopicEntity implements Serializable{
   private int subType;
   private int subPosition;
   private List<String> image;
   private String voiceAnswer;
   private String voiceCorrection;
   /**
    * This field is boxed, so it can hold null, unlike the int fields. Assigning a null from it
    * into an int throws NullPointerException.
    */
   private Integer choicePosition;//--选择题答案的选择位置
   /**
    * The array is stored by reference, not copied, and stays null until set.
    */
   private int [] choicePostions;//--多项选择
   
   /**
    * This list is package-private and null until setRecordIsChecks runs, so check it for null
    * before iterating.
    */
   List<RecordIsCheck> recordIsChecks;
   private   String voicePath;//--误点
   private   long record_sedond; //误点
   
   private   String voicePath_waite_correct;//--待点评订单的学生作答的语音详情
   private   long record_sedond_waite_correct; //待点评订单的学生作答的语音时间

   /**
    * This list starts as an empty ArrayList, so reading it cannot hit null unless a setter later
    * passes null.
    */
   public List<String> mImgs = new ArrayList<>();//--易错点的图片
   public List<String> mImgs_waite_correct = new ArrayList<>();
   
   /**
    * This score is a boxed Float, so a missing value stays null, while scroe below is a primitive
    * that reads 0.0 when unset.
    */
   private Float ziTiDeFen;//--订单详情的子题得分
   private String ziTiDaAnNeiRong;//--待点评详情的子题答案内容
   private String ziTiZuoDaNeiRong;//--待点评、误点的子题作答内容

   private float scroe;//--总得分
   
   private String ziTiPiYueNeiRong;//--批阅内容
   /**
    * This is an int while the record_sedond values above are long, so mixing them in arithmetic
    * widens the result to long.
    */
   private int ziTiZuoDaYuYinShiJian;//--作答语音秒数
   
   
   
   
   
	public int getSubType() {
		return subType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public int getSubPosition() {
		return subPosition;
	}

	public void setSubPosition(int subPosition) {
		this.subPosition = subPosition;
	}

	public List<String> getImage() {
		return image;
	}

	public void setImage(List<String> image) {
		this.image = image;
	}

	public String getVoiceAnswer() {
		return voiceAnswer;
	}

	public void setVoiceAnswer(String voiceAnswer) {
		this.voiceAnswer = voiceAnswer;
	}

	public String getVoiceCorrection() {
		return voiceCorrection;
	}

	public void setVoiceCorrection(String voiceCorrection) {
		this.voiceCorrection = voiceCorrection;
	}

	public Integer getChoicePosition() {
		return choicePosition;
	}

	public void setChoicePosition(Integer choicePosition) {
		this.choicePosition = choicePosition;
	}

	public int[] getChoicePostions() {
		return choicePostions;
	}

	public void setChoicePostions(int[] choicePostions) {
		this.choicePostions = choicePostions;
	}

	public List<RecordIsCheck> getRecordIsChecks() {
		return recordIsChecks;
	}

	public void setRecordIsChecks(List<RecordIsCheck> recordIsChecks) {
		this.recordIsChecks = recordIsChecks;
	}

	public float getScroe() {
		return scroe;
	}

	public void setScroe(float scroe) {
		this.scroe = scroe;
	}

	public Float getZiTiDeFen() {
		return ziTiDeFen;
	}

	public void setZiTiDeFen(Float ziTiDeFen) {
		this.ziTiDeFen = ziTiDeFen;
	}

	public String getZiTiDaAnNeiRong() {
		return ziTiDaAnNeiRong;
	}

	public void setZiTiDaAnNeiRong(String ziTiDaAnNeiRong) {
		this.ziTiDaAnNeiRong = ziTiDaAnNeiRong;
	}

	public String getZiTiZuoDaNeiRong() {
		return ziTiZuoDaNeiRong;
	}

	public void setZiTiZuoDaNeiRong(String ziTiZuoDaNeiRong) {
		this.ziTiZuoDaNeiRong = ziTiZuoDaNeiRong;
	}

	public List<String> getmImgs() {
		return mImgs;
	}

	public void setmImgs(List<String> mImgs) {
		this.mImgs = mImgs;
	}

	public List<String> getmImgs_waite_correct() {
		return mImgs_waite_correct;
	}

	public void setmImgs_waite_correct(List<String> mImgs_waite_correct) {
		this.mImgs_waite_correct = mImgs_waite_correct;
	}

	public String getVoicePath() {
		return voicePath;
	}

	public void setVoicePath(String voicePath) {
		this.voicePath = voicePath;
	}

	public String getVoicePath_waite_correct() {
		return voicePath_waite_correct;
	}

	/**
	 * The parameter name has a doubled underscore, but the assignment goes through this to the
	 * single-underscore field.
	 */
	public void setVoicePath_waite_correct(String voicePath__waite_correct) {
		this.voicePath_waite_correct = voicePath__waite_correct;
	}

	public String getZiTiPiYueNeiRong() {
		return ziTiPiYueNeiRong;
	}

	public void setZiTiPiYueNeiRong(String ziTiPiYueNeiRong) {
		this.ziTiPiYueNeiRong = ziTiPiYueNeiRong;
	}

	public long getRecord_sedond() {
		return record_sedond;
	}

	public void setRecord_sedond(long record_sedond) {
		this.record_sedond = record_sedond;
	}

	public long getRecord_sedond_waite_correct() {
		return record_sedond_waite_correct;
	}

	public void setRecord_sedond_waite_correct(long record_sedond_waite_correct) {
		this.record_sedond_waite_correct = record_sedond_waite_correct;
	}

	public int getZiTiZuoDaYuYinShiJian() {
		return ziTiZuoDaYuYinShiJian;
	}

	public void setZiTiZuoDaYuYinShiJian(int ziTiZuoDaYuYinShiJian) {
		this.ziTiZuoDaYuYinShiJian = ziTiZuoDaYuYinShiJian;
	}
}
