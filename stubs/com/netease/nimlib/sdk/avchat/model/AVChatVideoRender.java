/* Stand-in for the NetEase AVChat SDK: the video render surface, a view that draws nothing. */
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.view.View;

import com.netease.nrtc.video.gl.GlCommon;

public class AVChatVideoRender extends View {
	private GlCommon.ScalingType scalingType;

	public AVChatVideoRender(Context context) {
		super(context);
	}

	public void setScalingType(GlCommon.ScalingType scalingType) {
		this.scalingType = scalingType;
	}
}
