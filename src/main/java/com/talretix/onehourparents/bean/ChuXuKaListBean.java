/*
 * Public-field structure with code, message and a list of ChuXuKaBean records, each holding seven
 * String fields.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ChuXuKaListBean {
	public String code;
	public String message;

	public List<ChuXuKaBean> list;

	public class ChuXuKaBean {

		public String yongHuYinHangKaId;
		public String kaiHuZhiHangMingCheng;
		public String yinHangKaHao;
		public String yinHangKaHuMing;
		public String shenFenZhengHaoMa;
		public String yinHangKaLeiXing;
		public String url;
	}
}
