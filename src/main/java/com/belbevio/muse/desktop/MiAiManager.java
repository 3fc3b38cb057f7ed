package com.belbevio.muse.desktop;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Xiaomi voice assistant as the app drives it: started and stopped with the assistant setting,
 * woken up by the remote's voice key, speaking its answers. What it hears goes to the
 * AnswerListener (commands) and the TextListener (the words shown on screen). Its events are
 * reported through OperationTracker.
 */
public class MiAiManager {
    private static MiAiManager instance;

    private AnswerListener answerListener;
    private TextListener textListener;
    private final List<TtsCallback> ttsCallbacks = new ArrayList<>();
    private boolean running;
    private boolean speaking;
    private int aiType;
    private int volume = -1;

    public static synchronized MiAiManager getInstance() {
        if (instance == null) {
            instance = new MiAiManager();
        }
        return instance;
    }

    public void setAnswerListener(AnswerListener listener) {
        this.answerListener = listener;
    }

    public AnswerListener getAnswerListener() {
        return answerListener;
    }

    public void setTextListener(TextListener listener) {
        this.textListener = listener;
    }

    public void addCallback(TtsCallback callback) {
        if (callback != null && !ttsCallbacks.contains(callback)) {
            ttsCallbacks.add(callback);
        }
    }

    public void setAiType(int type) {
        this.aiType = type;
    }

    public int getAiType() {
        return aiType;
    }

    public void start() {
        running = true;
        Logger2.i("MiAiManager start, type %d", aiType);
    }

    public void stop() {
        stopTts();
        running = false;
        Logger2.i("MiAiManager stop");
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Shows the answer's words while it is spoken.
     */
    public void speak(String text) {
        if (!running || TextUtils.isEmpty(text)) {
            return;
        }
        speaking = true;
        if (textListener != null) {
            textListener.onText(text);
        }
    }

    public void speak(String text, int volume) {
        this.volume = volume;
        speak(text);
    }

    public void stopTts() {
        if (speaking && textListener != null) {
            textListener.hide();
        }
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Wakes the assistant up to listen; source says what woke it (see StatsEvent).
     */
    public void wakeUp(String source) {
        if (!running) {
            Logger2.w("MiAiManager wakeUp(%s) while stopped", source);
            return;
        }
        stopTts();
        report(source);
    }

    public void report(String event) {
        OperationTracker.getInstance().track("mi_ai", event);
    }
}
