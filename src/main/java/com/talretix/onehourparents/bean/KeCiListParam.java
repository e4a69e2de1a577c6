/*
 * Wraps a caller's list of KeCiParam in one public field, uncopied.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class KeCiListParam {

	public List<KeCiParam> list;

	public KeCiListParam(List<KeCiParam> list) {
		this.list = list;
	}
}
