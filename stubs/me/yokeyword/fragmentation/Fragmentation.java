/* Stand-in for the Fragmentation library: its process-wide settings. */
package me.yokeyword.fragmentation;

import android.util.Log;

/**
 * Settings read by the fragment stack: the debug flag (logs every transaction and the stack
 * after it), the stack view mode kept for debug builds, and the handler that receives the
 * transactions that had to be committed after the state was saved.
 */
public final class Fragmentation {

    /** Receives the exceptions the fragment stack catches instead of crashing. */
    public interface ExceptionHandler {
        void onException(Exception e);
    }

    private static final String TAG = "Fragmentation";
    private static final Fragmentation INSTANCE = new Fragmentation();

    private boolean debug;
    private int mode;
    private ExceptionHandler exceptionHandler;

    private Fragmentation() {
    }

    public static Fragmentation getInstance() {
        return INSTANCE;
    }

    public Fragmentation debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Fragmentation mode(int mode) {
        this.mode = mode;
        return this;
    }

    public Fragmentation exceptionHandler(ExceptionHandler handler) {
        this.exceptionHandler = handler;
        return this;
    }

    /** Ends the configuration; the settings apply to every transaction from now on. */
    public void init() {
        if (debug) {
            Log.d(TAG, "init debug=true mode=" + mode + " handler=" + (exceptionHandler != null));
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMode() {
        return mode;
    }

    /** Passes the exception to the handler, or logs it when none is set. */
    void report(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        } else {
            Log.w(TAG, e);
        }
    }

    void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
