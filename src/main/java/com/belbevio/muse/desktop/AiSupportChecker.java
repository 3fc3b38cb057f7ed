package com.belbevio.muse.desktop;

import android.media.AudioFormat;
import android.media.AudioRecord;

/**
 * Whether the voice assistant can run here: the build has it and the device can record the
 * assistant's audio (16 kHz mono 16-bit).
 */
public class AiSupportChecker {

    public static boolean isSupported() {
        if (!com.belbevio.muse.desktop.feature.ai.AiManager.isAiSupported()) {
            return false;
        }
        int size = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        return size > 0;
    }
}
