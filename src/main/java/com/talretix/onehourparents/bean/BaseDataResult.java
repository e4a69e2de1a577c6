/*
 * Result payload that wraps a list of ZiYuanLeiXingInfo, each of which bundles six lookup lists of
 * small entity types. Every entity type holds an id and a name String plus a numeric value;
 * JiaGeLeiXingListEntity is the exception, carrying two doubles instead of one int. Three of the
 * entity types also keep String fields named after the other two of those three, holding them as
 * raw text. All accessors store or return the reference as is, so lists are shared with the caller
 * rather than copied.
 */
package com.talretix.onehourparents.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the list is added here; any other response fields come from BaseInfo.
 */
public class BaseDataResult extends BaseInfo {
    /**
     * Stays null until setList is called, so callers iterating getList() must check for null.
     */
    private List<ZiYuanLeiXingInfo> list;

    /**
     * Returns the stored reference itself, so adding or removing items through it changes this
     * object.
     */
    public List<ZiYuanLeiXingInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list, not a copy; later changes to that list show up here.
     */
    public void setList(List<ZiYuanLeiXingInfo> list) {
        this.list = list;
    }

    /**
     * Groups six independent lookup lists in one element; nothing here ties their sizes or orders
     * together.
     */
    public static class ZiYuanLeiXingInfo {
        /**
         * Each of the six lists is null until its setter runs; the getters do not create empty
         * lists.
         */
        private List<ZiYuanLeiXingListEntity> ziYuanLeiXingList;
        private List<XueDuanLeiXingListEntity> xueDuanLeiXingList;
        private List<NianJiLeiXingListEntity> nianJiLeiXingList;
        private List<XuanShangLeiXingListEntity> xuanShangLeiXingList;
        /**
         * Declared as ArrayList rather than List, unlike its five siblings, so its setter rejects
         * other List implementations at compile time, such as the list returned by Arrays.asList.
         */
        private ArrayList<XueKeLeiXingListEntity> xueKeLeiXingList;
        private List<JiaGeLeiXingListEntity> jiaGeLeiXingList;

        public List<ZiYuanLeiXingListEntity> getZiYuanLeiXingList() {
            return ziYuanLeiXingList;
        }

        public void setZiYuanLeiXingList(List<ZiYuanLeiXingListEntity> ziYuanLeiXingList) {
            this.ziYuanLeiXingList = ziYuanLeiXingList;
        }

        public List<XueDuanLeiXingListEntity> getXueDuanLeiXingList() {
            return xueDuanLeiXingList;
        }

        public void setXueDuanLeiXingList(List<XueDuanLeiXingListEntity> xueDuanLeiXingList) {
            this.xueDuanLeiXingList = xueDuanLeiXingList;
        }

        public List<NianJiLeiXingListEntity> getNianJiLeiXingList() {
            return nianJiLeiXingList;
        }

        public void setNianJiLeiXingList(List<NianJiLeiXingListEntity> nianJiLeiXingList) {
            this.nianJiLeiXingList = nianJiLeiXingList;
        }

        public List<XuanShangLeiXingListEntity> getXuanShangLeiXingList() {
            return xuanShangLeiXingList;
        }

        public void setXuanShangLeiXingList(List<XuanShangLeiXingListEntity> xuanShangLeiXingList) {
            this.xuanShangLeiXingList = xuanShangLeiXingList;
        }

        /**
         * Typed as ArrayList, so callers may rely on ArrayList-only methods such as
         * ensureCapacity, and switching the field to List would break those callers.
         */
        public ArrayList<XueKeLeiXingListEntity> getXueKeLeiXingList() {
            return xueKeLeiXingList;
        }

        public void setXueKeLeiXingList(ArrayList<XueKeLeiXingListEntity> xueKeLeiXingList) {
            this.xueKeLeiXingList = xueKeLeiXingList;
        }

        public List<JiaGeLeiXingListEntity> getJiaGeLeiXingList() {
            return jiaGeLeiXingList;
        }

        public void setJiaGeLeiXingList(List<JiaGeLeiXingListEntity> jiaGeLeiXingList) {
            this.jiaGeLeiXingList = jiaGeLeiXingList;
        }

