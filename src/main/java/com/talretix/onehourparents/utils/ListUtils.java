/*
 * Null-safe emptiness check for lists, where null and size zero both count as empty.
 */
package com.talretix.onehourparents.utils;

import java.util.List;

public class ListUtils {

	/** null 或没有元素 */
	public static <V> boolean isEmpty(List<V> sourceList) {
		return sourceList == null || sourceList.size() == 0;
	}
}
