package com.talretix.onehourparents.music;

import java.util.HashMap;
import java.util.List;

/**
 * Playback control contract. Each track is a HashMap of string fields, and queue methods take
 * these maps.
 */
public interface MusicPlayerServiceInterface {
	/**
	 * Add music to queue whichever queue is not empty. Add music to playing
	 * queue if both are empty
	 * 
	 * @param music
	 *            music's information
	 */
	public void addMusicToQueue(HashMap<String, String> music);

	/**
	 * Add list of music to queue whichever queue is not empty, Add list of music to
	 * playing queue if both are empty
	 * 
	 * @param musics
	 *            a list of musics' information
	 */
	public void addMusicToQueue(List<HashMap<String, String>> musics);

	/**
	 * remove music from queue, add it to deleteQueue
	 * 
	 * @param music
	 *            music's information
	 */
	public void removeMusicFromQueue(HashMap<String, String> music);

	/**
	 * Skip to specific position. Position is based on list in the beginning
	 * 
	 * @param position
	 *            the position to skip
	 */
	public void skipToPoint(int position);

	public void play();

	/**
	 * Overload of play() that also takes a file path.
	 */
	public void play(String musicPlayerFilepath);

	public void pause();

}
