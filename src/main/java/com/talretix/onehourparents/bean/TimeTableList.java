/*
 * Holds code, message and a list of TimeTableBean entries whose fields are all Strings except the
 * isCheck flag.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

public class TimeTableList {

	public String code;
	public String message;
	public List<TimeTableBean> list;

	/**
	 * Declared non-static, so each entry keeps a hidden reference to the TimeTableList that
	 * created it.
	 */
	public class TimeTableBean implements Serializable {
 
		/**
		 * Java serialization compares this value when reading, so changing it makes previously
		 * serialized entries unreadable.
		 */
		private static final long serialVersionUID = 1L;
		public String qiShiShiJian;
		public String keCiZhuangTai;
		public String jieZhiShiJian;
		public String shangKeBiaoZhi;
		public String shenQingTiaoKeYuanYin;
		public String shiJianChangDu;
		public String dingDanShangKeShiJianId;
		public String keTangId;
		public String kuangKeYuanYin;
		public String qingJiaShiYou;
		public String dingDanId;
		public String xingQiJi;
		public String chuangJianShiJian;
		/**
		 * Starts false and is the only field given an initializer.
		 */
		public boolean isCheck = false;
	}

}
