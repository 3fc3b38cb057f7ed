/*
 * Collects a name and a stream URL for a new broadcast in a dialog that is built on the first show
 * and reused afterwards. Its two rows edit nothing themselves: a click hands the row's current
 * value to the listener, and the caller pushes the entered text back through setName or setUrl,
 * which refresh the row's label. Save checks that both values are non-empty before calling onSaved
 * and dismissing, and every show clears both values, so a reopened dialog starts blank.
 */
package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huiaichang.sdm.desktoq.R;

/**
 * Adds a video broadcast: a name and a stream address, each entered through the listener's input
 * dialog when its row is clicked. Save hands both to the listener once neither is empty.
 */
public class VideoBroadcastAddDialog {
    public interface Listener {
        void onNameEntered(String name);

        void onUrlEntered(String url);

        void onSaved(String name, String url);
    }

    private final Context context;
    private Listener listener;
    private AlertDialog dialog;
    private TextView nameText;
    private TextView urlText;
    /**
     * Both values start as empty strings, not null, so the emptiness check in onSave and the row
     * labels never see null.
     */
    private String name = "";
    private String url = "";

    public VideoBroadcastAddDialog(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        // A null value is stored as an empty string, so the label then shows only the prefix and
        // the separator.
        this.name = name == null ? "" : name;
        // Before the first show the rows do not exist yet, so only the field is set, and show then
        // resets it to empty anyway.
        if (nameText != null) {
            nameText.setText(context.getString(R.string.video_broadcast_label_name) + ": " + this.name);
        }
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
        if (urlText != null) {
            urlText.setText(context.getString(R.string.video_broadcast_label_url) + ": " + this.url);
        }
    }

    /**
     * Rows are added to the layout in call order, so the name row sits above the URL row. Each row
     * gets 10 dp of padding on every side, converted through DensityUtils.dpToPx.
     */
    private TextView addRow(LinearLayout content, View.OnClickListener onClick) {
        TextView row = new TextView(context);
        int padding = DensityUtils.dpToPx(context, 10.0F);
        row.setPadding(padding, padding, padding, padding);
        // Focusable lets the row be reached by key navigation as well as by touch.
        row.setFocusable(true);
        row.setOnClickListener(onClick);
        content.addView(row);
        return row;
    }

    public void show() {
        // The views and the dialog are created only once; later calls skip straight to resetting
        // the values.
        if (dialog == null) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            nameText = addRow(content, v -> {
                if (listener != null) {
                    // Hands over the value held now, so the listener's input can start from the
                    // current text.
                    listener.onNameEntered(name);
                }
            });
            urlText = addRow(content, v -> {
                if (listener != null) {
                    listener.onUrlEntered(url);
                }
            });
            dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.video_broadcast_add)
                    .setView(content)
                    .setPositiveButton(R.string.confirm, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            // The save button is checked before the dialog closes, so an empty field keeps it up.
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onSave()));
        }
        // The reset runs after the rows exist, so both the fields and the labels go back to empty
        // on every show.
        setName("");
        setUrl("");
        dialog.show();
    }

    private void onSave() {
        // For example, a name of "News" with an empty URL shows the toast and returns: the dialog
        // stays open and the listener is not called.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            ToastUtils.show(context, R.string.setting_ip_edit_empty);
            return;
        }
        if (listener != null) {
            listener.onSaved(name, url);
        }
        // Dismisses only after the listener has received both values.
        dialog.dismiss();
    }
}
