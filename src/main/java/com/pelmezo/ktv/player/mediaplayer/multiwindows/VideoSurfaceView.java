/*
 * Transparent GL view that draws videos through a VideoGLSurface. Render requests travel as
 * message 1 to a background handler thread, which calls requestRender; the GL thread then runs
 * onDrawFrame. showState carries the request from setShowView to the renderer: 1 asks to clear, 2
 * asks to open the video, 3 means open and 0 means idle. Both setShowView and the synchronized
 * updateShowState lock the renderer object, so state changes do not interleave. Each drawn frame
 * schedules the next render message, so frames keep coming while the handler runs.
 */
package com.pelmezo.ktv.player.mediaplayer.multiwindows;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderjni.glvideo.VideoGLSurface;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoSurfaceView extends GLSurfaceView {

    private VideoRenderer renderer;

    private String videoPath = null;

    /**
     * Starts at 1, so the first frame clears the surface and moves the state to idle.
     */
    private int showState = 1;

    private Handler handler;

    /**
     * Set on detach so the next attach starts a new handler thread in place of the one whose
     * looper quit.
     */
    private boolean handlerQuit = false;

    private VideoGLSurface glSurface = new VideoGLSurface();

    private int videoWidth = 0;

    private int videoHeight = 0;

    public VideoSurfaceView(Context context) {
        super(context);
        startHandlerThread();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handlerQuit) {
            startRenderHandler();
            handlerQuit = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages are removed before the looper quits, so no render request runs after
        // detach.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        handlerQuit = true;
    }

    public void setShowView(boolean isShow) {
        // Uses the same lock as the synchronized updateShowState, because that method's monitor is
        // this renderer object.
        synchronized (renderer) {
            if (!isShow) {
                showState = 1;
                // Requests one frame so the renderer clears the surface at once rather than
                // waiting for the next scheduled frame.
                handler.sendEmptyMessage(1);
                return;
            }
            showState = 2;
            handler.sendEmptyMessage(1);
        }
    }

    private void startHandlerThread() {
        configureGlSurface();
        startRenderHandler();
    }

    private void startRenderHandler() {
        HandlerThread thread = new HandlerThread("VideoRendererHandler");
        thread.start();
        // The handler's only job is to turn message 1 into requestRender; the view uses
        // RENDERMODE_WHEN_DIRTY, so frames are drawn only on request.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    requestRender();
                }
            }
        };
    }

    private void configureGlSurface() {
        // RGBA with 8 bits per channel, a 16-bit depth buffer and no stencil; the alpha channel
        // lets the transparent surface format blend over layers below.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setZOrderMediaOverlay(true);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);

        renderer = new VideoRenderer();
        // GLSurfaceView needs the config chooser and client version set before setRenderer, and
        // setRenderMode after it, so this order is required.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    private void openVideo() {
        glSurface.open(videoPath, videoWidth, videoHeight);
    }

    public void setVideoSource(String source, int x, int y, int w, int h) {
        // Stored only here; openVideo reads these values when the renderer handles state 2.
        this.videoPath = source;
        this.videoWidth = w;
        this.videoHeight = h;
    }

    public void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            String errorMsg = GLU.gluErrorString(error);
            Logger.error(op + "[" + error + "]: " + errorMsg);
            // Throws on the first error found, so the loop body runs at most once; onDrawFrame
            // catches the exception.
            throw new RuntimeException(op + "[" + error + "]: " + errorMsg);
        }
    }

    private void drawVideoFrame() {
        glSurface.draw();
    }

    class VideoRenderer implements GLSurfaceView.Renderer {

        AtomicBoolean drawing = new AtomicBoolean(false);

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        private synchronized void updateShowState() {
            // Case 1 falls through into default, which clears to transparent and sets idle; any
            // value outside 0 to 3 also clears. State 2 opens the video once and moves to 3, where
            // nothing more is done.
            switch (showState) {
                case 0:
                    Logger.debug("show type is idle");
                    break;
                case 1:
                    Logger.debug("show type not show");
                    // fall through to clear the surface
                default:
                    GLES20.glClearColor(0, 0, 0, 0);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    showState = 0;
                    Logger.debug("show type idle");
                    break;
                case 2:
                    openVideo();
                    showState = 3;
                    Logger.debug("show type to show");
                    break;
                case 3:
                    break;
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The viewport always covers the whole surface, whatever size applyLayout gave the
            // view.
            gl.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            updateShowState();
            if (drawing.get()) {
                // While a draw is still marked in progress, the next request is set 41 ms ahead
                // and this frame draws nothing.
                handler.sendEmptyMessageDelayed(1, 41);
                return;
            }
            // Removing pending message 1 first leaves only one scheduled frame, so render
            // requests, including those from setShowView, do not pile up. The 55 ms delay gives
            // about 18 frames a second.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 55);
            try {
                drawing.set(true);
                drawVideoFrame();
                checkGlError("error draw");
                drawing.set(false);
            } catch (Exception e) {
                // The flag is reset on failure too, so a GL error does not block every later
                // frame.
                drawing.set(false);
                e.printStackTrace();
            }
        }
    }

}