        /**
         * Unlike the other entity types, this one carries two double values and a name, with no
         * int value.
         */
        public static class JiaGeLeiXingListEntity {
            private String jiaGeLeiXingId;
            /**
             * Doubles hold binary approximations, so a value like 0.1 is not exact; compare with a
             * tolerance rather than ==.
             */
            private double jiaGeQi;
            /**
             * BountyDetailList keeps fields of the same names as Strings, so moving values between
             * the two needs parsing and formatting.
             */
            private double jiaGeZhi;
            private String jiaGeXingMingCheng;

            public String getJiaGeLeiXingId() {
                return jiaGeLeiXingId;
            }

            public void setJiaGeLeiXingId(String jiaGeLeiXingId) {
                this.jiaGeLeiXingId = jiaGeLeiXingId;
            }

            public double getJiaGeQi() {
                return jiaGeQi;
            }

            public void setJiaGeQi(double jiaGeQi) {
                this.jiaGeQi = jiaGeQi;
            }

            public double getJiaGeZhi() {
                return jiaGeZhi;
            }

            public void setJiaGeZhi(double jiaGeZhi) {
                this.jiaGeZhi = jiaGeZhi;
            }

            public String getJiaGeXingMingCheng() {
                return jiaGeXingMingCheng;
            }

            public void setJiaGeXingMingCheng(String jiaGeXingMingCheng) {
                this.jiaGeXingMingCheng = jiaGeXingMingCheng;
            }
        }

        /**
         * Holds an id, a name, an int value and two String fields whose contents this class never
         * parses.
         */
        public static class XueKeLeiXingListEntity {
            private String xueKeLeiXingId;
            private String xueKeLeiXingMingCheng;
            /**
             * A primitive int, so if it is never set it reads 0, which looks the same as a real
             * value of 0.
             */
            private int xueKeLeiXingValue;
            /**
             * Stored as raw text; splitting or matching these values is left to the caller.
             */
            private String nianJiValues;
            private String xueDuanValues;

            public String getXueDuanValues() {
                return xueDuanValues;
            }

            public void setXueDuanValues(String xueDuanValues) {
                this.xueDuanValues = xueDuanValues;
            }

            public String getNianJiValues() {
                return nianJiValues;
            }

            public void setNianJiValues(String nianJiValues) {
                this.nianJiValues = nianJiValues;
            }

            public int getXueKeLeiXingValue() {
                return xueKeLeiXingValue;
            }

            public void setXueKeLeiXingValue(int xueKeLeiXingValue) {
                this.xueKeLeiXingValue = xueKeLeiXingValue;
            }

            public String getXueKeLeiXingMingCheng() {
                return xueKeLeiXingMingCheng;
            }

            public void setXueKeLeiXingMingCheng(String xueKeLeiXingMingCheng) {
                this.xueKeLeiXingMingCheng = xueKeLeiXingMingCheng;
            }

            public String getXueKeLeiXingId() {
                return xueKeLeiXingId;
            }

            public void setXueKeLeiXingId(String xueKeLeiXingId) {
                this.xueKeLeiXingId = xueKeLeiXingId;
            }
        }

        /**
         * Same id, name and int value shape as ZiYuanLeiXingListEntity, with no cross-reference
         * String fields.
         */
        public static class XuanShangLeiXingListEntity {
            private String xuanShangLeiXingId;
            /**
             * Defaults to 0 when never set, like the other int values here.
             */
            private int xuanShangLeiXingValue;
            private String xuanShangLeiXingMingCheng;

            public int getXuanShangLeiXingValue() {
                return xuanShangLeiXingValue;
            }

            public void setXuanShangLeiXingValue(int xuanShangLeiXingValue) {
                this.xuanShangLeiXingValue = xuanShangLeiXingValue;
            }

            public String getXuanShangLeiXingId() {
                return xuanShangLeiXingId;
            }

            public void setXuanShangLeiXingId(String xuanShangLeiXingId) {
                this.xuanShangLeiXingId = xuanShangLeiXingId;
            }

            public String getXuanShangLeiXingMingCheng() {
                return xuanShangLeiXingMingCheng;
            }

            public void setXuanShangLeiXingMingCheng(String xuanShangLeiXingMingCheng) {
                this.xuanShangLeiXingMingCheng = xuanShangLeiXingMingCheng;
            }
        }

