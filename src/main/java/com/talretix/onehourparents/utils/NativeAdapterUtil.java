/*
 * Rebuilds a tree from flat catalog entries whose fuId holds their parent's XueXiDanMuLuId.
 * getRootMulu picks the top entry and getMuLuInfo returns the sorted children of any id, so the
 * tree can be walked by passing each entry's id back in.
 */
package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import com.talretix.onehourparents.bean.MuLuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 学习单目录：平铺的目录列表（每条带上级 fuId）还原成树。
 */
public class NativeAdapterUtil {

	/** 根目录：没有上级（fuId 为空或 "0"）或上级不在列表里的第一条；列表为空时为 null */
	public static MuLuInfo getRootMulu(List<MuLuInfo> muLuInfos) {
		if (muLuInfos == null || muLuInfos.isEmpty()) {
			return null;
		}
		Set<String> ids = new HashSet<String>();
		for (MuLuInfo info : muLuInfos) {
			ids.add(info.getXueXiDanMuLuId());
		}
		for (MuLuInfo info : muLuInfos) {
			String fuId = info.getFuId();
			// If several entries qualify, the first in list order wins; if every fuId names
			// another entry, null is returned. For example, A (id "1", fuId "0") and B (id "2",
			// fuId "1") give A.
			if (TextUtils.isEmpty(fuId) || "0".equals(fuId) || !ids.contains(fuId)) {
				return info;
			}
		}
		return null;
	}

	/** fatherId 的直接下级，按 shunXu 升序 */
	public static List<MuLuInfo> getMuLuInfo(List<MuLuInfo> muLuInfos, String fatherId) {
		List<MuLuInfo> children = new ArrayList<MuLuInfo>();
		if (muLuInfos == null || fatherId == null) {
			return children;
		}
		for (MuLuInfo info : muLuInfos) {
			if (fatherId.equals(info.getFuId())) {
				children.add(info);
			}
		}
		Collections.sort(children, new Comparator<MuLuInfo>() {
			@Override
			public int compare(MuLuInfo o1, MuLuInfo o2) {
				return o1.getShunXu() < o2.getShunXu() ? -1 : (o1.getShunXu() == o2.getShunXu() ? 0 : 1);
			}
		});
		return children;
	}
}
