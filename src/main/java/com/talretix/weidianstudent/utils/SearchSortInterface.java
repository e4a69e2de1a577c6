/*
 * Callback passing one int position to Sort, its only method.
 */
package com.talretix.weidianstudent.utils;

public interface SearchSortInterface {
	public void Sort(int position);
}
