/*
 * Holds one top-level record of mixed String and double fields, a status code and message, and a
 * list of ListEntity records made only of primitive and String fields. Everything is set and read
 * through paired setters and getters with no validation or derived values, so each getter returns
 * exactly what its setter last received. Unlike JiHuoBanJiListBean, neither this class nor
 * ListEntity implements Serializable, so passing an instance to ObjectOutputStream throws
 * NotSerializableException.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class JingXuanKeTangLaoShiLieBiaoBean {

    private String changDiMing;
    private String code;
    private String changDiWeiZhi;
    private String guanLiYuanDianHua;
    /**
     * A double here but a String in JiHuoBanJiListBean.ListEntity, so values can't be copied
     * between the two without conversion.
     */
    private double juLi;
    
    /**
     * jingDu and weiDu are primitive doubles that default to 0.0, so an unset value can't be told
     * apart from a real 0.0.
     */
    private double jingDu;
    private double weiDu;
    private String keTangId;
    /**
     * Binary doubles can't represent most decimal fractions exactly; adding 0.1 and 0.2 gives
     * 0.30000000000000004, so round before display or comparison.
     */
    private double jiaGe;
    private String message;
    /**
     * Null until setList is called; getList hands back the same reference, so changes made through
     * it show up in this bean.
     */
    private List<ListEntity> list;

    private String companyId;
    private String organizationId;



    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

	public double getJingDu() {
		return jingDu;
	}

	public void setJingDu(double jingDu) {
		this.jingDu = jingDu;
	}

	public double getWeiDu() {
		return weiDu;
	}

	public void setWeiDu(double weiDu) {
		this.weiDu = weiDu;
	}

	public String getKeTangId() {
		return keTangId;
	}

	public void setKeTangId(String keTangId) {
		this.keTangId = keTangId;
	}

	public double getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(double jiaGe) {
		this.jiaGe = jiaGe;
	}

	public void setChangDiMing(String changDiMing) {
	this.changDiMing = changDiMing;
}
public void setCode(String code) {
	this.code = code;
}
public void setChangDiWeiZhi(String changDiWeiZhi) {
	this.changDiWeiZhi = changDiWeiZhi;
}
public void setGuanLiYuanDianHua(String guanLiYuanDianHua) {
	this.guanLiYuanDianHua = guanLiYuanDianHua;
}
public void setJuLi(double juLi) {
	this.juLi = juLi;
}
    public void setMessage(String message) {
        this.message = message;
    }
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getChangDiMing() {
		return changDiMing;
	}

	public String getCode() {
		return code;
	}

	public String getChangDiWeiZhi() {
		return changDiWeiZhi;
	}

	public String getGuanLiYuanDianHua() {
		return guanLiYuanDianHua;
	}

	public double getJuLi() {
		return juLi;
	}

	public String getMessage() {
        return message;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static nested, so instances can be built without an outer bean. No field has an initializer,
     * so the ints read 0, the doubles and the float read 0.0, and the Strings read null until set.
     */
    public static class ListEntity {
        
        
        private String huanXinZhangHao;//环信账号
        /**
         * This and the other int fields ending in RenZhengZhuangTai, like shanChang and
         * tuiJianBiaoZhi, are bare ints with no constants or range checks here, so any int value
         * is stored as given.
         */
        private int shenFenZhengRenZhengZhuangTai;
        private String dianHua;
        private int shanChangXueDuan;
        private String zhenShiXingMing;
        private String niCheng;
        private int jiaoShiZhengRenZhengZhuangTai;
        private int shanChangXueKe;
        private int tuiJianBiaoZhi;
        private double shouKeZuiDiJiaGe;
        private int shanChangNianJi;
        private int yiJiaJiaoRenZhengZhuangTai;
        private String laoShiId;
        private double jiaoLing;
        /**
         * The only float in the class: it keeps about seven significant digits, and widening it to
         * double when it is mixed with the double fields shows its binary rounding, for example
         * 4.7f becomes 4.699999809265137.
         */
        private float pingJiaFenShu;
        private int zhuanYeZiZhiRenZhengZhuangTai;
        private String xingXiangZhaoUrl;
        private double leiJiShiChang;
        private int xueLiZhengRenZhengZhuangTai;

        public String getHuanXinZhangHao() {
			return huanXinZhangHao;
		}

		public void setHuanXinZhangHao(String huanXinZhangHao) {
			this.huanXinZhangHao = huanXinZhangHao;
		}

		/**
		 * Setters follow in field order, then getters in the same order; each stores or returns
		 * its value unchanged, with no checks.
		 */
		public void setShenFenZhengRenZhengZhuangTai(int shenFenZhengRenZhengZhuangTai) {
            this.shenFenZhengRenZhengZhuangTai = shenFenZhengRenZhengZhuangTai;
        }

        public void setDianHua(String dianHua) {
            this.dianHua = dianHua;
        }

        public void setShanChangXueDuan(int shanChangXueDuan) {
            this.shanChangXueDuan = shanChangXueDuan;
        }

        public void setZhenShiXingMing(String zhenShiXingMing) {
            this.zhenShiXingMing = zhenShiXingMing;
        }

        public void setNiCheng(String niCheng) {
            this.niCheng = niCheng;
        }

        public void setJiaoShiZhengRenZhengZhuangTai(int jiaoShiZhengRenZhengZhuangTai) {
            this.jiaoShiZhengRenZhengZhuangTai = jiaoShiZhengRenZhengZhuangTai;
        }

        public void setShanChangXueKe(int shanChangXueKe) {
            this.shanChangXueKe = shanChangXueKe;
        }

        public void setTuiJianBiaoZhi(int tuiJianBiaoZhi) {
            this.tuiJianBiaoZhi = tuiJianBiaoZhi;
        }

        public void setShouKeZuiDiJiaGe(double shouKeZuiDiJiaGe) {
            this.shouKeZuiDiJiaGe = shouKeZuiDiJiaGe;
        }

        public void setShanChangNianJi(int shanChangNianJi) {
            this.shanChangNianJi = shanChangNianJi;
        }

        public void setYiJiaJiaoRenZhengZhuangTai(int yiJiaJiaoRenZhengZhuangTai) {
            this.yiJiaJiaoRenZhengZhuangTai = yiJiaJiaoRenZhengZhuangTai;
        }

        public void setLaoShiId(String laoShiId) {
            this.laoShiId = laoShiId;
        }

        public void setJiaoLing(double jiaoLing) {
            this.jiaoLing = jiaoLing;
        }

        public void setPingJiaFenShu(float pingJiaFenShu) {
            this.pingJiaFenShu = pingJiaFenShu;
        }

        public void setZhuanYeZiZhiRenZhengZhuangTai(int zhuanYeZiZhiRenZhengZhuangTai) {
            this.zhuanYeZiZhiRenZhengZhuangTai = zhuanYeZiZhiRenZhengZhuangTai;
        }

        public void setXingXiangZhaoUrl(String xingXiangZhaoUrl) {
            this.xingXiangZhaoUrl = xingXiangZhaoUrl;
        }

        public void setLeiJiShiChang(double leiJiShiChang) {
            this.leiJiShiChang = leiJiShiChang;
        }

        public void setXueLiZhengRenZhengZhuangTai(int xueLiZhengRenZhengZhuangTai) {
            this.xueLiZhengRenZhengZhuangTai = xueLiZhengRenZhengZhuangTai;
        }

        /**
         * Getters return the stored value, including the default 0, 0.0 or null when the matching
         * setter was never called.
         */
        public int getShenFenZhengRenZhengZhuangTai() {
            return shenFenZhengRenZhengZhuangTai;
        }

        public String getDianHua() {
            return dianHua;
        }

        public int getShanChangXueDuan() {
            return shanChangXueDuan;
        }

        public String getZhenShiXingMing() {
            return zhenShiXingMing;
        }

        public String getNiCheng() {
            return niCheng;
        }

        public int getJiaoShiZhengRenZhengZhuangTai() {
            return jiaoShiZhengRenZhengZhuangTai;
        }

        public int getShanChangXueKe() {
            return shanChangXueKe;
        }

        public int getTuiJianBiaoZhi() {
            return tuiJianBiaoZhi;
        }

        public double getShouKeZuiDiJiaGe() {
            return shouKeZuiDiJiaGe;
        }

        public int getShanChangNianJi() {
            return shanChangNianJi;
        }

        public int getYiJiaJiaoRenZhengZhuangTai() {
            return yiJiaJiaoRenZhengZhuangTai;
        }

        public String getLaoShiId() {
            return laoShiId;
        }

        public double getJiaoLing() {
            return jiaoLing;
        }

        public float getPingJiaFenShu() {
            return pingJiaFenShu;
        }

        public int getZhuanYeZiZhiRenZhengZhuangTai() {
            return zhuanYeZiZhiRenZhengZhuangTai;
        }

        public String getXingXiangZhaoUrl() {
            return xingXiangZhaoUrl;
        }

        public double getLeiJiShiChang() {
            return leiJiShiChang;
        }

        /**
         * The class defines no equals, hashCode or toString, so two instances with equal fields
         * are still unequal under equals and print as the class name plus a hash.
         */
        public int getXueLiZhengRenZhengZhuangTai() {
            return xueLiZhengRenZhengZhuangTai;
        }
    }
}
