/*
 * Data holder for one course entry with thirteen fields, each exposed through a plain getter and
 * setter that stores or returns the value unchanged; numbers are held as int and texts, times and
 * ids as strings, so any parsing or formatting happens in the callers.
 */
package com.talretix.weidianstudent.bean;

public class CourseListBean {
    private int courseTimes;
    private String coverUrl;
    /**
     * endTime and startTime are plain strings; no parsing or ordering check is done here.
     */
    private String endTime;
    private String gradeText;
    private String id;
    private String name;
    /**
     * nums and saleNum are independent ints; no setter ties one to the other or rejects negative
     * values.
     */
    private int nums;
    /**
     * price is an int, so a fractional amount cannot be stored here without the caller scaling or
     * rounding it.
     */
    private int price;
    /**
     * primeState is stored as a bare int; its allowed values are not restricted here.
     */
    private int primeState;
    private int saleNum;
    private String sectionText;
    private String startTime;
    private String subText;

    public int getCourseTimes() {
        return this.courseTimes;
    }

    public void setCourseTimes(int courseTimes) {
        this.courseTimes = courseTimes;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGradeText() {
        return this.gradeText;
    }

    public void setGradeText(String gradeText) {
        this.gradeText = gradeText;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNums() {
        return this.nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrimeState() {
        return this.primeState;
    }

    public void setPrimeState(int primeState) {
        this.primeState = primeState;
    }

    public int getSaleNum() {
        return this.saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getSectionText() {
        return this.sectionText;
    }

    public void setSectionText(String sectionText) {
        this.sectionText = sectionText;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubText() {
        return this.subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }
}
