/*
 * Lays out a label, a horizontal bar and the level as a number in one row. setVolume clamps the
 * level into 0 to MAX and updates the bar and the number together. show does the same and then
 * displays the item through showFor. Subclasses choose only the label.
 */
package com.belbevio.muse.desktop.ui.video.view.status;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A level on the TV: its label, a bar and the number (0 to 100). The music, microphone and mixed
 * volume items differ only in their label.
 */
public abstract class VolumeBarView extends StatusItemView {

    public static final int MAX = 100;

    private final TextView labelView;
    private final ProgressBar barView;
    private final TextView valueView;
    private int volume;

    public VolumeBarView(Context context, AttributeSet attrs, String label) {
        super(context, attrs);
        labelView = new TextView(context);
        labelView.setText(label);
        styleText(labelView);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        barView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        barView.setMax(MAX);
        // With width 0 and weight 1, the bar takes whatever width the two texts leave.
        addView(barView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueView = new TextView(context);
        styleText(valueView);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the level without showing the item.
     */
    public void setVolume(int volume) {
        // Out-of-range input is clamped, so 150 gives 100 and -5 gives 0.
        this.volume = Math.max(0, Math.min(MAX, volume));
        barView.setProgress(this.volume);
        valueView.setText(String.valueOf(this.volume));
    }

    public int getVolume() {
        return volume;
    }

    protected void show(int volume, boolean autoHide) {
        setVolume(volume);
        showFor(autoHide);
    }

    /**
     * The bar has no text, so only the label and the value are restyled.
     */
    @Override
    protected void applySize() {
        styleText(labelView);
        styleText(valueView);
    }
}
