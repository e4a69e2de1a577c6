/*
 * A null letter counts as "#", which sorts after every other letter. Other letters compare by
 * String.compareTo, so "A" comes before "B" and "#" against "Z" gives 1.
 */
package com.talretix.onehourparents.utils;

import com.talretix.onehourparents.bean.SortContactsBean;

import java.util.Comparator;

/**
 * 联系人按首字母 A-Z 排序，"#" 组排最后。
 */
public class PinyinComparator implements Comparator<SortContactsBean> {

	public int compare(SortContactsBean o1, SortContactsBean o2) {
		String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
		String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
		if (l1.equals(l2)) {
			return 0;
		}
		if (l1.equals("#")) {
			return 1;
		}
		if (l2.equals("#")) {
			return -1;
		}
		return l1.compareTo(l2);
	}
}
