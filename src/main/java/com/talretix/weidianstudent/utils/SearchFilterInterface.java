/*
 * Callback passing one int course subject type to getCourseBySubjectType.
 */
package com.talretix.weidianstudent.utils;

public interface SearchFilterInterface {
	public void getCourseBySubjectType(int courseSubjectType);
}
