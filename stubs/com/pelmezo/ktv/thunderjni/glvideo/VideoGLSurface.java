/*
 * Stand-in for the thunder JNI SDK's VideoGLSurface, the native renderer that decodes the MV
 * windows into the GL surface (not rebuilt). This copy keeps the opened source and its size and,
 * while a source is open, paints the surface black where the MVs would play.
 */
package com.pelmezo.ktv.thunderjni.glvideo;

import android.opengl.GLES20;

public class VideoGLSurface {

    private String source;
    private int width;
    private int height;

    /** Opens the MV description (JSON of the windows) on a width x height surface. */
    public synchronized void open(String source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    /** Draws one frame on the current GL context; nothing while no source is open. */
    public synchronized void draw() {
        if (source == null || width <= 0 || height <= 0) {
            return;
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public synchronized void close() {
        source = null;
    }

    public synchronized boolean isOpen() {
        return source != null;
    }
}
