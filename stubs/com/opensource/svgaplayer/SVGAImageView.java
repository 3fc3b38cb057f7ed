/*
 * Stand-in for the SVGA player library: the view that plays an SVGADrawable. It is a renderer,
 * so a plain stand-in: an ImageView that "plays" by stepping the drawable's frames at the
 * movie's frame rate on the main looper, telling the callback each step, each repeat and the end.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTask = this::nextFrame;
    private SVGACallback callback;
    private boolean running;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shared parser reads assets through the application this view lives in.
        SVGAParser.Companion.shareParser().init(context);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Plays the drawable from its first frame. */
    public void startAnimation() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        stop();
        drawable.cleared = false;
        showFrame(drawable, 0);
        running = true;
        handler.postDelayed(frameTask, frameDelay(drawable));
    }

    /** Starts playing again (as startAnimation). */
    public void O00000Oo() {
        startAnimation();
    }

    /** Stops playing and keeps the frame shown. */
    public void O00000oO() {
        O000000o(false);
    }

    /** Stops playing and releases the drawable's image. */
    public void O00000o0() {
        O000000o(true);
    }

    /** Stops playing; with clear the drawable draws nothing any more. */
    public void O000000o(boolean clear) {
        boolean wasRunning = running;
        stop();
        SVGADrawable drawable = svgaDrawable();
        if (clear && drawable != null) {
            drawable.cleared = true;
            drawable.invalidateSelf();
        }
        if (wasRunning && callback != null) {
            callback.O00000Oo();
        }
    }

    /** Shows the frame at the given part of the movie (0 to 1; larger means the last frame). */
    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        int frames = drawable.videoItem.frames;
        int frame = (int) Math.round(Math.max(0.0, Math.min(1.0, percentage)) * frames);
        if (frame >= frames) {
            frame = frames - 1;
        }
        stop();
        drawable.cleared = false;
        showFrame(drawable, frame);
        if (andPlay) {
            running = true;
            handler.postDelayed(frameTask, frameDelay(drawable));
        } else if (callback != null) {
            callback.O000000o();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        stop();
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void nextFrame() {
        SVGADrawable drawable = svgaDrawable();
        if (!running || drawable == null) {
            running = false;
            return;
        }
        int next = drawable.currentFrame + 1;
        if (next >= drawable.videoItem.frames) {
            // Like the library's default (no loop count set), the movie repeats until stopped.
            if (callback != null) {
                callback.O00000o0();
            }
            // The callback may have stopped or replaced the animation.
            if (!running || drawable != svgaDrawable()) {
                return;
            }
            next = 0;
        }
        showFrame(drawable, next);
        handler.postDelayed(frameTask, frameDelay(drawable));
    }

    private void showFrame(SVGADrawable drawable, int frame) {
        drawable.setCurrentFrame(frame);
        if (callback != null) {
            int frames = drawable.videoItem.frames;
            callback.onStep(frame, (frame + 1) / (double) frames);
        }
    }

    private void stop() {
        running = false;
        // ImageView's constructor sets the image before this class's fields exist.
        if (handler != null) {
            handler.removeCallbacks(frameTask);
        }
    }

    private static long frameDelay(SVGADrawable drawable) {
        return Math.max(1L, 1000L / drawable.videoItem.fps);
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }
}
