/*
 * Wraps an int code, a msg and a DataBean whose cuList holds CuListBean lessons. Each lesson keeps
 * name, prepareLesson, curriculumDate1, xingqi, startTime and endTime as strings, plus a select
 * flag.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Lessons of a class to choose from. */
public class YKQueRenKeCIBean {
	private int code;
	private String msg;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<CuListBean> cuList;

		public List<CuListBean> getCuList() {
			return cuList;
		}

		public void setCuList(List<CuListBean> cuList) {
			this.cuList = cuList;
		}

		public static class CuListBean {
			private String name;
			private String prepareLesson;
			/**
			 * The date is a String, so ordering lessons by it compares text unless it is parsed
			 * first.
			 */
			private String curriculumDate1;
			private String xingqi;
			/**
			 * startTime and endTime are Strings, so comparing or ordering by time needs parsing;
			 * comparing the strings directly compares text.
			 */
			private String startTime;
			private String endTime;
			/**
			 * Starts false on every new lesson and changes only through setSelect, so the chosen
			 * lessons are found by scanning cuList for isSelect().
			 */
			private boolean select;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getPrepareLesson() {
				return prepareLesson;
			}

			public void setPrepareLesson(String prepareLesson) {
				this.prepareLesson = prepareLesson;
			}

			public String getCurriculumDate1() {
				return curriculumDate1;
			}

			public void setCurriculumDate1(String curriculumDate1) {
				this.curriculumDate1 = curriculumDate1;
			}

			public String getXingqi() {
				return xingqi;
			}

			public void setXingqi(String xingqi) {
				this.xingqi = xingqi;
			}

			public String getStartTime() {
				return startTime;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public String getEndTime() {
				return endTime;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public boolean isSelect() {
				return select;
			}

			public void setSelect(boolean select) {
				this.select = select;
			}
		}
	}
}
