package com.belbevio.muse.desktop;

import com.belbevio.mi.wakeup.WakeUpHelper;

/**
 * Listens for the wake-up word in the microphone audio (through WakeUpHelper's detector) and wakes
 * the voice assistant when it is heard.
 */
public class WakeupDetector {
    private static final String SOURCE = "wakeup_word";

    private static volatile WakeupDetector instance;

    private WakeUpHelper helper;
    private boolean unavailable;

    public static WakeupDetector getInstance() {
        if (instance == null) {
            synchronized (WakeupDetector.class) {
                if (instance == null) {
                    instance = new WakeupDetector();
                }
            }
        }
        return instance;
    }

    /** The detector, made on first use once the app context is known; null while it is not or
     * when the native detector cannot load. */
    private synchronized WakeUpHelper helper() {
        if (helper == null && !unavailable && ContextHelper.getContext() != null) {
            try {
                WakeUpHelper h = WakeUpHelper.getInstance(ContextHelper.getContext());
                h.init();
                h.setListener(() -> MiAiManager.getInstance().wakeUp(SOURCE));
                helper = h;
            } catch (LinkageError e) {
                Logger2.e("WakeupDetector detector unavailable: %s", e.getMessage());
                unavailable = true;
            }
        }
        return helper;
    }

    public void process(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        WakeUpHelper h = helper();
        if (h != null) {
            h.feedAudio(data);
        }
    }
}
