/* Stand-in for MPermissionUtil of NetEase's demo app: permission names for messages. */
package com.netease.permission.util;

import java.util.List;

public class MPermissionUtil {

	/** The short names ("CAMERA" for android.permission.CAMERA), comma-separated. */
	public static String toString(List<String> permissions) {
		StringBuilder sb = new StringBuilder();
		if (permissions != null) {
			for (String p : permissions) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(p.substring(p.lastIndexOf('.') + 1));
			}
		}
		return sb.toString();
	}
}
