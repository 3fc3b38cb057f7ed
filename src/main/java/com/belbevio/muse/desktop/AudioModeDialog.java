package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

import com.huiaichang.sdm.desktoq.R;

/**
 * Lets the user pick the player (audio output mode) among the players of PlayerType, with the
 * current one checked. The pick goes to the selection listener and closes the dialog.
 */
public class AudioModeDialog {
    /** Receives the picked player. */
    public interface OnSelectedListener {
        void onSelected(PlayerType playerType);
    }

    private final Context context;
    private OnSelectedListener onSelected;
    private PlayerType selected;

    public AudioModeDialog(Context context) {
        this.context = context;
    }

    public void setOnSelected(OnSelectedListener onSelected) {
        this.onSelected = onSelected;
    }

    public void setSelected(PlayerType selected) {
        this.selected = selected;
    }

    public void show() {
        PlayerType[] types = PlayerType.values();
        String[] names = new String[types.length];
        int checked = -1;
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].getName();
            if (types[i] == selected) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.setting_player_type)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    selected = types[which];
                    if (onSelected != null) {
                        onSelected.onSelected(types[which]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
