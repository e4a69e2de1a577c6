/*
 * Plays one audio file or URL at a time for the screen bound through MusicPlayerServiceBinder.
 * play releases any old MediaPlayer, prepares the new one asynchronously and starts once it is
 * prepared. changeState then toggles pause and play, and skipToPoint seeks; both do nothing until
 * preparation ends. While state is 1, ticker reports the position every 500 ms to the registered
 * SeekBar and callback. Completion, errors, release and onDestroy stop the ticker and set state
 * back to 0.
 */
package com.talretix.onehourparents.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.SeekBar;

import com.talretix.onehourparents.music.binder.MusicPlayerServiceBinder;
import com.talretix.onehourparents.utils.LogUtils;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays the listening audio of a paper for the screen bound to it: play(path), pause/resume with
 * changeState(), seek with skipToPoint(ms). The callback and the registered SeekBar follow the
 * position (updated twice a second while playing).
 */
public class MyMuicPlayService extends Service {
	/** 0 paused or stopped, 1 playing. */
	public int state = 0;

	/**
	 * prepared guards every call that MediaPlayer allows only after preparation.
	 */
	private MediaPlayer player;
	private boolean prepared;
	private MusicPlayerServiceBinderCallBack callBack;
	private SeekBar seekBar;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			// Runs one report even when stopped; it reposts itself only while playing.
			if (player != null && prepared) {
				int position = player.getCurrentPosition();
				if (seekBar != null) {
					seekBar.setProgress(position);
				}
				if (callBack != null) {
					callBack.setCurrentTime(format(position), position);
				}
			}
			if (state == 1) {
				handler.postDelayed(this, 500);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return new MusicPlayerServiceBinder(this);
	}

	public void setCallBack(MusicPlayerServiceBinderCallBack callBack) {
		this.callBack = callBack;
	}

	/** The bar follows the position; its maximum is the track's length in ms. */
	public void registerSeekBar(SeekBar seekBar) {
		this.seekBar = seekBar;
		if (player != null && prepared) {
			// If the player isn't prepared yet, onPrepared sets the maximum later.
			seekBar.setMax(player.getDuration());
		}
	}

	public int getState() {
		return state;
	}

	/** Starts the file or URL at path from the beginning. */
	public void play(String path) {
		// Releasing first stops the old player and its ticker, so only one track plays.
		release();
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				int duration = mp.getDuration();
				if (seekBar != null) {
					seekBar.setMax(duration);
				}
				if (callBack != null) {
					callBack.setTotalTime(format(duration));
				}
				start();
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				state = 0;
				handler.removeCallbacks(ticker);
				// One last run pushes the final position to the bar and callback; state 0 keeps it
				// from reposting.
				ticker.run();
				if (callBack != null) {
					callBack.setImagePlay();
				}
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				LogUtils.e("audio error " + what + "/" + extra + ": " + path);
				state = 0;
				prepared = false;
				if (callBack != null) {
					callBack.setImagePlay();
				}
				// Returning true marks the error handled, so MediaPlayer does not also call the
				// completion listener.
				return true;
			}
		});
		try {
			player.setDataSource(path);
			player.prepareAsync();
		} catch (IOException | RuntimeException e) {
			LogUtils.e("audio not playable: " + path + " " + e);
			// A path that cannot be set or prepared leaves no player and state 0.
			release();
		}
	}

	/** Pauses when playing, plays when paused; returns the new state. */
	public int changeState() {
		if (player == null || !prepared) {
			// Before preparation the call is ignored and returns the current state, 0 while
			// preparing.
			return state;
		}
		if (state == 1) {
			player.pause();
			state = 0;
			handler.removeCallbacks(ticker);
			if (callBack != null) {
				callBack.setImagePlay();
			}
		} else {
			start();
		}
		return state;
	}

	/** Moves to position (ms). */
	public void skipToPoint(int position) {
		if (player != null && prepared) {
			player.seekTo(position);
		}
	}

	private void start() {
		player.start();
		state = 1;
		// Removing before posting keeps a single ticker chain when start runs twice.
		handler.removeCallbacks(ticker);
		handler.post(ticker);
		if (callBack != null) {
			callBack.setImagePaused();
		}
	}

	private void release() {
		// The ticker is stopped before the player is released, so a queued tick can't touch a
		// released player.
		handler.removeCallbacks(ticker);
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
		state = 0;
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}

	private static String format(int ms) {
		// Negative values count as 0; 75500 ms gives 75 s, shown as "01:15"; Locale.US keeps the
		// digits ASCII.
		int s = Math.max(ms, 0) / 1000;
		return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
	}
}
