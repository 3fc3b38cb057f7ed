package com.belbevio.muse.desktop;

import android.content.Context;
import android.text.TextUtils;

import com.huiaichang.sdm.desktoq.R;

/**
 * Asks for the table number a song is ordered for (restaurant and bar boxes): the number typed is
 * handed to the listener; an empty one is refused and the dialog stays up.
 */
public class TableNoDialog {

    public interface OnTableNoListener {
        void onTableNo(String tableNo);
    }

    private final Context context;
    private InputDialog dialog;

    public TableNoDialog(Context context) {
        this.context = context;
    }

    public void show(String mediaName, OnTableNoListener listener) {
        if (dialog == null) {
            dialog = new InputDialog(context);
            dialog.setDigitsOnly(true);
        }
        String title = context.getString(R.string.table_no_title, mediaName == null ? "" : mediaName);
        dialog.show(title, "", text -> {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show(context, R.string.table_no_empty);
                return;
            }
            listener.onTableNo(text);
        });
    }

    public void close() {
        if (dialog != null) {
            dialog.close();
        }
    }
}
