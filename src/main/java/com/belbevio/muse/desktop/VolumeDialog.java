/*
 * Shows a new dialog on every call, with the space the songs use, the chosen value and a SeekBar
 * of 200 whole steps. Progress p stands for p × 0.5 GB, so the bar covers 0 to 100 GB, and
 * confirming reports the bar's position, not the value passed in.
 */
package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huiaichang.sdm.desktoq.R;

import java.util.Locale;

/**
 * Sets the free space the song store keeps on the disk, in GB (0 to 100, 0.5 GB a step), next to
 * the space the songs use now. Confirm hands the value to the listener.
 */
public class VolumeDialog {
    private static final float STEP = 0.5F;
    /**
     * 200 steps of 0.5 GB give a maximum of 100 GB.
     */
    private static final int MAX_STEPS = 200;

    /** Receives the chosen value. */
    public interface OnVolumeChangedListener {
        void onVolumeChanged(float value);
    }

    private final Context context;
    private OnVolumeChangedListener onVolumeChanged;

    public VolumeDialog(Context context) {
        this.context = context;
    }

    public void setOnVolumeChanged(OnVolumeChangedListener onVolumeChanged) {
        this.onVolumeChanged = onVolumeChanged;
    }

    /**
     * @param value the current free space in GB
     * @param usedBytes the space the songs use now
     */
    public void show(float value, long usedBytes) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dpToPx(context, 16.0F);
        content.setPadding(padding, padding, padding, padding);
        TextView usedText = new TextView(context);
        // Bytes are divided by 1024³ in double arithmetic, so 1610612736 bytes becomes 1.5 before
        // it goes into the resource format string.
        usedText.setText(context.getString(R.string.setting_disk_used, usedBytes / (1024.0 * 1024 * 1024)));
        content.addView(usedText);
        TextView valueText = new TextView(context);
        content.addView(valueText);
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(MAX_STEPS);
        // The value is rounded to the nearest step and clamped: 12.3 GB gives 24.6, which rounds
        // to 25 (12.5 GB), -3 gives 0, and 150 gives 200 (100 GB).
        seekBar.setProgress(Math.max(0, Math.min(MAX_STEPS, Math.round(value / STEP))));
        // The label is built from the clamped progress, so it already shows the value that
        // confirming would report.
        valueText.setText(format(seekBar.getProgress() * STEP));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Runs for programmatic changes as well as drags, so the label always follows the
                // bar.
                valueText.setText(format(progress * STEP));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        content.addView(seekBar);
        new AlertDialog.Builder(context)
                .setTitle(R.string.setting_song_remove_space)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (onVolumeChanged != null) {
                        // The result is always a multiple of 0.5 between 0 and 100; confirming an
                        // untouched bar opened with 12.3 reports 12.5.
                        onVolumeChanged.onVolumeChanged(seekBar.getProgress() * STEP);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static String format(float gb) {
        // Locale.US fixes the decimal point, giving "12.5 GB" whatever the device locale is.
        return String.format(Locale.US, "%.1f GB", gb);
    }
}
