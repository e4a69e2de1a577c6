/*
 * Structure with code, message and a list of ListEntity rows; each row carries a name, an int
 * index and five double values. All state is private and is reached only through plain setters and
 * getters, none of which validate or copy anything.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ChengZhangTiXiDetailBean {

    private String code;
    private String message;
    /**
     * Null until setList is called; after that, getList returns the same list reference that was
     * passed in.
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
     * Static nested class, so rows can be created without an outer instance. It declares no
     * constructor, so Java supplies a no-argument one.
     */
    public static class ListEntity {

        /**
         * Unset double fields read as 0.0 and xuHao reads as 0, so a row missing a value cannot be
         * told apart from one that holds zero.
         */
        private double fanQuanBi;
        private double fanXianBi;
        private double leiJiChongZhiQi;
        private double leiJiChongZhiZhi;
        private String mingCheng;
        private double nianFei;
        private int xuHao;

        public void setFanQuanBi(double fanQuanBi) {
            this.fanQuanBi = fanQuanBi;
        }

        public void setFanXianBi(double fanXianBi) {
            this.fanXianBi = fanXianBi;
        }

        public void setLeiJiChongZhiQi(double leiJiChongZhiQi) {
            this.leiJiChongZhiQi = leiJiChongZhiQi;
        }

        public void setLeiJiChongZhiZhi(double leiJiChongZhiZhi) {
            this.leiJiChongZhiZhi = leiJiChongZhiZhi;
        }

        public void setMingCheng(String mingCheng) {
            this.mingCheng = mingCheng;
        }

        public void setNianFei(double nianFei) {
            this.nianFei = nianFei;
        }

        public void setXuHao(int xuHao) {
            this.xuHao = xuHao;
        }

        public double getFanQuanBi() {
            return fanQuanBi;
        }

        public double getFanXianBi() {
            return fanXianBi;
        }

        public double getLeiJiChongZhiQi() {
            return leiJiChongZhiQi;
        }

        public double getLeiJiChongZhiZhi() {
            return leiJiChongZhiZhi;
        }

        public String getMingCheng() {
            return mingCheng;
        }

        public double getNianFei() {
            return nianFei;
        }

        public int getXuHao() {
            return xuHao;
        }
    }
}
