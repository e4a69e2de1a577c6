/*
 * Describes a teacher response as public fields: a String code and message and a list of
 * TeacherZhuYe records. Each record holds mostly String values, a list of laoShiXiangCe entries
 * and a list of pingLunTeacher entries. Each pingLunTeacher holds laoShiPingJiaHuiFu entries, each
 * of which holds laoShiPingJiaHuiFuTuPian entries. All nested classes are inner, non-static
 * classes, so creating one in code needs an existing TeacherZhuYeBean instance, for example
 * bean.new TeacherZhuYe().
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TeacherZhuYeBean {
	
	public java.lang.String code;
	public java.lang.String message;
	public List<TeacherZhuYe> list;
	
	public class TeacherZhuYe {
		public java.lang.String beiJingTu;
		/**
		 * This is the only int field in TeacherZhuYe; every other scalar field is a String.
		 */
		public int bangDingJiaoXueDian;
		public java.lang.String dianHua;
		public java.lang.String geRenQianMing;
		public java.lang.String huanXinZhangHao;
		public java.lang.String jiaoLing;
		public java.lang.String juLi;
		public java.lang.String leiJiShiChang;
		public java.lang.String nianLing;
		public java.lang.String qiTaYongHuMing;
		public java.lang.String shanChangNianJi;
		public java.lang.String shanChangXueDuan;
		public java.lang.String shanChangXueKe;
		public java.lang.String shouKeZuiDiJiaGe;
		public java.lang.String touXiangUrl;
		public java.lang.String xingMing;
		public java.lang.String keFuDianHua;
		public java.lang.String keTangBiJiShu;
		public java.lang.String pingJiaFenShu;
		public java.lang.String chaPingShu;
		public java.lang.String zhongPingShu;
		public java.lang.String haoPingShu;
		public java.lang.String jiaoShiZhengRenZhengZhuangTai;
		public java.lang.String shenFenZhengRenZhengZhuangTai;
		public java.lang.String xueLiZhengRenZhengZhuangTai;
		public java.lang.String yiJiaJiaoRenZhengZhuangTai;
		public java.lang.String zhuanYeZiZhiRenZhengZhuangTai;
		public java.lang.String jiaoXueTaiDuPingJia;
		public java.lang.String miaoShuXiangFuPingJia;
		public java.lang.String xiangYingSuDuPingJia;
		public java.lang.String zaiXianZhuangTai;
		public java.lang.String qiangDanBiaoZhi;
		public java.lang.String mianDaRaoShiJianBiaoZhi;
		public java.lang.String dengJiMingCheng;
		public java.lang.String xueLi;
		public java.lang.String zhuanYe;
		public java.lang.String guanZhuBiaoZhi;
		public java.lang.String yunXuXiaDan;
		public java.lang.String zongPingJiaShu;
		public java.lang.String liuLanLiang;
		public java.lang.String yuanXiao;
		/**
		 * Both lists stay null unless assigned, because they are not initialized here.
		 */
		public List<laoShiXiangCe> laoShiXiangCeList;
		public List<pingLunTeacher> pingLunList;
		/**
		 * This field is public yet also has a getter and setter below, and both access paths read
		 * and write the same field.
		 */
		public String zhiBoQuanXian;

		public String getZhiBoQuanXian() {
			return zhiBoQuanXian;
		}
		public void setZhiBoQuanXian(String zhiBoQuanXian) {
			this.zhiBoQuanXian = zhiBoQuanXian;
		}
		/**
		 * Converts the int to its decimal text, so 3 is returned as "3", while the setter below
		 * still takes an int.
		 */
		public String getBangDingJiaoXueDian() {
			return bangDingJiaoXueDian + "";
		}
		public void setBangDingJiaoXueDian(int bangDingJiaoXueDian) {
			this.bangDingJiaoXueDian = bangDingJiaoXueDian;
		}
		
	}
	
	/**
	 * Has the same two String fields as laoShiPingJiaHuiFuTuPian but is a separate type.
	 */
	public class laoShiXiangCe {
		public java.lang.String tuPianId;
		public java.lang.String tuPianUrl;
		
	}
	
	public class pingLunTeacher {
		public java.lang.String chuangJianShiJian;
		public java.lang.String dingDanId;
		public java.lang.String jiaoXueTaiDu;
		public java.lang.String jiaoXueTaiDuPingJia;
		public java.lang.String miaoShuXiangFuPingJia;
		public java.lang.String neiRong;
		public java.lang.String nianJi;
		public java.lang.String pingJiaId;
		public java.lang.String pingJiaLeiXing;
		public java.lang.String pingJiaRenId;
		public java.lang.String shiJianChangDu;
		public java.lang.String xueDuan;
		public java.lang.String xueKe;
		public java.lang.String zongKeShi;
		public java.lang.String shouKeLeiXing;
		public java.lang.String pingJiaRenXingMing;
		public java.lang.String pingJiaRenNiCheng;
		public java.lang.String pingJiaRenTouXiangUrl;
		/**
		 * Each laoShiPingJiaHuiFu entry carries its own laoShiPingJiaHuiFuTuPian list, giving
		 * three levels of nesting below TeacherZhuYe.
		 */
		public List<laoShiPingJiaHuiFu> laoShiPingJiaHuiFuList;
		/**
		 * Holds plain strings rather than objects with tuPianId and tuPianUrl.
		 */
		public List<java.lang.String> laoShiPingJiaTuPianList;
	}
	
	public class laoShiPingJiaHuiFu {
		public java.lang.String chuangJianShiJian;
		public java.lang.String huiFuLeiXing;
		public java.lang.String leiXing;
		public java.lang.String neiRong;
		public java.lang.String pingJiaHuiFuId;
		public List<laoShiPingJiaHuiFuTuPian> laoShiPingJiaHuiFuTuPianList;
	}
	
	public class laoShiPingJiaHuiFuTuPian {
		public java.lang.String tuPianId;
		public java.lang.String tuPianUrl;
	}
	
	
}
