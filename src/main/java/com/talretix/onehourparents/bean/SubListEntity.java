/*
 * Holds one scored sub-item as four private fields with plain accessors. Implementing Serializable
 * lets instances be written with Java object serialization.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * fields then makes previously serialized forms fail to read.
 */
public class SubListEntity implements Serializable {

    private int xiaoTiBianHao;
    private float ziTiDeFen;
    private String ziTiPiYueNeiRong;
    private String ziTiPiYueYuYinShiJian;

    public int getXiaoTiBianHao() {
        return xiaoTiBianHao;
    }

    public void setXiaoTiBianHao(int xiaoTiBianHao) {
        this.xiaoTiBianHao = xiaoTiBianHao;
    }

    public float getZiTiDeFen() {
        return ziTiDeFen;
    }

    public void setZiTiDeFen(float ziTiDeFen) {
        this.ziTiDeFen = ziTiDeFen;
    }

    public String getZiTiPiYueNeiRong() {
        return ziTiPiYueNeiRong;
    }

    public void setZiTiPiYueNeiRong(String ziTiPiYueNeiRong) {
        this.ziTiPiYueNeiRong = ziTiPiYueNeiRong;
    }

    public String getZiTiPiYueYuYinShiJian() {
        return ziTiPiYueYuYinShiJian;
    }

    public void setZiTiPiYueYuYinShiJian(String ziTiPiYueYuYinShiJian) {
        this.ziTiPiYueYuYinShiJian = ziTiPiYueYuYinShiJian;
    }
}
