package com.belbevio.muse.desktop.common.bean;

/**
 * 桌台广播 settings: whether table broadcast is on, whether messages are read aloud (TTS) and the
 * TTS volume.
 */
public class TableBroadcastConfig {
    private boolean enable = false;
    private boolean enable_tts = true;
    private int tts_volume = 80;

    public TableBroadcastConfig() {
    }

    public TableBroadcastConfig(boolean enable, boolean enableTts, int ttsVolume) {
        this.enable = enable;
        this.enable_tts = enableTts;
        this.tts_volume = ttsVolume;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isEnableTts() {
        return enable_tts;
    }

    public int getTtsVolume() {
        return tts_volume;
    }
}
