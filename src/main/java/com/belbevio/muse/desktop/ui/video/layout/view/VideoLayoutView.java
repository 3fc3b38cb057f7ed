package com.belbevio.muse.desktop.ui.video.layout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The second surface of the video layout. Some box players draw the background video of an
 * audio-only source (.ls, .mp3) on it through their own display method, while the main surface
 * keeps the song video. isSurfaceReady tells whether its holder may be handed to a player.
 */
public class VideoLayoutView extends SurfaceView implements SurfaceHolder.Callback {

    private boolean surfaceReady;

    public VideoLayoutView(Context context) {
        this(context, null);
    }

    public VideoLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
