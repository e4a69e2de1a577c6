/* Stand-in for the NetEase AVChat SDK: call parameters, kept by key. */
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Only six keys and two setters are stood in; AVChatManager.setParameters copies the whole values
 * map.
 */
public class AVChatParameters {
	public static final String KEY_SESSION_LIVE_MODE = "session_live_mode";
	public static final String KEY_SESSION_MULTI_MODE_USER_ROLE = "session_multi_mode_user_role";
	public static final String KEY_VIDEO_FIXED_CROP_RATIO = "video_fixed_crop_ratio";
	public static final String KEY_DEVICE_DEFAULT_ROTATION = "device_default_rotation";
	public static final String KEY_VIDEO_CAPTURE_ORIENTATION = "video_capture_orientation";
	public static final String KEY_VIDEO_ROTATE_IN_RENDING = "video_rotate_in_rending";

	public final Map<String, Object> values = new HashMap<>();

	public void setInteger(String key, int value) {
		values.put(key, value);
	}

	public void setBoolean(String key, boolean value) {
		values.put(key, value);
	}
}
