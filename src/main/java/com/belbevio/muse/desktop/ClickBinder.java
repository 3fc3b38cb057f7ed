package com.belbevio.muse.desktop;

import android.os.SystemClock;
import android.view.View;

/**
 * Click and focus effects of the TV pages. A bound click plays a short press animation and runs
 * its action when the animation ends; clicks that come within the interval after the last
 * accepted one are ignored, so a held or repeated OK key does not run the action twice. Focused
 * items are zoomed in and zoomed back out when they lose focus.
 */
public final class ClickBinder {

    /** Told when an animation starts and when it ends. */
    public interface AnimationListener {
        void onAnimationEnd();

        void onAnimationStart();
    }

    private static final long PRESS_DURATION = 150L;
    private static final long CLICK_INTERVAL = 500L;
    private static final long FOCUS_DURATION = 150L;
    private static final float PRESS_SCALE = 0.9F;
    private static final float FOCUS_SCALE = 1.1F;

    private ClickBinder() {
    }

    /**
     * The press animation takes 150 ms and repeats within 500 ms are ignored.
     */
    public static void bind(View view, Runnable action) {
        bind(view, PRESS_DURATION, CLICK_INTERVAL, action);
    }

    public static void bindClick(View view, Runnable action) {
        bind(view, action);
    }

    /**
     * Replaces the view's click listener. For example bind(view, 100, 5000, action) runs action
     * 100 ms after a click, and at most once in any 5 seconds.
     */
    public static void bind(View view, long pressDuration, long interval, Runnable action) {
        final long[] lastClick = {-interval};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClick[0] < interval) {
                return;
            }
            lastClick[0] = now;
            animate(v, pressDuration, new AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    action.run();
                }

                @Override
                public void onAnimationStart() {
                }
            });
        });
    }

    /**
     * Shrinks the view a little and brings it back to its scale in duration ms.
     */
    public static void animate(View view, long duration, AnimationListener listener) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        view.animate().cancel();
        view.animate()
                .scaleX(scaleX * PRESS_SCALE)
                .scaleY(scaleY * PRESS_SCALE)
                .setDuration(duration / 2)
                .withStartAction(() -> {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                })
                .withEndAction(() -> view.animate()
                        .scaleX(scaleX)
                        .scaleY(scaleY)
                        .setDuration(duration - duration / 2)
                        .withEndAction(() -> {
                            if (listener != null) {
                                listener.onAnimationEnd();
                            }
                        })
                        .start())
                .start();
    }

    public static void animateClick(View view, long duration, AnimationListener listener) {
        animate(view, duration, listener);
    }

    /**
     * Fades and grows the view in from nothing in duration ms. The listener's start is called
     * when the animation begins, so a hidden view can be shown there.
     */
    public static void animateAppear(View view, long duration, AnimationListener listener) {
        view.setAlpha(0F);
        view.setScaleX(PRESS_SCALE);
        view.setScaleY(PRESS_SCALE);
        view.animate()
                .alpha(1F)
                .scaleX(1F)
                .scaleY(1F)
                .setDuration(duration)
                .withStartAction(() -> {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                })
                .withEndAction(() -> {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                })
                .start();
    }

    /** Zooms a focused view in and draws it above its neighbours. */
    public static void focusIn(View view) {
        view.bringToFront();
        view.animate().cancel();
        view.animate().scaleX(FOCUS_SCALE).scaleY(FOCUS_SCALE).setDuration(FOCUS_DURATION).start();
    }

    /** Zooms a view back to its normal size. */
    public static void focusOut(View view) {
        view.animate().cancel();
        view.animate().scaleX(1F).scaleY(1F).setDuration(FOCUS_DURATION).start();
    }

    public static void onFocusGained(View view) {
        focusIn(view);
    }

    public static void onFocusLost(View view) {
        focusOut(view);
    }
}
