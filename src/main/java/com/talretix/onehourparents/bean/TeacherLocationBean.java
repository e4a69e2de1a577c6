/*
 * Holds a result code, message and a list of entries whose four String fields start empty rather
 * than null. The entries are inner, non-static instances.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TeacherLocationBean {

	public String code;
	public String message;

	public List<TeacherLcaBean> list;

	public class TeacherLcaBean {
		public String changYongDiZhi = "";
		public String changYongDiZhiJingDu = "";
		public String changYongDiZhiWeiDu = "";
		public String juLi = "";
	}
}
