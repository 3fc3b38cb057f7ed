/*
 * Builds the views in code on each setData call and wraps them in a new AlertDialog kept in
 * dialog, which dismiss() closes. The confirm button's click handler is replaced after the dialog
 * shows. This bypasses the built-in handler, which would close the dialog, and the listener
 * instead gets a fresh TableBroadcastConfig read from the views at click time.
 */
package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.bean.TableBroadcastConfig;
import com.huiaichang.sdm.desktoq.R;

/**
 * Edits the table broadcast configuration: on or off, spoken (TTS) or not, and the TTS volume
 * (0 to 100). setData fills it and opens it; confirm hands the new configuration to the listener,
 * which closes the dialog.
 */
public class TableBroadcastDialog {
    /** Receives the edited configuration. */
    public interface OnConfirmListener {
        void onConfirm(TableBroadcastConfig config);
    }

    private final Context context;
    /**
     * May be null; confirm then does nothing and the dialog stays open.
     */
    private OnConfirmListener onConfirm;
    private AlertDialog dialog;

    public TableBroadcastDialog(Context context) {
        this.context = context;
    }

    public void setOnConfirm(OnConfirmListener onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setData(TableBroadcastConfig config) {
        // A null config shows the defaults of a new TableBroadcastConfig.
        TableBroadcastConfig current = config != null ? config : new TableBroadcastConfig();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        CheckBox enableBox = new CheckBox(context);
        enableBox.setText(R.string.table_broadcast_setting_enable);
        enableBox.setChecked(current.isEnable());
        content.addView(enableBox);
        CheckBox ttsBox = new CheckBox(context);
        ttsBox.setText(R.string.table_broadcast_setting_tts);
        ttsBox.setChecked(current.isEnableTts());
        content.addView(ttsBox);
        TextView volumeText = new TextView(context);
        content.addView(volumeText);
        SeekBar volumeBar = new SeekBar(context);
        // SeekBar keeps the progress between 0 and this maximum.
        volumeBar.setMax(100);
        volumeBar.setProgress(current.getTtsVolume());
        // The change listener is attached after setProgress, so the first label is written here.
        volumeText.setText(context.getString(R.string.table_broadcast_setting_volume, current.getTtsVolume()));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                volumeText.setText(context.getString(R.string.table_broadcast_setting_volume, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        content.addView(volumeBar);
        // The null positive listener still creates the button; its real click handler is set in
        // the show listener, because getButton has nothing to return before the dialog is shown.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.table_broadcast_setting_title)
                .setView(content)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Confirm leaves closing to the listener.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (onConfirm != null) {
                // Each click reads the views again and calls the listener again.
                onConfirm.onConfirm(new TableBroadcastConfig(enableBox.isChecked(), ttsBox.isChecked(), volumeBar.getProgress()));
            }
        }));
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when setData was never called or the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
