/*
 * Holds a course response as public mutable fields: each KeChengZ carries address strings and four
 * lists that reuse the KeChengJiaGe shape, plus a list of shouKeQuYu region records.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class KeChengBean {

	public String code;
	public String message;
	public List<KeChengZ> list;

	/**
	 * These are non-static inner classes, so creating one in code needs an enclosing instance, as
	 * outer.new KeChengZ().
	 */
	public class KeChengZ {

		public String shouKeDiZhi;
		public String shouKeDiZhiJingDu;
		public String shouKeDiZhiWeiDu;
		public String shouKeTeDian;
		public List<KeChengJiaGe> shiPinList;
		public List<shouKeQuYu> shouKeQuYuList;
		public List<KeChengJiaGe> laoShiShangMenList;
		public List<KeChengJiaGe> xueShengShangMenList;
		public List<KeChengJiaGe> xieShangDiZhiList;


	}

	public class KeChengJiaGe{

		public String jiaGe;
		public String nianJi;
		public String shouKeKeChengId;
		public String xueDuan;
		public String xueKe;
	}
	public class shouKeQuYu{

		public String area;
		public String city;
		public String province;
		public String shouKeQuYuId;
	}

}
