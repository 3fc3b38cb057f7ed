/*
 * Stand-in for the gomobile runtime class go.Seq (the Java side of a Go library bound with
 * gomobile), which no registry serves: the local-server process hands it the application context
 * before any Go code runs. Here it keeps that context for the process. See README "Stand-ins".
 */
package go;

import android.content.Context;

public final class Seq {
    private static Context context;

    private Seq() {
    }

    /**
     * Keeps the application context of the calling process; a later call replaces it. Null is
     * refused, as the runtime cannot start without a context.
     */
    public static void setContext(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("context == null");
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context last given to setContext, or null before the first call. */
    public static Context getContext() {
        return context;
    }
}
