package com.talretix.onehourparents.ijkplayer.media;

import android.view.View;
import android.widget.MediaController;

/**
 * Interface definition for a callback to be invoked to display the "media
 * controller" in the UI
 */
public interface IMediaController {
	/**
	 * Show the controller on screen. It will go away automatically after a
	 * timeout period
	 */
	void show();

	/**
	 * the mode for controller will be auto compute
	 */
	void showOnce(View view);

	/**
	 * Show the controller on screen. It will go away automatically after
	 * 'timeout' milliseconds.
	 * 
	 * @param timeout
	 *            the timeout in milliseconds. Use 0 to show the controller
	 *            until hide() is called.
	 */
	void show(int timeout);

	/**
	 * Hide the controller from the screen.
	 */
	void hide();

	/**
	 * Determine if controller is currently shown on screen
	 */
	boolean isShowing();

	/**
	 * Enable or disable the controller. Most importantly this enables/disables
	 * button widgets in the controller.
	 */
	void setEnabled(boolean enabled);

	/**
	 * Associate a media player control with the controller. This will enable
	 * the showing of status information such as playing/paused, time
	 * elapsed/remaining, etc.
	 */
	void setMediaPlayer(MediaController.MediaPlayerControl player);

	/**
	 * Set the view that will anchor the controller to a specific view.
	 */
	void setAnchorView(View view);
}
