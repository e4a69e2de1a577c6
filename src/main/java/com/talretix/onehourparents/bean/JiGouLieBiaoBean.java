/*
 * Public-field holder of a code, a message, a flag string and a list of JiGouBean rows, each with
 * ID, flag and name strings.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class JiGouLieBiaoBean {
	public String code;//响应码
	public String message;//消息
	public String shiFouZhanShiPingKeShiChangAnNiu;
	public List<JiGouBean> list;
	public static class JiGouBean {
		/**
		 * Starts false for every instance and is not a constructor argument. The constructor also
		 * leaves jiGouLoGo null.
		 */
		public boolean isSelect=false;
		public String jiGouId;//机构id
		public String qiangDanBiaoZhi;//抢单标志
		public String laoShiBiaoZhi;//老师标志
		public String pinKeBiaoZhi;//拼课标志
		public String jiGouLoGo;
		public String mingCheng;
		/**
		 * The only constructor takes five strings, so the class has no no-argument constructor.
		 */
		public JiGouBean(String jiGouId,String qiangDanBiaoZhi,String laoShiBiaoZhi,String pinKeBiaoZhi,String mingCheng) {
			super();
			this.jiGouId=jiGouId;
			this.qiangDanBiaoZhi=qiangDanBiaoZhi;
			this.laoShiBiaoZhi=laoShiBiaoZhi;
			this.pinKeBiaoZhi=pinKeBiaoZhi;
			this.mingCheng=mingCheng;
		}
		
	}
	
}
