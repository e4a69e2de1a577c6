/*
 * Data holder pairing a nested RegEntity, reg, with a time string; both are set and read through
 * plain accessors, and reg stays null until setReg is called.
 */
package com.talretix.weidianstudent.bean;

public class PreParentBean {

    private RegEntity reg;
    private String time;

    public RegEntity getReg() {
        return reg;
    }

    public void setReg(RegEntity reg) {
        this.reg = reg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static nested class, so it can be created without an outer PreParentBean.
     */
    public static class RegEntity {

        /**
         * A long here, unlike the outer time, which is a string.
         */
        private long createTime;
        private double distCount;
        private String parentName;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getDistCount() {
            return distCount;
        }

        public void setDistCount(double distCount) {
            this.distCount = distCount;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }
    }
}
