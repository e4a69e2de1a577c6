/*
 * Public fields only; each entry keeps jingE as a String, so arithmetic on it needs parsing.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Invoice history. */
public class KaiPiaoLiShi {
	public String code;
	public String message;
	public List<LiShiZ> list;

	public static class LiShiZ {
		public String faPiaoTaiTou;
		public String shiJian;
		public String jingE;
	}
}
