package com.belbevio.muse.desktop.ui.video.view.status;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One item of the TV status view (StatusView): a row that shows for a while and hides again.
 * showFor(true) hides it after AUTO_HIDE_MS and then runs the OnHideListener, so the status view
 * can bring back a lasting state (pause, sound off) after a passing one.
 */
public abstract class StatusItemView extends LinearLayout {

    public static final long AUTO_HIDE_MS = 3000L;
    private static final float TEXT_SIZE_FULL_SP = 24f;
    private static final float TEXT_SIZE_SMALL_SP = 14f;

    public interface OnHideListener {
        void onHide();
    }

    private final Runnable hideTask = this::hideByItself;
    private OnHideListener onHideListener;
    /** Shown for a while: it hides when its time is up, also after it was moved to a new window. */
    private boolean autoHiding;
    private boolean fullscreen = true;

    public StatusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnHideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
    }

    /**
     * Full screen items use bigger text than in the small window.
     */
    public void setSize(boolean fullscreen) {
        this.fullscreen = fullscreen;
        applySize();
    }

    protected boolean isFullscreen() {
        return fullscreen;
    }

    protected void styleText(TextView textView) {
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fullscreen ? TEXT_SIZE_FULL_SP : TEXT_SIZE_SMALL_SP);
    }

    /**
     * Restyles the item's texts for the current size.
     */
    protected abstract void applySize();

    protected void showFor(boolean autoHide) {
        removeCallbacks(hideTask);
        setVisibility(VISIBLE);
        autoHiding = autoHide;
        if (autoHide) {
            postDelayed(hideTask, AUTO_HIDE_MS);
        }
    }

    /**
     * Hidden by its owner: no hide listener is told (StatusView hides the pause item this way
     * when playback goes on, and its listener would bring the pause back).
     */
    public void hide() {
        removeCallbacks(hideTask);
        autoHiding = false;
        setVisibility(INVISIBLE);
    }

    /** Its time is up: the listener may bring back what was shown before it. */
    private void hideByItself() {
        hide();
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoHiding) {
            removeCallbacks(hideTask);
            postDelayed(hideTask, AUTO_HIDE_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }
}