        /**
         * Mirrors XueKeLeiXingListEntity, but its two String fields are named after the xueKe and
         * xueDuan lists instead.
         */
        public static class NianJiLeiXingListEntity {
            private String nianJiLeiXingId;
            private String nianJiLeiXingMingCheng;
            /**
             * Primitive int defaulting to 0, unlike the boxed Integer fields of BountyDetailList,
             * which can be null.
             */
            private int nianJiLeiXingValue;
            /**
             * Kept as unparsed text and may be null if never set.
             */
            private String xueKeValues;
            private String xueDuanValues;

            public String getXueKeValues() {
                return xueKeValues;
            }

            public void setXueKeValues(String xueKeValues) {
                this.xueKeValues = xueKeValues;
            }

            public String getXueDuanValues() {
                return xueDuanValues;
            }

            public void setXueDuanValues(String xueDuanValues) {
                this.xueDuanValues = xueDuanValues;
            }

            public String getNianJiLeiXingId() {
                return nianJiLeiXingId;
            }

            public void setNianJiLeiXingId(String nianJiLeiXingId) {
                this.nianJiLeiXingId = nianJiLeiXingId;
            }

            public String getNianJiLeiXingMingCheng() {
                return nianJiLeiXingMingCheng;
            }

            public void setNianJiLeiXingMingCheng(String nianJiLeiXingMingCheng) {
                this.nianJiLeiXingMingCheng = nianJiLeiXingMingCheng;
            }

            public int getNianJiLeiXingValue() {
                return nianJiLeiXingValue;
            }

            public void setNianJiLeiXingValue(int nianJiLeiXingValue) {
                this.nianJiLeiXingValue = nianJiLeiXingValue;
            }
        }

        /**
         * Mirrors the other two cross-referencing types, with String fields named after the xueKe
         * and nianJi lists.
         */
        public static class XueDuanLeiXingListEntity {
            private String xueDuanLeiXingId;
            /**
             * Primitive int, so an unset value reads 0.
             */
            private int xueDuanLeiXingValue;
            private String xueDuanLeiXingMingCheng;
            private String xueKeValues;
            private String nianJiValues;

            public String getXueKeValues() {
                return xueKeValues;
            }

            public void setXueKeValues(String xueKeValues) {
                this.xueKeValues = xueKeValues;
            }

            public String getNianJiValues() {
                return nianJiValues;
            }

            public void setNianJiValues(String nianJiValues) {
                this.nianJiValues = nianJiValues;
            }

            public String getXueDuanLeiXingId() {
                return xueDuanLeiXingId;
            }

            public void setXueDuanLeiXingId(String xueDuanLeiXingId) {
                this.xueDuanLeiXingId = xueDuanLeiXingId;
            }

            public String getXueDuanLeiXingMingCheng() {
                return xueDuanLeiXingMingCheng;
            }

            public void setXueDuanLeiXingMingCheng(String xueDuanLeiXingMingCheng) {
                this.xueDuanLeiXingMingCheng = xueDuanLeiXingMingCheng;
            }

            public int getXueDuanLeiXingValue() {
                return xueDuanLeiXingValue;
            }

            public void setXueDuanLeiXingValue(int xueDuanLeiXingValue) {
                this.xueDuanLeiXingValue = xueDuanLeiXingValue;
            }
        }

        /**
         * The simplest entity here: an id, a name and an int value, with no extra String fields.
         */
        public static class ZiYuanLeiXingListEntity {
            private String ziYuanLeiXingId;
            private String ziYuanLeiXingMingCheng;
            private int ziYuanLeiXingValue;

            public String getZiYuanLeiXingId() {
                return ziYuanLeiXingId;
            }

            public void setZiYuanLeiXingId(String ziYuanLeiXingId) {
                this.ziYuanLeiXingId = ziYuanLeiXingId;
            }

            public String getZiYuanLeiXingMingCheng() {
                return ziYuanLeiXingMingCheng;
            }

            public void setZiYuanLeiXingMingCheng(String ziYuanLeiXingMingCheng) {
                this.ziYuanLeiXingMingCheng = ziYuanLeiXingMingCheng;
            }

            public int getZiYuanLeiXingValue() {
                return ziYuanLeiXingValue;
            }

            public void setZiYuanLeiXingValue(int ziYuanLeiXingValue) {
                this.ziYuanLeiXingValue = ziYuanLeiXingValue;
            }
        }
    }
}
