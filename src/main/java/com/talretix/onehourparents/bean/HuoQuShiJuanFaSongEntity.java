/*
 * Extends BaseInfo with three String fields and two int flags, each behind a getter and a setter
 * that store or return the value unchanged.
 */
package com.talretix.onehourparents.bean;

public class HuoQuShiJuanFaSongEntity extends BaseInfo {
    private String faSongZheYongHuId;
    private String faSongZheYongHuNiCheng;
    private String faSongZheYongHuTouXiang;
    /**
     * Both int flags start at 0. Under JavaBeans naming, getIsHuoQu exposes a property called
     * isHuoQu, because the bare is prefix is used only for boolean getters.
     */
    private int isHuoQu;
    private int showFlag;

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public String getFaSongZheYongHuId() {
        return faSongZheYongHuId;
    }

    public void setFaSongZheYongHuId(String faSongZheYongHuId) {
        this.faSongZheYongHuId = faSongZheYongHuId;
    }

    public String getFaSongZheYongHuNiCheng() {
        return faSongZheYongHuNiCheng;
    }

    public void setFaSongZheYongHuNiCheng(String faSongZheYongHuNiCheng) {
        this.faSongZheYongHuNiCheng = faSongZheYongHuNiCheng;
    }

    public String getFaSongZheYongHuTouXiang() {
        return faSongZheYongHuTouXiang;
    }

    public void setFaSongZheYongHuTouXiang(String faSongZheYongHuTouXiang) {
        this.faSongZheYongHuTouXiang = faSongZheYongHuTouXiang;
    }

    public int getIsHuoQu() {
        return isHuoQu;
    }

    public void setIsHuoQu(int isHuoQu) {
        this.isHuoQu = isHuoQu;
    }
}
