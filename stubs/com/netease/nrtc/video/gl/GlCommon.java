/* Stand-in for NetEase nrtc: GL render settings. */
package com.netease.nrtc.video.gl;

public class GlCommon {
	public enum ScalingType {
		SCALE_ASPECT_BALANCED
	}
}
