/*
 * Stand-in for ChatRender of NetEase's demo app: one participant's video tile, holding the video
 * render (draws nothing) and a mute mark shown while the participant's audio is muted.
 */
package com.netease.entertainment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;

public class ChatRender extends FrameLayout {

	private AVChatVideoRender render;
	private ImageView muteMark;

	public ChatRender(Context context) {
		super(context);
		init(context);
	}

	public ChatRender(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		render = new AVChatVideoRender(context);
		addView(render, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		muteMark = new ImageView(context);
		muteMark.setImageResource(android.R.drawable.ic_lock_silent_mode);
		muteMark.setVisibility(View.GONE);
		addView(muteMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
	}

	public AVChatVideoRender getRender() {
		return render;
	}

	public void onMute(boolean mute) {
		muteMark.setVisibility(mute ? View.VISIBLE : View.GONE);
	}
}
