/*
 * A response with a code, a message and a list of two-string items.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class RenZhengShouCe {
	public String code;
	public String message;
	public List<ShouCe> list;

	public class ShouCe {
		public String biaoTi;
		public String neiRong;
	}
}
