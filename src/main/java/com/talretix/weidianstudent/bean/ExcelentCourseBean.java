/*
 * Mutable holder for one course entry, with fields such as id, name, cover, district, juli, price
 * and nums. Each field has a plain getter and setter and no logic.
 */
package com.talretix.weidianstudent.bean;

public class ExcelentCourseBean {
    private String id;
    private String name;
    /**
     * Stored as given; no host or scheme is added here.
     */
    private String coverUrl;
    private int primeState;
    private String district;
    private String juli;
    /**
     * double defaulting to 0.0, so an unset price reads the same as a price of 0.
     */
    private double price;
    /**
     * int defaulting to 0 when unset.
     */
    private int nums;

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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getPrimeState() {
        return primeState;
    }

    public void setPrimeState(int primeState) {
        this.primeState = primeState;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
