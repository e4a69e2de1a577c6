package com.talretix.onehourparents.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Course video player on the 影课 detail page: the standard JieCao player, which plays through
 * Android's MediaPlayer (JCMediaManager) with its own controls and full-screen mode.
 */
public class DaTouPlayer extends JCVideoPlayerStandard {

	/** Used by the player itself (by reflection) for its full-screen and tiny windows. */
	public DaTouPlayer(Context context) {
		super(context);
	}

	public DaTouPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
