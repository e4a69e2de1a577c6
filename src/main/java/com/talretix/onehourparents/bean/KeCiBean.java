/*
 * Holds one scheduled session as public strings plus two flags, and is Serializable with a fixed
 * serialVersionUID, so serialized copies stay readable only while that value is unchanged.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class KeCiBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String year_month_day;// 上课日期
	public String week;// 周几
	public String start_time;
	public String end_time;
	public String time_length;// 时长
	public String course_address;// 上课地点
	public String changYongDiZhiId;
	public String keTangID;// 教室
	public String shouKeLeiXing;// 上课类型
	public String jiaGe;// 课堂价格
	
	public boolean isYouKongWei;

	
	//上课是否被选中，查看课程使用
	public int position;

	/**
	 * Parameter order differs from field order, with time_length and course_address before
	 * end_time, and most are Strings, so swapped arguments still compile. jiaGe is not a parameter
	 * and stays null until assigned.
	 */
	public KeCiBean(String year_month_day, String week, String start_time,
			String time_length, String course_address, String end_time,
			String changYongDiZhiId, String keTangID, String shouKeLeiXing,boolean isYouKongWei) {
		this.year_month_day = year_month_day;
		this.week = week;
		this.start_time = start_time;
		this.end_time = end_time;
		this.time_length = time_length;
		this.course_address = course_address;
		this.changYongDiZhiId = changYongDiZhiId;
		this.keTangID = keTangID;
		this.shouKeLeiXing = shouKeLeiXing;
		this.isYouKongWei = isYouKongWei;
		this.position = 0;
	}

}
