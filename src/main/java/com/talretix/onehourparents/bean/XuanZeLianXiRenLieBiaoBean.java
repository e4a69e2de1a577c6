package com.talretix.onehourparents.bean;

import java.util.List;

/** Contacts to choose from when sending a resource. */
public class XuanZeLianXiRenLieBiaoBean {
	public String code;
	public String message;
	public List<LianXiRenBean> list;

	public static class LianXiRenBean {
		public String haoYouYongHuId;
		public String huanXinZhangHao;
		public String xianShiMing;
		public String touXiangUrl;
		/** Set on the screen: first letter of the name, and whether the contact is chosen. */
		public String sortLetters;
		public boolean isOk;

		public String getHaoYouYongHuId() {
			return haoYouYongHuId;
		}

		public void setHaoYouYongHuId(String haoYouYongHuId) {
			this.haoYouYongHuId = haoYouYongHuId;
		}

		public String getHuanXinZhangHao() {
			return huanXinZhangHao;
		}

		public void setHuanXinZhangHao(String huanXinZhangHao) {
			this.huanXinZhangHao = huanXinZhangHao;
		}

		public String getXianShiMing() {
			return xianShiMing;
		}

		public void setXianShiMing(String xianShiMing) {
			this.xianShiMing = xianShiMing;
		}
	}
}
