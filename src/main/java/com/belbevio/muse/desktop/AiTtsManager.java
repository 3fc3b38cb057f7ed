package com.belbevio.muse.desktop;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The voice assistant's own speech, through the system text-to-speech engine. It speaks only
 * while enabled; a text asked for before the engine is ready is kept (the latest one) and spoken
 * by playDelayedPrompt. TtsCallbacks hear when each text starts and ends.
 */
public class AiTtsManager {
    private static AiTtsManager instance;

    private final List<TtsCallback> callbacks = new ArrayList<>();
    private TextToSpeech tts;
    private boolean ready;
    private boolean enabled;
    private String productType;
    private int aiType;
    private String pendingText;

    public static synchronized AiTtsManager getInstance() {
        if (instance == null) {
            instance = new AiTtsManager();
        }
        return instance;
    }

    public void init(Context context, String productType) {
        this.productType = productType;
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), this::onInit);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                for (TtsCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTtsStart(utteranceId);
                }
            }

            @Override
            public void onDone(String utteranceId) {
                for (TtsCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTtsFinish(utteranceId);
                }
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
    }

    private void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(Locale.CHINA);
        }
        Logger2.info("AiTtsManager %s init: %s", productType, ready);
    }

    public void setAiType(int aiType) {
        this.aiType = aiType;
    }

    public int getAiType() {
        return aiType;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
        stop();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready && enabled;
    }

    public void addCallback(TtsCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Speaks the text now, or keeps it for playDelayedPrompt while the engine is not ready. */
    public void speak(String text) {
        if (!enabled || TextUtils.isEmpty(text)) {
            return;
        }
        if (!ready) {
            pendingText = text;
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    /** Speaks the text kept while the engine was starting, if any. */
    public void playDelayedPrompt() {
        String text = pendingText;
        pendingText = null;
        if (text != null) {
            speak(text);
        }
    }

    public void stop() {
        pendingText = null;
        if (tts != null && ready) {
            tts.stop();
        }
    }
}
