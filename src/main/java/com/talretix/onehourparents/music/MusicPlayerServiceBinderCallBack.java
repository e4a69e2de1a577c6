/*
 * Callbacks a music player pushes to its display: current time as text and integer, total time,
 * track metadata, album cover image and play or paused state.
 */
package com.talretix.onehourparents.music;

public interface MusicPlayerServiceBinderCallBack {
	public void setCurrentTime(String timeString, int currentTime);
	public void setTotalTime(String timeString);
	public void setMusicTitle(String title);
	public void setMusicAlbum(String album);
	public void setMusicArtist(String artist);
	public void setAlbumCover(int imageRes, int drawableIndexFlag);
	public void setImagePlay();
	public void setImagePaused();
}
