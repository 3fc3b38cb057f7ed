/*
 * Builds short property animations on a view: alpha and scale animators are grouped in an
 * AnimatorSet, and every set passes through run, which applies the shared duration, attaches the
 * optional listener and starts it. animateHide wraps the caller's listener in its own, so the
 * view's visibility and alpha are restored at the end whether or not a listener was given.
 */
package com.belbevio.muse.desktop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The short animations of the score views: a view pops in (fades in while growing from 80%),
 * fades out, or pulses once when its value changes. The listener, when given, hears the start and
 * the end.
 */
public final class ViewAnimations {
    /**
     * Set on the whole AnimatorSet, so every child animator runs for 300 ms.
     */
    private static final long DURATION = 300L;

    private ViewAnimations() {
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public static void animateShow(View view, AnimationListener listener) {
        // The view is made visible first so the fade from alpha 0 and growth from 0.8 scale can be
        // seen.
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1f));
        run(set, listener);
    }

    public static void animateHide(View view, AnimationListener listener) {
        AnimatorSet set = new AnimatorSet();
        // run always receives a non-null listener here, so the cleanup runs even when the caller
        // passes null.
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        run(set, new AnimationListener() {
            @Override
            public void onAnimationStart() {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd() {
                // Ready to be shown again by animateShow.
                view.setVisibility(View.INVISIBLE);
                // The fade leaves alpha at 0; putting it back to 1 keeps the view from staying
                // transparent once it is made visible again.
                view.setAlpha(1f);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }

    public static void animateUpdate(View view, AnimationListener listener) {
        AnimatorSet set = new AnimatorSet();
        // The keyframes 1, 1.2, 1 spread over 300 ms put the peak at about 150 ms and end the view
        // at its original size.
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f, 1f));
        run(set, listener);
    }

    private static void run(AnimatorSet set, AnimationListener listener) {
        set.setDuration(DURATION);
        // With a null listener no adapter is attached and the set just runs.
        if (listener != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // An Animator also reports its end after a cancel, so the end callback fires
                    // even when the animation is cut short.
                    listener.onAnimationEnd();
                }
            });
        }
        set.start();
    }
}
