/*
 * Callback interface with two methods, each receiving a date as a String.
 */
package com.talretix.onehourparents.event;

public interface DayKeBiaoOnClick {

	void onDayClick(String date);

	void onTheOneDayDate(String date);

}
