/*
 * Holds a detail response as public mutable fields nested three deep: code and msg at the top,
 * DataBean wrapping one CourseBean, and CourseBean holding an OrganizationBean. Nothing is
 * computed, so callers reading course fields must null-check data, course and organization in turn
 * before dereferencing the next level.
 */
package com.talretix.onehourparents.bean;

public class KeChengDetailBean {
	private static final String TAG = "KeChengDetailBean";

	/**
	 * An int here, unlike the String code in the other response beans, so comparisons must use the
	 * numeric form.
	 */
	public int code;
	public String msg;
	public DataBean data;

	public static class DataBean {

		public CourseBean course;

		public static class CourseBean {

			public String courseType;
			public String descrip;
			public String address;
			public int yingkeRecommend;
			public int top;
			public int saleNum;
			public String id;
			public int primeState;
			/**
			 * Money fields mix types: price, unitPrice, saleMoney and agentDepositMoney are ints
			 * while deposit is a double, so arithmetic across them widens to double.
			 */
			public int saleMoney;
			public String companyId;
			public int deleteFlag;
			public int state;
			public double deposit;
			public String coverUrl;
			public int primeEndTime;
			public int displaySort;
			public String createTime;
			public String sectionText;
			public int price;
			public int unitPrice;
			public String subText;
			public int shareFlag;
			public String gradeText;
			public String talretixGrade;
			public String characteristic;
			public int courseTimes;
			/**
			 * startTime, endTime and the trusteeship times are kept as unparsed Strings, while
			 * primeEndTime is an int, so comparing them needs conversion.
			 */
			public String startTime;
			public int duration;
			public int displaySortApp;
			public OrganizationBean organization;
			public int recommend;
			public int recommendSort;
			public int total;
			public int nums;
			public int primeShare;
			public String name;
			public String subjectJson;
			public String endTime;
			public int trusteeship;
			public int badNum;
			public int agentDepositMoney;
			public int primedisplaySort;
			public int buyNum;
			public int goodNum;
			public int middleNum;
			public int totalNum;
			public String talretixSection;
			public int score;
			public String trusteeshipStartTime;
			public int used;
			public int sale;
			public String trusteeshipEndTime;
			public int cool;
			public int isShow;
			public String type;
			public int views;

			public static class OrganizationBean {

				public String createDataSys;
				public String districtStr;
				public int score;
				public String name;
				public int isShow;
				public String provinceStr;
				public String address;
				public int totalNum;
				public String searchKey;
				public int isOpen;
				public String schoolIdErp;
				public String classTime;
				public String phone;
				public String cityStr;
				public int isCentralCampus;
				public int registrationNumber;
				public String province;
				public String updateDataSys;
				public String updateDataTime;
				/**
				 * latPointer and lngPointer default to 0.0 when absent, which is itself a valid
				 * coordinate, so a missing position cannot be told from one at 0,0.
				 */
				public double latPointer;
				public int recommend;
				public String id;
				public String sort;
				public int viewsCount;
				public int badNum;
				public int displaySortApp;
				public int goodNum;
				public String createDataTime;
				public String schoolTime;
				public int recommendSort;
				public int deleteFlag;
				public String city;
				public String district;
				public int displaySort;
				public int middleNum;
				public double lngPointer;
				public String updateTime;
			}
		}
	}
}
