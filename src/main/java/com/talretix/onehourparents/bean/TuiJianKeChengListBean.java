/*
 * Carries an answer with a code, a message and two lists of ListEntity course rows. Because list
 * and tuiJianList share that element type, one list view can bind either. Each row carries ids and
 * names, a cover URL, a district, a distance as text, an int state, a score, a price and a
 * disCount as double, and a count in nums.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Courses found (list) or recommended when nothing matched (tuiJianList). */
public class TuiJianKeChengListBean {
	private String code;
	private String message;
	private List<ListEntity> list;
	/**
	 * Null when absent rather than empty, so check for null before reading its size.
	 */
	private List<ListEntity> tuiJianList;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public List<ListEntity> getTuiJianList() {
		return tuiJianList;
	}

	public void setTuiJianList(List<ListEntity> tuiJianList) {
		this.tuiJianList = tuiJianList;
	}

	public static class ListEntity {
		private String id;
		private String name;
		private String coverUrl;
		private int primeState;
		private String district;
		private String juli;
		private String oname;
		private double score;
		/**
		 * price and disCount are separate doubles; nothing here links them or works out a price
		 * after discount.
		 */
		private double price;
		private double disCount;
		/**
		 * An int, so an absent count reads 0.
		 */
		private int nums;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCoverUrl() {
			return coverUrl;
		}

		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}

		public int getPrimeState() {
			return primeState;
		}

		public void setPrimeState(int primeState) {
			this.primeState = primeState;
		}

		public String getDistrict() {
			return district;
		}

		public void setDistrict(String district) {
			this.district = district;
		}

		public String getJuli() {
			return juli;
		}

		public void setJuli(String juli) {
			this.juli = juli;
		}

		public String getOname() {
			return oname;
		}

		public void setOname(String oname) {
			this.oname = oname;
		}

		public double getScore() {
			return score;
		}

		public void setScore(double score) {
			this.score = score;
		}

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public double getDisCount() {
			return disCount;
		}

		public void setDisCount(double disCount) {
			this.disCount = disCount;
		}

		public int getNums() {
			return nums;
		}

		public void setNums(int nums) {
			this.nums = nums;
		}
	}
}
