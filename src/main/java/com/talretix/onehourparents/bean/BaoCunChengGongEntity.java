/*
 * Serializable holder whose accessors store and return each private field unchanged, with no
 * validation or conversion.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding or removing
 * fields can make previously serialized instances unreadable.
 */
public class BaoCunChengGongEntity implements Serializable{

    private String message;
    private String code;

    private int shiJuanDaTiZhuangTai;//试卷答题状态
    /**
     * Both of these are Strings, so any arithmetic on them needs parsing first, and an unset value
     * reads as null.
     */
    private String keGuanTiJiBaiBaiFenBi;
    private String keGuanTiZhengQueLv;

    private String cePingId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String mMessage) {
        message = mMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String mCode) {
        code = mCode;
    }

    public void setKeGuanTiJiBaiBaiFenBi(String keGuanTiJiBaiBaiFenBi){
        this.keGuanTiJiBaiBaiFenBi = keGuanTiJiBaiBaiFenBi;
    }

    public void setKeGuanTiZhengQueLv(String keGuanTiZhengQueLv){
        this.keGuanTiZhengQueLv = keGuanTiZhengQueLv;
    }

    public String getKeGuanTiJiBaiBaiFenBi(){
        return keGuanTiJiBaiBaiFenBi;
    }

    public String getKeGuanTiZhengQueLv(){
        return keGuanTiZhengQueLv;
    }
    public int getShiJuanDaTiZhuangTai() {
        return shiJuanDaTiZhuangTai;
    }

    public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
    }
    public String getCePingId() {
        return cePingId;
    }

    public void setCePingId(String cePingId) { this.cePingId = cePingId; }
}
