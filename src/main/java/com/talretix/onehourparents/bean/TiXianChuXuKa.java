/*
 * Flat holder pairing the String code and message with six String fields for a single record, with
 * no nesting and no list.
 */
package com.talretix.onehourparents.bean;

public class TiXianChuXuKa {

	public String code;
	public String message;
	
	public String yinHangKaLeiXing;
	public String yinHangKaHuMing;
	public String yinHangKaHao;
	public String shenFenZhengHaoMa;
	public String yongHuYinHangKaId;
	public String kaiHuZhiHangMingCheng;
	 
}
