/* Stand-in for MicApplyEnum of NetEase's demo app: what an audience member asks for in a video room. */
package com.netease.entertainment.constant;

public enum MicApplyEnum {
	VIDEO_VIDEO, VIDEO_AUDIO
}
