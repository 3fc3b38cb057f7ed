package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

/**
 * The parts of a decrypted 流水影 (.ls) file: the lyric file, the left and right audio files, and
 * the lyric text once it has been read.
 */
public class LsDecryptResult {
    private String lyric;
    private String audioLeft;
    private String audioRight;
    private String lyricText;

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getAudioLeft() {
        return audioLeft;
    }

    public void setAudioLeft(String audioLeft) {
        this.audioLeft = audioLeft;
    }

    public String getAudioRight() {
        return audioRight;
    }

    public void setAudioRight(String audioRight) {
        this.audioRight = audioRight;
    }

    public String getLyricText() {
        return lyricText;
    }

    public void setLyricText(String lyricText) {
        this.lyricText = lyricText;
    }

    /**
     * Empty unless all three files are there, since playing needs each of them.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(lyric) || TextUtils.isEmpty(audioLeft) || TextUtils.isEmpty(audioRight);
    }
}
