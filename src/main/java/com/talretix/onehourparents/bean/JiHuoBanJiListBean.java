/*
 * Holds a tree of three levels: a status code and message, a list of ListEntity entries, and
 * inside each entry a list of CenterClassEntity records. Every level is a plain mutable holder
 * with paired setters and getters and no logic, so stored values change only through a setter.
 * Each level implements Serializable with its own fixed serialVersionUID, so the whole tree can
 * pass through Java serialization as long as the lists assigned to it are serializable too.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

public class JiHuoBanJiListBean implements Serializable{

    /**
     * A fixed stream version: changing it makes previously serialized instances fail to load with
     * InvalidClassException, while keeping it lets compatible field additions still read old data.
     */
    private static final long serialVersionUID = -1749591014062664554L;

    private String code;
    private String message;
    /**
     * Null until setList is called; getList returns the very reference it was given, so changing
     * that list changes this bean.
     */
    private List<ListEntity> list;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static nested, so instances need no enclosing JiHuoBanJiListBean.
     */
    public static class ListEntity implements Serializable{

        private static final long serialVersionUID = -3849553123707587288L;

        private String companyIdErp;
        private String districtStr;
        private String id;
        /**
         * A String here but a double in JingXuanKeTangLaoShiLieBiaoBean, so moving values between
         * the two needs parsing.
         */
        private String juLi;

        /**
         * Primitive doubles default to 0.0, so an unset value reads the same as a real 0.0.
         */
        private double lat_pointer;
        private double lng_pointer;

        private String name;

        private String schoolIdErp;
        private List<CenterClassEntity> centerClass;
        private String diZhi;
        public double getLat_pointer() {
            return lat_pointer;
        }

        public void setLat_pointer(double lat_pointer) {
            this.lat_pointer = lat_pointer;
        }

        public double getLng_pointer() {
            return lng_pointer;
        }

        public void setLng_pointer(double lng_pointer) {
            this.lng_pointer = lng_pointer;
        }

        public String getDiZhi() {
            return diZhi;
        }

        public void setDiZhi(String diZhi) {
            this.diZhi = diZhi;
        }

        /**
         * The phone field is declared below its accessors, which Java allows inside methods.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private String phone;

        public void setCompanyIdErp(String companyIdErp) {
            this.companyIdErp = companyIdErp;
        }

        public void setDistrictStr(String districtStr) {
            this.districtStr = districtStr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJuLi(String juLi) {
            this.juLi = juLi;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchoolIdErp(String schoolIdErp) {
            this.schoolIdErp = schoolIdErp;
        }

        public void setCenterClass(List<CenterClassEntity> centerClass) {
            this.centerClass = centerClass;
        }

        public String getCompanyIdErp() {
            return companyIdErp;
        }

        public String getDistrictStr() {
            return districtStr;
        }

        public String getId() {
            return id;
        }

        public String getJuLi() {
            return juLi;
        }

        public String getName() {
            return name;
        }

        public String getSchoolIdErp() {
            return schoolIdErp;
        }

        public List<CenterClassEntity> getCenterClass() {
            return centerClass;
        }

        public static class CenterClassEntity implements Serializable{

            private static final long serialVersionUID = -1204584605113684491L;

            private String classIdErp;
            private String className;
            private String id;
            /**
             * The field is spelled nianji but its accessors use NianJi, so mapping by field name
             * and mapping by getter or setter name give different keys for this value.
             */
            private String nianji;
            private double price;
            /**
             * Binary doubles can't hold most decimal fractions exactly, so sums of price or
             * voucherLimit values may carry small rounding errors.
             */
            private double voucherLimit;

            public int getVoucherConditionFlag() {
                return voucherConditionFlag;
            }

            public void setVoucherConditionFlag(int voucherConditionFlag) {
                this.voucherConditionFlag = voucherConditionFlag;
            }

            /**
             * Declared after its accessors; as an int it reads 0 when never set.
             */
            private int voucherConditionFlag;

            public void setClassIdErp(String classIdErp) {
                this.classIdErp = classIdErp;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNianJi(String nianji) {
                this.nianji = nianji;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setVoucherLimit(double voucherLimit) {
                this.voucherLimit = voucherLimit;
            }

            public String getClassIdErp() {
                return classIdErp;
            }

            public String getClassName() {
                return className;
            }

            public String getId() {
                return id;
            }

            public String getNianJi() {
                return nianji;
            }

            public double getPrice() {
                return price;
            }

            public double getVoucherLimit() {
                return voucherLimit;
            }
        }
    }
}
