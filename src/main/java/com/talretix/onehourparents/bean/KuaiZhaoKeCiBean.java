/*
 * Carries one session's start and end time strings, a place, location strings, a price, a length
 * and a boolean as a Serializable value object. Every field except the boolean is a String,
 * including ones that look numeric, so any parsing must happen in callers. The three constructors
 * each fill a different subset of fields and leave the rest null or false, and setters fill the
 * remainder.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class KuaiZhaoKeCiBean implements Serializable{
    /**
     * Java serialization compares this value, so changing it makes instances serialized under the
     * old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
	private String keTangId;
    private String jieZhiShiJianStr;
    private String qiShiShiJianStr;
	private String xian;
	private String shi;
	private String sheng;
	private String weiDu;
	private String jingDu;
	private String shangKeDiZhi;
	private String qqHaoMa;
	private String jiaGe;
	private String timeLength;
	private boolean isYouKongWei;

	/**
	 * The argument order is start time, end time, length, id, address, jingDu, weiDu and then the
	 * flag. xian, shi, sheng, qqHaoMa and jiaGe stay null.
	 */
	public KuaiZhaoKeCiBean(String qiShiShiJianStr,String jieZhiShiJianStr,String timeLength,String keTangId,String shangKeDiZhi,String jingDu,String weiDu,boolean isYouKongWei) {
		super();
		this.qiShiShiJianStr = qiShiShiJianStr;
		this.jieZhiShiJianStr = jieZhiShiJianStr;
		this.keTangId = keTangId;
		this.shangKeDiZhi = shangKeDiZhi;
		this.jingDu = jingDu;
		this.weiDu = weiDu;
		this.timeLength = timeLength;
		this.isYouKongWei = isYouKongWei;
	}

	/**
	 * The argument order differs from the other constructor: the id comes first, the end time
	 * comes before the start time, and weiDu comes before jingDu. Because all the arguments are
	 * Strings, a swapped argument still compiles. jiaGe and timeLength stay null, and isYouKongWei
	 * stays false.
	 */
	public KuaiZhaoKeCiBean(String keTangId, String jieZhiShiJianStr, String qiShiShiJianStr, String xian, String shi, String sheng, String weiDu, String jingDu, String shangKeDiZhi, String qqHaoMa) {
		super();
		this.keTangId = keTangId;
		this.jieZhiShiJianStr = jieZhiShiJianStr;
		this.qiShiShiJianStr = qiShiShiJianStr;
		this.xian = xian;
		this.shi = shi;
		this.sheng = sheng;
		this.weiDu = weiDu;
		this.jingDu = jingDu;
		this.shangKeDiZhi = shangKeDiZhi;
		this.qqHaoMa = qqHaoMa;
	}

	/**
	 * Leaves every String null and isYouKongWei false, so all values must come from setters.
	 */
	public KuaiZhaoKeCiBean() {
	}

	public String getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(String jiaGe) {
		this.jiaGe = jiaGe;
	}

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public boolean isYouKongWei() {
        return isYouKongWei;
    }

    public void setIsYouKongWei(boolean isYouKongWei) {
        this.isYouKongWei = isYouKongWei;
    }

    public String getQqHaoMa() {
		return qqHaoMa;
	}


	public void setQqHaoMa(String qqHaoMa) {
		this.qqHaoMa = qqHaoMa;
	}


	public String getKeTangId() {
		return keTangId;
	}
	public void setKeTangId(String keTangId) {
		this.keTangId = keTangId;
	}

	public String getShangKeDiZhi() {
		return shangKeDiZhi;
	}
	public void setShangKeDiZhi(String shangKeDiZhi) {
		this.shangKeDiZhi = shangKeDiZhi;
	}
	public String getJingDu() {
		return jingDu;
	}
	public void setJingDu(String jingDu) {
		this.jingDu = jingDu;
	}
	public String getWeiDu() {
		return weiDu;
	}
	public void setWeiDu(String weiDu) {
		this.weiDu = weiDu;
	}
	public String getSheng() {
		return sheng;
	}
	public void setSheng(String sheng) {
		this.sheng = sheng;
	}
	public String getShi() {
		return shi;
	}
	public void setShi(String shi) {
		this.shi = shi;
	}
	public String getXian() {
		return xian;
	}
	public void setXian(String xian) {
		this.xian = xian;
	}
	public String getQiShiShiJianStr() {
		return qiShiShiJianStr;
	}
	public void setQiShiShiJianStr(String qiShiShiJianStr) {
		this.qiShiShiJianStr = qiShiShiJianStr;
	}
	public String getJieZhiShiJianStr() {
		return jieZhiShiJianStr;
	}
	public void setJieZhiShiJianStr(String jieZhiShiJianStr) {
		this.jieZhiShiJianStr = jieZhiShiJianStr;
	}
}
