package com.belbevio.input.handwrite;

/**
 * Java side of the native handwriting recogniser (libhandwrite; RecognizerManager loads it before
 * the first call).
 */
public final class HandwriteApi {

    private HandwriteApi() {
    }

    /**
     * Recognises the strokes: flat x,y pairs, -1,0 after each stroke and -1,-1 at the end. Fills
     * result with up to maxCount candidates, each ended by a 0 char, best first, and returns how
     * many were found; a negative value is the engine's error status.
     */
    public static native int recognize(int[] strokes, char[] result, int maxCount);
}
