/* Stand-in for NEVideoView of NetEase's demo app: the live player's surface, a view that draws nothing. */
package com.netease.thirdparty.video;

import android.content.Context;
import android.view.View;

public class NEVideoView extends View {
	private int scalingMode;

	public NEVideoView(Context context) {
		super(context);
	}

	public void setVideoScalingMode(int scalingMode) {
		this.scalingMode = scalingMode;
	}
}
