/*
 * Reports changes in playing state and, separately, the end of playback.
 */
package com.talretix.onehourparents.interfaces;

public interface SubTopicIsPlayingListener {
    public void subIsPlaying(boolean isPlaying);
    public void subIsPlayComplete();
}
