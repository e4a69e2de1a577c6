/*
 * A response with a code, a message and a list of items whose twenty fields are all strings,
 * including coordinates and numbers. The item class is a non-static inner class, so it must be
 * created from an outer instance.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class QiangDanTeacherList {

	public String code;
	public String message;
	public List<QiangDanTeacher> list;

	public class QiangDanTeacher {
		public String changYongDiZhiJingDu;
		public String jiaoLing;
		public String changYongDiZhi;
		public String changYongDiZhiWeiDu;
		public String geRenQianMing;
		public String newLeiJiShiChang;
		/**
		 * This value is stored as text, and compared as strings "10" sorts before "9", so parse it
		 * before ordering.
		 */
		public String juLi;
		public String yiJiaJiaoRenZhengZhuangTai;
		public String pingJiaFenShu;
		public String shanChangNianJi;
		public String shouKeZuiDiJiaGe;
		public String shanChangXueDuan;
		public String shanChangXueKe;
		public String touXiangUrl;
		public String leiXing;
		public String xianShiMing;
		public String yongHuId;
		public String zongFeiYong;
		public String chengJiaoLiang;
		public String xingBie;

	}

}
