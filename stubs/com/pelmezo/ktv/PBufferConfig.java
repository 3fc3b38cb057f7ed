/* Stand-in for the thunder SDK's PBuffer drawing switch (the native renderer is not rebuilt). */
package com.pelmezo.ktv;

/**
 * Whether the SDK's renderer draws through an off-screen PBuffer (SDKConfig.setDrawPBuffer).
 */
public final class PBufferConfig {

    private static volatile boolean drawPBuffer;

    private PBufferConfig() {
    }

    public static void setDrawPBuffer(boolean isDraw) {
        drawPBuffer = isDraw;
    }

    public static boolean isDrawPBuffer() {
        return drawPBuffer;
    }
}
