package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.talretix.onehourparents.interfaces.OnDoubleClickListener;

/**
 * VideoView that reports a double tap to its OnDoubleClickListener and still passes every touch on
 * to VideoView.
 */
public class MVideoView extends VideoView {

	private long firClick = 0;
	private long secClick = 0;
	private long clickCount = 0;

	public MVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MVideoView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only ACTION_DOWN counts. A second down within 500 ms fires and resets the counter;
			// a later one becomes the first tap of a new pair. Taps at 0 ms and 600 ms fire
			// nothing, and the 600 ms tap is paired with the next one.
			clickCount++;
			if (clickCount == 1) {
				firClick = System.currentTimeMillis();
			} else if (clickCount == 2) {
				secClick = System.currentTimeMillis();
				if (secClick - firClick <= 500) {
					if (onDoubleClickListener != null)
						onDoubleClickListener.onDoubleClickListener();
					clickCount = 0;
					firClick = 0;
				} else {
					clickCount = 1;
					firClick = secClick;
				}
				secClick = 0;
			}
			break;

		default:
			break;
		}
		// Always passed on, so the default VideoView touch handling still runs.
		return super.onTouchEvent(event);
	}

	private OnDoubleClickListener onDoubleClickListener;

	public OnDoubleClickListener getOnDoubleClickListener() {
		return onDoubleClickListener;
	}

	public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
		this.onDoubleClickListener = onDoubleClickListener;
	}

}
