/*
 * Carries a result code and one ListEntity per day. Each entry holds the day as a string plus
 * three int values: the weekday, the week of the month and a count.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Lesson counts per day of a month. */
public class MontDate {
	private String code;
	private List<ListEntity> list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public static class ListEntity {
		/**
		 * The day is kept as text. The three ints beside it are 0 whenever no value was given, so
		 * a 0 cannot be told apart from a missing value.
		 */
		private String riQi;
		private int dayOfWeek;
		private int weekOfMonth;
		private int keCiZongShu;

		public String getRiQi() {
			return riQi;
		}

		public void setRiQi(String riQi) {
			this.riQi = riQi;
		}

		public int getDayOfWeek() {
			return dayOfWeek;
		}

		public void setDayOfWeek(int dayOfWeek) {
			this.dayOfWeek = dayOfWeek;
		}

		public int getWeekOfMonth() {
			return weekOfMonth;
		}

		public void setWeekOfMonth(int weekOfMonth) {
			this.weekOfMonth = weekOfMonth;
		}

		public int getKeCiZongShu() {
			return keCiZongShu;
		}

		public void setKeCiZongShu(int keCiZongShu) {
			this.keCiZongShu = keCiZongShu;
		}
	}
}
