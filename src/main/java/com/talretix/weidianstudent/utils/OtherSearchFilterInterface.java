/*
 * Callback that hands one OtherSearchFilterConditionBean of filter conditions to its implementer.
 */
package com.talretix.weidianstudent.utils;

import com.talretix.weidianstudent.bean.OtherSearchFilterConditionBean;

public interface OtherSearchFilterInterface {
	public void OtherFilte(OtherSearchFilterConditionBean otherSearchFilterConditionBean);
}
