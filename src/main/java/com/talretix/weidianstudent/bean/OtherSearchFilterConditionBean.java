/*
 * Holds one set of search filter settings as seven primitive fields with getters and setters, plus
 * toString for display and clone for an independent copy. All ints start at 0, price_flag at false
 * and the two prices at 0.0.
 */
package com.talretix.weidianstudent.bean;

public class OtherSearchFilterConditionBean {

    private int district = 0;

    private int distance = 0;

    /**
     * price_flag is a separate boolean; nothing here links it to price_start and price_end or
     * checks that start does not exceed end.
     */
    private boolean price_flag = false;
    private double price_start;
    private double price_end;
    private int eduTime = 0;
    private int teachingYears = 0;

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean isPrice_flag() {
        return price_flag;
    }

    public void setPrice_flag(boolean price_flag) {
        this.price_flag = price_flag;
    }

    public double getPrice_start() {
        return price_start;
    }

    public void setPrice_start(double price_start) {
        this.price_start = price_start;
    }

    public double getPrice_end() {
        return price_end;
    }

    public void setPrice_end(double price_end) {
        this.price_end = price_end;
    }

    public int getEduTime() {
        return eduTime;
    }

    public void setEduTime(int eduTime) {
        this.eduTime = eduTime;
    }

    public int getTeachingYears() {
        return teachingYears;
    }

    public void setTeachingYears(int teachingYears) {
        this.teachingYears = teachingYears;
    }

    @Override
    public String toString() {
        // district is wrapped in single quotes though it is an int, so district 3 prints as
        // district='3', while the other fields print bare.
        return "OtherSearchFilterConditionBean{" +
                "district='" + district + '\'' +
                ", distance=" + distance +
                ", price_flag=" + price_flag +
                ", price_start=" + price_start +
                ", price_end=" + price_end +
                ", eduTime=" + eduTime +
                ", teachingYears=" + teachingYears +
                '}';
    }

    /**
     * Builds a new instance and copies all seven fields through the setters instead of calling
     * super.clone, so no Cloneable check applies; since every field is primitive, the copy shares
     * no state with the original.
     */
    @Override
    public OtherSearchFilterConditionBean clone() {
        OtherSearchFilterConditionBean bean = new OtherSearchFilterConditionBean();
        bean.setDistrict(this.district);
        bean.setDistance(this.distance);
        bean.setPrice_flag(this.isPrice_flag());
        bean.setPrice_start(this.price_start);
        bean.setPrice_end(this.price_end);
        bean.setEduTime(this.eduTime);
        bean.setTeachingYears(this.teachingYears);
        return bean;
    }
}
