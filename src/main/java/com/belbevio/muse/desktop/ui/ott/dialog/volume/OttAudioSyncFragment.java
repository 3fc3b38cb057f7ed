/*
 * Shows a full-screen audio sync dialog whose seek bar sets an audio delay through
 * AudioSyncViewModel. Bar changes go to the view model's onProgressChanged, finished drags go to
 * saveProgress, and D-pad keys move the bar one step. initData observes the view model's delay to
 * refresh the label, then positions the bar from the saved delay using the seek bar that initView
 * found.
 */
package com.belbevio.muse.desktop.ui.ott.dialog.volume;

import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

public class OttAudioSyncFragment extends BaseDialogFragment {
    private SeekBar seekBar;
    private TextView valueText;

    public static void show(FragmentManager manager) {
        FragmentLauncher.show(manager, OttAudioSyncFragment.class);
    }

    AudioSyncViewModel viewModel;

    @Override
    public void initView() {
        setOutsideCancelable(true);
        setFullScreen(true);
        seekBar = (SeekBar) findViewById(R.id.seek_bar_audio_delay);
        // Forty steps of 100 ms span the -2000..2000 ms range used in initData.
        seekBar.setMax(40);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewModel.onProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a finished touch drag reaches saveProgress; other progress changes are only
                // forwarded to onProgressChanged.
                viewModel.saveProgress(seekBar.getProgress());
            }
        });

        seekBar.setOnKeyListener((view, keyCode, event) -> onSeekKey(view, keyCode, event));

        valueText = (TextView) findViewById(R.id.text_value);

        if (AppConfig2.useKeyFocus) {
            seekBar.requestFocus();
        }
    }

    // Moves the seek bar one step per D-pad left/right press; key-up events are consumed.
    private boolean onSeekKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // SeekBar clamps progress to 0..40, so presses at either end leave it
                    // unchanged.
                    seekBar.setProgress(seekBar.getProgress() - 1);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    seekBar.setProgress(seekBar.getProgress() + 1);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void initData() {
        // After the observer is attached, the bar is positioned from the saved delay; integer
        // division truncates, so -500 ms gives (-500+2000)/100 = 15, and 250 ms gives 22, the same
        // as 200 ms.
        viewModel.getAudioDelay()
                .observe(this, this::updateDelayText);

        // Progress 0..40 maps to a delay of -2000..2000 ms in 100 ms steps.
        seekBar.setProgress((viewModel.getSavedAudioDelay() + 2000) / 100);
    }

    private void updateDelayText(Integer value) {
        // Positive values show as a delay and zero or negative ones as ahead, both in seconds:
        // 1500 becomes "1.5" and -300 becomes "0.3".
        if (value > 0) {
            valueText.setText(
                    getString(
                            R.string.audio_sync_audio_delay,
                            new Object[]{String.valueOf(value / 1000f)}
                    )
            );
        } else {
            valueText.setText(
                    getString(
                            R.string.audio_sync_audio_ahead,
                            new Object[]{String.valueOf(-value / 1000f)}
                    )
            );
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_audio_sync;
    }
}
