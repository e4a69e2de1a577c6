/*
 * Carries one entry's values as public mutable fields, all set in a single constructor; every
 * field is a string apart from one boolean and one int.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

/**
 * 
 * @类描述：我的课程数据模型
 */

public class KeCiKeTangBean implements Serializable{


	private static final long serialVersionUID = 1L;
	public String year_month_day;
	public String week;
	public String start_time;
	public String end_time;
	public String time_length;
	public String course_address;
	public String keTangID;
	public String shouKeLeiXing;
	public boolean isYouKongWei;
	public int position;


	/**
	 * Parameter order differs from field order: time_length and course_address come before
	 * end_time, and position is always reset to 0.
	 */
	public KeCiKeTangBean(String year_month_day, String week, String start_time, String time_length, String course_address, String end_time, String KeTangID,String shouKeLeiXing,boolean isYouKongWei) {
		this.year_month_day = year_month_day;
		this.week = week;
		this.start_time = start_time;
		this.end_time = end_time;
		this.time_length = time_length;
		this.course_address = course_address;
		this.keTangID=KeTangID;
		this.shouKeLeiXing=shouKeLeiXing;
		this.isYouKongWei=isYouKongWei;
		this.position=0;
	}
}
