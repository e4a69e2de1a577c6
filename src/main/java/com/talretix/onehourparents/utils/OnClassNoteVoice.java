/*
 * Callback that receives the file name of a voice clip to play.
 */
package com.talretix.onehourparents.utils;

public interface OnClassNoteVoice {
    /**
     * 播放接口
     * @param filename
     */
    void playVoice(String filename);
}
