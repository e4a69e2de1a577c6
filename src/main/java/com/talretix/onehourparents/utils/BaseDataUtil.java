/*
 * Names the numeric resource-type codes and gives one equality test for each, so callers compare
 * against names instead of raw numbers. Code 6 has no name, and every test returns false for it.
 */
package com.talretix.onehourparents.utils;

/**
 * 资源类型码：1 教案、2 视频、3 试题、4 试卷、5 学习单、7 课件。
 */
public class BaseDataUtil {

	public static final int JIAOAN = 1;
	public static final int SHIPIN = 2;
	public static final int SHITI = 3;
	public static final int SHIJUAN = 4;
	public static final int XUEXIDAN = 5;
	public static final int KEJIAN = 7;

	public static boolean isJiaoAn(int type) {
		return type == JIAOAN;
	}

	public static boolean isShiPin(int type) {
		return type == SHIPIN;
	}

	public static boolean isShiTi(int type) {
		return type == SHITI;
	}

	public static boolean isShiJuan(int type) {
		return type == SHIJUAN;
	}

	public static boolean isXueXiDan(int type) {
		return type == XUEXIDAN;
	}

	public static boolean isKeJian(int type) {
		return type == KEJIAN;
	}
}
