/*
 * Builds the equaliser dialog once, on the first show, and reuses it after that. The held setting
 * is the reference point: setSetting, refresh and each show redraw the sliders and labels from it.
 * A slider change is reported only when it differs from the boost that setting holds for the band.
 * A setSetting call before the first show only stores the setting, since no sliders exist yet;
 * show then draws it.
 */
package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.bean.AudioEQSetting;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom equaliser: one slider per band (AudioEqManager.BAND_COUNT bands, MIN_BOOST to
 * MAX_BOOST dB). Releasing a slider hands the band's old and new boost to the listener, which
 * applies it and gives the saved setting back through setSetting; reset asks for the standard
 * preset.
 */
public class AudioEqDialog {
    /**
     * Band labels in Hz, indexed like the sliders; applyBoosts and the slider listener read
     * BANDS[i], so no more sliders may be built than there are entries.
     */
    private static final String[] BANDS = {"31", "62", "125", "250", "500", "1k", "2k", "4k", "8k", "16k"};

    public interface Listener {
        void onBoostChange(int index, int oldBoost, int newBoost);

        void onReset();
    }

    private final Context context;
    /**
     * Filled together in show, so index i of bars and labels is the same band; both stay empty
     * until the first show.
     */
    private final List<SeekBar> bars = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private Listener listener;
    /**
     * The last setting shown; boostAt reads old boosts from it, so it has to hold the saved boosts
     * for change reports to be right.
     */
    private AudioEQSetting setting = new AudioEQSetting();
    private AlertDialog dialog;

    public AudioEqDialog(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the boosts of setting; an empty boost list shows the standard preset. */
    public void setSetting(AudioEQSetting setting) {
        this.setting = setting != null ? setting : new AudioEQSetting();
        applyBoosts(this.setting.isBoostListEmpty()
                ? AudioEqManager.getDefaultBoost("0") : this.setting.getBoostList());
    }

    /** Shows the standard preset again, after a reset. */
    public void refresh() {
        setting = new AudioEQSetting("0", AudioEqManager.getDefaultBoost("0"));
        applyBoosts(setting.getBoostList());
    }

    /**
     * Slider progress is the boost shifted by -MIN_BOOST: a boost of -12 gives progress 0, 0 gives
     * 12 and 12 gives 24. Bands missing from the list show 0. setProgress here reports fromUser as
     * false, so redrawing never calls the listener.
     */
    private void applyBoosts(List<Integer> boosts) {
        for (int i = 0; i < bars.size(); i++) {
            int boost = i < boosts.size() ? boosts.get(i) : 0;
            bars.get(i).setProgress(boost - AudioEqManager.MIN_BOOST);
            labels.get(i).setText(BANDS[i] + "  " + boost + " dB");
        }
    }

    /**
     * Old boost of a band: the held setting's, or the standard preset's when that list is empty,
     * matching what applyBoosts shows; a band past the list's end is 0.
     */
    private int boostAt(int index) {
        List<Integer> boosts = setting.isBoostListEmpty() ? AudioEqManager.getDefaultBoost("0") : setting.getBoostList();
        return index < boosts.size() ? boosts.get(index) : 0;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            // Caps the band count at the label table's length so BANDS[i] stays in range.
            int count = Math.min(AudioEqManager.BAND_COUNT, BANDS.length);
            for (int i = 0; i < count; i++) {
                final int index = i;
                TextView label = new TextView(context);
                SeekBar bar = new SeekBar(context);
                // Range 0..24, for MIN_BOOST -12 to MAX_BOOST 12.
                bar.setMax(AudioEqManager.MAX_BOOST - AudioEqManager.MIN_BOOST);
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        label.setText(BANDS[index] + "  " + (progress + AudioEqManager.MIN_BOOST) + " dB");
                        // During a touch drag the bar is pressed, so each step only relabels it,
                        // and the boost is sent once from onStopTrackingTouch.
                        if (fromUser && !seekBar.isPressed()) {
                            // A D-pad step has no touch to end, so it is applied at once.
                            onBoostChanged(index, progress + AudioEqManager.MIN_BOOST);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Progress 18 at release gives a boost of 18 + (-12) = 6.
                        onBoostChanged(index, seekBar.getProgress() + AudioEqManager.MIN_BOOST);
                    }
                });
                labels.add(label);
                bars.add(bar);
                content.addView(label);
                content.addView(bar);
            }
            // OK has no listener of its own and only closes the dialog. Reset only tells the
            // listener; the sliders change when refresh or setSetting is called.
            dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.setting_audio_eq)
                    .setView(content)
                    .setNeutralButton(R.string.setting_eq_reset, (d, which) -> {
                        if (listener != null) {
                            listener.onReset();
                        }
                    })
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        // Redraws from the held setting on every show, so sliders left where no change was
        // reported show the held boosts again.
        setSetting(setting);
        dialog.show();
    }

    /**
     * Reports only real changes: releasing a slider at the boost it started from sends nothing.
     */
    private void onBoostChanged(int index, int newBoost) {
        int oldBoost = boostAt(index);
        if (oldBoost != newBoost && listener != null) {
            listener.onBoostChange(index, oldBoost, newBoost);
        }
    }
}
