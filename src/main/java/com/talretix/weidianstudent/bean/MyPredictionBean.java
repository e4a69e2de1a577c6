/*
 * The outer class has no fields or methods of its own; rows live in the nested ymdEntity. Each of
 * its fields has a plain getter and setter, and nothing is checked or derived.
 */
package com.talretix.weidianstudent.bean;

/** One row of the pre-registration list: type 1 is a date header (createTime), else an entry. */
public class MyPredictionBean {

    /**
     * One instance serves as either kind of row, so the fields its type does not use stay null or
     * 0.
     */
    public static class ymdEntity {
        /**
         * Any value other than 1, including the default 0, marks an entry.
         */
        private int type;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String createTime;
        private String mId;
        private String name;
        private String image;
        private String districtStr;
        private String oName;
        /**
         * scoreAll and price are doubles that read 0.0 when unset.
         */
        private double scoreAll;
        private double price;
        private String childName;
        /**
         * Kept as a String, so leading zeros and a leading + survive.
         */
        private String cellphone;
        private String remark;
        /**
         * int, so an unset paystate reads as 0.
         */
        private int paystate;
        /**
         * double, so an amount such as 0.1 is stored as the nearest binary value; nothing here
         * rounds to cents.
         */
        private double paymoney;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMId() {
            return mId;
        }

        public void setMId(String mId) {
            this.mId = mId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDistrictStr() {
            return districtStr;
        }

        public void setDistrictStr(String districtStr) {
            this.districtStr = districtStr;
        }

        public String getOName() {
            return oName;
        }

        public void setOName(String oName) {
            this.oName = oName;
        }

        public double getScoreAll() {
            return scoreAll;
        }

        public void setScoreAll(double scoreAll) {
            this.scoreAll = scoreAll;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getPaystate() {
            return paystate;
        }

        public void setPaystate(int paystate) {
            this.paystate = paystate;
        }

        public double getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(double paymoney) {
            this.paymoney = paymoney;
        }
    }
}
