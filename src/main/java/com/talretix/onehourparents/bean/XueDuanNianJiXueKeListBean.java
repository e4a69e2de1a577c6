/*
 * Holds a code, a list of stages (XueDuanNianJiListEntity), each with its grades and optionally
 * its own subjects, and a separate top-level list of subjects. Each entry type takes code and name
 * in a constructor and declares no no-arg constructor.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** The school stages with their grades and subjects, and all subjects. */
public class XueDuanNianJiXueKeListBean {
	private String code;
	private List<XueDuanNianJiListEntity> xueDuanNianJiList;
	private List<XueKeListEntity> xueKeList;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<XueDuanNianJiListEntity> getXueDuanNianJiList() {
		return xueDuanNianJiList;
	}

	public void setXueDuanNianJiList(List<XueDuanNianJiListEntity> xueDuanNianJiList) {
		this.xueDuanNianJiList = xueDuanNianJiList;
	}

	public List<XueKeListEntity> getXueKeList() {
		return xueKeList;
	}

	public void setXueKeList(List<XueKeListEntity> xueKeList) {
		this.xueKeList = xueKeList;
	}

	public static class XueDuanNianJiListEntity {
		private String code;
		private String name;
		/**
		 * Inside this class, XueKeListEntity names the nested
		 * XueDuanNianJiListEntity.XueKeListEntity, not the outer type. This list and the outer
		 * xueKeList therefore hold two distinct types that cannot be assigned to each other.
		 */
		private List<XueKeListEntity> xueKeList;
		private List<NianJiListEntity> nianJiList;

		/**
		 * Leaves xueKeList null, so getXueKeList() on a stage built this way returns null.
		 */
		public XueDuanNianJiListEntity(String code, String name, List<NianJiListEntity> nianJiList) {
			this.code = code;
			this.name = name;
			this.nianJiList = nianJiList;
		}

		/**
		 * Runs the three-argument constructor first, since this(...) must be the first statement,
		 * and only then stores xueKeList. Passing null gives the same result as the short form.
		 */
		public XueDuanNianJiListEntity(String code, String name, List<XueKeListEntity> xueKeList, List<NianJiListEntity> nianJiList) {
			this(code, name, nianJiList);
			this.xueKeList = xueKeList;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<XueKeListEntity> getXueKeList() {
			return xueKeList;
		}

		public void setXueKeList(List<XueKeListEntity> xueKeList) {
			this.xueKeList = xueKeList;
		}

		public List<NianJiListEntity> getNianJiList() {
			return nianJiList;
		}

		public void setNianJiList(List<NianJiListEntity> nianJiList) {
			this.nianJiList = nianJiList;
		}

		/**
		 * Static nested, so a grade is built with new
		 * XueDuanNianJiListEntity.NianJiListEntity(code, name) and needs no enclosing stage.
		 */
		public static class NianJiListEntity {
			private String code;
			private String name;

			public NianJiListEntity(String code, String name) {
				this.code = code;
				this.name = name;
			}

			public String getCode() {
				return code;
			}

			public void setCode(String code) {
				this.code = code;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}

		public static class XueKeListEntity {
			private String code;
			private String name;

			public XueKeListEntity(String code, String name) {
				this.code = code;
				this.name = name;
			}

			public String getCode() {
				return code;
			}

			public void setCode(String code) {
				this.code = code;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}

	/**
	 * Same fields and constructor as the nested type of the same name. Outside code qualifies
	 * which it means, e.g. XueDuanNianJiXueKeListBean.XueKeListEntity for the top-level list.
	 */
	public static class XueKeListEntity {
		private String code;
		private String name;

		public XueKeListEntity(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
