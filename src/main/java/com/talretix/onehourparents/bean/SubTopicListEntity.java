/*
 * Holds one sub-question record on top of BaseInfo: display order, score, answer text, blank count
 * and a correctness list, plus a group of ziTi string fields and a second float score. Every
 * member is a plain getter or setter with no validation or derived value, so nothing keeps the
 * fields consistent; for example, totalnum is never compared with the size of checkList. Unset
 * floats read 0.0 and unset ints read 0, while unset strings and the list stay null.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class SubTopicListEntity extends BaseInfo {
    /**
     * This is exposed as the bean property checked through isChecked() and setChecked(), not as
     * isIsChecked.
     */
    private boolean isChecked;
    private int displayOrder;  //序号
    private float subScore;  //得分
    private String answer;  //用户答案 填空题、简答题、判断题用
    private int totalnum; //总共多少个空
    /**
     * Null until setCheckList is called. The getter returns the stored list itself, so callers who
     * edit it change this object.
     */
    private List<RecordIsCheck> checkList;  //是否正确   填空题、判断题用
    /**
     * A plain int with no bounds check against checkList; an unset value is 0.
     */
    private int checkPosition;
    /**
     * An int whose values are not checked here; when unset it reads as 0.
     */
    private int subType;
    /**
     * This is separate from subScore above. The two floats are set independently, and neither is
     * computed from the other.
     */
    private float ziTiDeFen;
    private String ziTiZuoDaTuPian;
    private String ziTiZuoDaNeiRong;

    /**
     * The YuYin and YuYinShiJian strings are separate fields, so setting one leaves the other null
     * unless it is set as well.
     */
    private String ziTiZuoDaYuYin;
    private String ziTiZuoDaYuYinShiJian;
    private String ziTiPiYueNeiRong;
    private String ziTiPiYueYuYin;
    private String ziTiPiYueYuYinShiJian;
    private String ziTiPiYueTuPian;

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public float getSubScore() {
        return subScore;
    }

    public void setSubScore(float subScore) {
        this.subScore = subScore;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public float getZiTiDeFen() {
        return ziTiDeFen;
    }

    public void setZiTiDeFen(float ziTiDeFen) {
        this.ziTiDeFen = ziTiDeFen;
    }

    public String getZiTiZuoDaTuPian() {
        return ziTiZuoDaTuPian;
    }

    public void setZiTiZuoDaTuPian(String ziTiZuoDaTuPian) {
        this.ziTiZuoDaTuPian = ziTiZuoDaTuPian;
    }

    public String getZiTiZuoDaNeiRong() {
        return ziTiZuoDaNeiRong;
    }

    public void setZiTiZuoDaNeiRong(String ziTiZuoDaNeiRong) {
        this.ziTiZuoDaNeiRong = ziTiZuoDaNeiRong;
    }

    public String getZiTiZuoDaYuYin() {
        return ziTiZuoDaYuYin;
    }

    public void setZiTiZuoDaYuYin(String ziTiZuoDaYuYin) {
        this.ziTiZuoDaYuYin = ziTiZuoDaYuYin;
    }

    public String getZiTiZuoDaYuYinShiJian() {
        return ziTiZuoDaYuYinShiJian;
    }

    public void setZiTiZuoDaYuYinShiJian(String ziTiZuoDaYuYinShiJian) {
        this.ziTiZuoDaYuYinShiJian = ziTiZuoDaYuYinShiJian;
    }

    public String getZiTiPiYueNeiRong() {
        return ziTiPiYueNeiRong;
    }

    public void setZiTiPiYueNeiRong(String ziTiPiYueNeiRong) {
        this.ziTiPiYueNeiRong = ziTiPiYueNeiRong;
    }

    public String getZiTiPiYueYuYin() {
        return ziTiPiYueYuYin;
    }

    public void setZiTiPiYueYuYin(String ziTiPiYueYuYin) {
        this.ziTiPiYueYuYin = ziTiPiYueYuYin;
    }

    public String getZiTiPiYueYuYinShiJian() {
        return ziTiPiYueYuYinShiJian;
    }

    public void setZiTiPiYueYuYinShiJian(String ziTiPiYueYuYinShiJian) {
        this.ziTiPiYueYuYinShiJian = ziTiPiYueYuYinShiJian;
    }

    public String getZiTiPiYueTuPian() {
        return ziTiPiYueTuPian;
    }

    public void setZiTiPiYueTuPian(String ziTiPiYueTuPian) {
        this.ziTiPiYueTuPian = ziTiPiYueTuPian;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public List<RecordIsCheck> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<RecordIsCheck> checkList) {
        this.checkList = checkList;
    }
}
