/*
 * Plays a list of drawables as frames, each shown for its own duration, and uses the
 * Drawable.Callback as a timer. The first draw call with no frame chosen runs setFrame(0) and
 * draws nothing. setFrame invalidates this object and posts it as a Runnable for now plus the
 * frame's duration, and run steps to the next frame through nextFrame. stop removes the pending
 * post; start does nothing and isRunning always returns false.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.pelmezo.android.stb.util.log.Logger;

import java.util.List;

public class AnimationListBean extends DrawCommonBean implements Animatable, Runnable {
    List<AnimationItem> items;
    final Drawable.Callback scheduler;
    boolean oneshot;
    /**
     * -1 means no frame is chosen yet; draw checks it to start the cycle.
     */
    private int mIndex = -1;

    static class AnimationItem {
        final Drawable bean;
        final int duration;

        AnimationItem(Drawable drawable, int duration) {
            this.bean = drawable;
            this.duration = duration;
        }
    }

    public AnimationListBean(Drawable.Callback callback) {
        this.scheduler = callback;
    }

    /**
     * The index is stored before the null check, so a null entry still becomes the current frame.
     * That frame is then not rescheduled, which halts playback there.
     */
    private void setFrame(int i) {
        this.mIndex = i;
        AnimationItem animationItem = this.items.get(i);
        if (animationItem == null) {
            return;
        }
        if (this.scheduler != null) {
            this.scheduler.invalidateDrawable(this);
            this.scheduler.scheduleDrawable(this, this, SystemClock.uptimeMillis() + animationItem.duration);
        }
    }

    private void nextFrame() {
        // With three items and mIndex 2, i becomes 3. The list wraps to 0, or, when oneshot is
        // set, the method returns without scheduling, leaving frame 2 on screen.
        int i = this.mIndex + 1;
        if (i >= this.items.size()) {
            if (this.oneshot) {
                return;
            } else {
                i = 0;
            }
        }
        setFrame(i);
    }

    @Override
    public void draw(Canvas canvas) {
        Logger.d("draw index " + this.mIndex);
        // Without items or a scheduler, mIndex stays -1 and later draws retry. Otherwise frame 0
        // is picked here and drawn on the pass triggered by its invalidate.
        if (this.mIndex < 0) {
            if (this.items == null || this.items.size() == 0 || this.scheduler == null) {
                return;
            }
            setFrame(0);
            return;
        }
        Drawable drawable = this.items.get(this.mIndex).bean;
        if (drawable == null) {
            return;
        }
        drawable.draw(canvas);
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        unsheduleSelf();
    }

    public void unsheduleSelf() {
        if (this.scheduler != null) {
            this.scheduler.unscheduleDrawable(this, this);
        }
    }

    @Override
    public void run() {
        nextFrame();
    }
}
