package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.input.handwrite.HandwriteApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handwriting recognition for the handwriting keyboards, one session per keyboard. recognize
 * registers the session's callback; each batch of strokes given to addStrokes (all the strokes on
 * the board so far) is then recognised by the native engine and the candidates, best first, go
 * to that callback on the caller's thread. cancel ends the session.
 */
public class RecognizerManager {

    private static final int MAX_CANDIDATES = 10;
    // Room for MAX_CANDIDATES candidates of up to 8 chars each, every one ended by a 0 char.
    private static final int RESULT_SIZE = MAX_CANDIDATES * 9;

    private static RecognizerManager instance;

    /** The first caller's context is kept. */
    public static synchronized RecognizerManager getInstance(Context context) {
        if (instance == null) {
            instance = new RecognizerManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private final Context context;
    private final Map<String, RecognizeCallback> callbacks = new HashMap<>();
    private final Map<String, List<Integer>> pendingStrokes = new HashMap<>();
    private Boolean engineLoaded;

    private RecognizerManager(Context context) {
        this.context = context;
    }

    public void recognize(String sessionId, RecognizeCallback callback) {
        List<Integer> strokes;
        synchronized (this) {
            callbacks.put(sessionId, callback);
            strokes = pendingStrokes.remove(sessionId);
        }
        if (strokes != null) {
            runRecognition(strokes, callback);
        }
    }

    public void cancel(String sessionId) {
        synchronized (this) {
            callbacks.remove(sessionId);
            pendingStrokes.remove(sessionId);
        }
    }

    /**
     * Recognises the strokes when the session has a callback; otherwise keeps them until
     * recognize is called.
     */
    public void addStrokes(String sessionId, List strokes) {
        List<Integer> copy = new ArrayList<>();
        for (Object o : strokes) {
            copy.add(((Number) o).intValue());
        }
        RecognizeCallback callback;
        synchronized (this) {
            callback = callbacks.get(sessionId);
            if (callback == null) {
                pendingStrokes.put(sessionId, copy);
                return;
            }
        }
        runRecognition(copy, callback);
    }

    private void runRecognition(List<Integer> strokes, RecognizeCallback callback) {
        if (strokes.isEmpty()) {
            callback.onSuccess(new ArrayList<>());
            return;
        }
        if (!loadEngine()) {
            callback.onFail(-1, "handwriting engine not available");
            return;
        }
        int[] points = new int[strokes.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = strokes.get(i);
        }
        char[] result = new char[RESULT_SIZE];
        int count;
        try {
            count = HandwriteApi.recognize(points, result, MAX_CANDIDATES);
        } catch (Throwable t) {
            Logger2.error(t, "hwRecog engine error");
            callback.onFail(-1, String.valueOf(t.getMessage()));
            return;
        }
        if (count < 0) {
            callback.onFail(count, "recognize failed");
            return;
        }
        callback.onSuccess(splitCandidates(result, count));
    }

    /** The first count 0-ended strings of result. */
    private static List<String> splitCandidates(char[] result, int count) {
        List<String> candidates = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < result.length && candidates.size() < count; i++) {
            if (result[i] == 0) {
                if (i > start) {
                    candidates.add(new String(result, start, i - start));
                }
                start = i + 1;
            }
        }
        return candidates;
    }

    private synchronized boolean loadEngine() {
        if (engineLoaded == null) {
            try {
                System.loadLibrary("handwrite");
                engineLoaded = true;
            } catch (Throwable t) {
                Logger2.error(t, "hwRecog load engine error");
                engineLoaded = false;
            }
        }
        return engineLoaded;
    }
}
