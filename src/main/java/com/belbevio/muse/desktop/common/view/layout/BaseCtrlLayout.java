package com.belbevio.muse.desktop.common.view.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.belbevio.muse.desktop.common.view.button.OttTextButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A playback control bar: a row of text buttons, each handing its click to the CtrlListener.
 * Subclasses choose the buttons (addButton). The bar mirrors the player: play or pause, original
 * vocal or accompaniment, muted or not, and the number of ordered songs.
 */
public abstract class BaseCtrlLayout extends LinearLayout {

    public interface CtrlListener {
        void onSearchClick();

        void onOrderListClick();

        void onSwitchSoundClick();

        void onSkipSongClick();

        void onPlayPauseClick();

        void onReplayClick();

        void onCtrlPanelClick();

        void onRaiseToneClick();

        void onLowerToneClick();

        void onResetToneClick();

        void onApplauseClick();

        void onCheerClick();

        void onAcclaimClick();

        void onBooClick();

        void onWhistleClick();

        void onVolumeUpClick();

        void onVolumeDownClick();

        void onMicUpClick();

        void onMicDownClick();
    }

    protected CtrlListener listener;
    protected final List<OttTextButton> buttons = new ArrayList<>();
    private boolean compact;

    public BaseCtrlLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setListener(CtrlListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a button showing the given text; a click runs the action when a listener is set.
     */
    protected OttTextButton addButton(int textResId, Runnable action) {
        OttTextButton button = new OttTextButton(getContext());
        button.setTextResource(textResId);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, compact ? 12 : 14);
        int padding = dp(compact ? 4 : 8);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(v -> {
            if (listener != null) {
                action.run();
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.setMarginEnd(dp(4));
        addView(button, params);
        buttons.add(button);
        return button;
    }

    /**
     * Narrower buttons, for small screens.
     */
    public void setCompactMode() {
        compact = true;
        for (OttTextButton button : buttons) {
            button.setPadding(dp(4), 0, dp(4), 0);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    public boolean isCompactMode() {
        return compact;
    }

    /**
     * Takes the texts of the buttons again, after the skin or language changed.
     */
    public void refreshSkin() {
        for (OttTextButton button : buttons) {
            button.refreshText();
            button.refresh();
        }
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        for (View button : buttons) {
            if (button.getVisibility() == VISIBLE && button.requestFocus()) {
                return true;
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
