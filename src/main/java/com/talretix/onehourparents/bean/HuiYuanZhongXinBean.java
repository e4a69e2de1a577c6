/*
 * Wraps a code, a message and a list of static nested ListEntity records behind plain getters and
 * setters. Each ListEntity has two parallel field groups, prefixed dangQian and xiaYiJi, each
 * holding an id, a name, three doubles and a sequence value, plus a few extra counts and flags. No
 * accessor validates, converts or copies; values pass straight through, and the list reference
 * stays shared with whoever set it.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class HuiYuanZhongXinBean {
  private String code;
    private String message;
    private List<ListEntity> list;
    public void setCode(String code){
        this.code=code;
    }
    public void setMessage(String message){
        this.message=message;
    }
    public void setList(List<ListEntity> list){
        this.list=list;
    }
    public String getCode(){
        return code;
    }
    public String getMessage(){
        return message;
    }
    public List<ListEntity> getList(){
        return list;
    }

    /**
     * Static nested, so entities can be created without an enclosing HuiYuanZhongXinBean.
     */
    public static class ListEntity {
        public String getFuHeXiaYiJiBiaoZhi() {
            return fuHeXiaYiJiBiaoZhi;
        }


        public void setFuHeXiaYiJiBiaoZhi(String fuHeXiaYiJiBiaoZhi) {
            this.fuHeXiaYiJiBiaoZhi = fuHeXiaYiJiBiaoZhi;
        }
        /**
         * This flag is kept as a String, unlike the int huiYuanBiaoZhi, so any check on it has to
         * compare strings rather than numbers.
         */
        private String fuHeXiaYiJiBiaoZhi;


        /**
         * huiYuanDengJiZongShu has a getter but no setter, so it stays 0 unless something writes
         * the private field directly, for example through reflection.
         */
        public int getHuiYuanDengJiZongShu() {
            return huiYuanDengJiZongShu;
        }

        private int huiYuanDengJiZongShu;
        public void setHuiYuanDaiJinQuanShuLiang(int huiYuanDaiJinQuanShuLiang){
            this.huiYuanDaiJinQuanShuLiang=huiYuanDaiJinQuanShuLiang;
        }
        public void setHuiYuanBiaoZhi(int huiYuanBiaoZhi){
            this.huiYuanBiaoZhi=huiYuanBiaoZhi;
        }
        public void setDangQianId(String dangQianId){
            this.dangQianId=dangQianId;
        }
        public void setDangQianMingCheng(String dangQianMingCheng){
            this.dangQianMingCheng=dangQianMingCheng;
        }
        /**
         * The six double fields hold binary floating-point values, so a decimal such as 0.1 is
         * stored only approximately and exact equality tests on these values can fail.
         */
        public void setDangQianNianFei(double dangQianNianFei){
            this.dangQianNianFei=dangQianNianFei;
        }
        public void setDangQianFanQuanBi(double dangQianFanQuanBi){
            this.dangQianFanQuanBi=dangQianFanQuanBi;
        }
        public void setDangQianFanXianBi(double dangQianFanXianBi){
            this.dangQianFanXianBi=dangQianFanXianBi;
        }
        public void setDangQianXuHao(int dangQianXuHao){
            this.dangQianXuHao=dangQianXuHao;
        }
        public void setXiaYiJiId(String xiaYiJiId){
            this.xiaYiJiId=xiaYiJiId;
        }
        public void setXiaYiJiMingCheng(String xiaYiJiMingCheng){
            this.xiaYiJiMingCheng=xiaYiJiMingCheng;
        }
        public void setXiaYiJiNianFei(double xiaYiJiNianFei){
            this.xiaYiJiNianFei=xiaYiJiNianFei;
        }
        public void setXiaYiJiFanQuanBi(double xiaYiJiFanQuanBi){
            this.xiaYiJiFanQuanBi=xiaYiJiFanQuanBi;
        }
        public void setXiaYiJiFanXianBi(double xiaYiJiFanXianBi){
            this.xiaYiJiFanXianBi=xiaYiJiFanXianBi;
        }
        /**
         * xiaYiJiXuHao takes a String while the matching dangQianXuHao is an int. Comparing the
         * two needs a conversion, and parsing throws NumberFormatException on non-numeric text.
         */
        public void setXiaYiJiXuHao(String xiaYiJiXuHao){
            this.xiaYiJiXuHao=xiaYiJiXuHao;
        }
        public void setLeiJiHuoYi(double leiJiHuoYi){
            this.leiJiHuoYi=leiJiHuoYi;
        }
        public int getHuiYuanDaiJinQuanShuLiang(){
            return huiYuanDaiJinQuanShuLiang;
        }
        public int getHuiYuanBiaoZhi(){
            return huiYuanBiaoZhi;
        }
        public String getDangQianId(){
            return dangQianId;
        }
        public String getDangQianMingCheng(){
            return dangQianMingCheng;
        }
        public double getDangQianNianFei(){
            return dangQianNianFei;
        }
        public double getDangQianFanQuanBi(){
            return dangQianFanQuanBi;
        }
        public double getDangQianFanXianBi(){
            return dangQianFanXianBi;
        }
        public int getDangQianXuHao(){
            return dangQianXuHao;
        }
        public String getXiaYiJiId(){
            return xiaYiJiId;
        }
        public String getXiaYiJiMingCheng(){
            return xiaYiJiMingCheng;
        }
        public double getXiaYiJiNianFei(){
            return xiaYiJiNianFei;
        }
        public double getXiaYiJiFanQuanBi(){
            return xiaYiJiFanQuanBi;
        }
        public double getXiaYiJiFanXianBi(){
            return xiaYiJiFanXianBi;
        }
        public String getXiaYiJiXuHao(){
            return xiaYiJiXuHao;
        }
        public double getLeiJiHuoYi(){
            return leiJiHuoYi;
        }
        /**
         * These fields are declared after the accessors that use them, which Java allows within a
         * class. None has an initializer, so each starts at 0, 0.0 or null until set.
         */
        private int huiYuanDaiJinQuanShuLiang;
        private int huiYuanBiaoZhi;
        private String dangQianId;
        private String dangQianMingCheng;
        private double dangQianNianFei;
        private double dangQianFanQuanBi;
        private double dangQianFanXianBi;
        private int dangQianXuHao;
        private String xiaYiJiId;
        private String xiaYiJiMingCheng;
        private double xiaYiJiNianFei;
        private double xiaYiJiFanQuanBi;
        private double xiaYiJiFanXianBi;
        private String xiaYiJiXuHao;
        private double leiJiHuoYi;

    }



}
