package com.belbevio.muse.desktop;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Makes the renderer of the age test's GL surface: it keeps the GPU drawing every frame, a colour
 * that runs slowly through red, green and blue (one full turn every PERIOD_MS), so a hung or
 * broken GPU shows as a frozen or black square.
 */
public class GlRendererFactory {

    /** Milliseconds of one turn through the colours. */
    static final long PERIOD_MS = 6000;

    public GLSurfaceView.Renderer createRenderer() {
        return new ColorCycleRenderer();
    }

    /**
     * The red, green and blue parts of the colour at time ms: three sine waves a third of a turn
     * apart, each between 0 and 1.
     */
    static float[] colorAt(long ms) {
        double angle = 2 * Math.PI * (ms % PERIOD_MS) / PERIOD_MS;
        float[] rgb = new float[3];
        for (int i = 0; i < 3; i++) {
            rgb[i] = (float) (0.5 + 0.5 * Math.sin(angle + i * 2 * Math.PI / 3));
        }
        return rgb;
    }

    static final class ColorCycleRenderer implements GLSurfaceView.Renderer {
        private long startTime;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            startTime = SystemClock.uptimeMillis();
            Logger2.info("AgeTest GL surface created");
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            float[] rgb = colorAt(SystemClock.uptimeMillis() - startTime);
            GLES20.glClearColor(rgb[0], rgb[1], rgb[2], 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
    }
}
