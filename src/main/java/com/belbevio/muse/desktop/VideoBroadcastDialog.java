/*
 * Shows the broadcasts in a list whose row i displays the text for broadcasts.get(i), so a click
 * position maps straight back to its entity. setData replaces both the copy and the adapter's
 * strings, whether or not the dialog is showing. The dialog is created on the first show and
 * reused afterwards.
 */
package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the video broadcasts of the song server. A click on one asks for its deletion through the
 * listener; the add button asks for a new one. The list follows setData while the dialog is open.
 */
public class VideoBroadcastDialog {
    public interface Listener {
        void onItemClick(VideoBroadcast entity);

        void onAddClick();
    }

    private final Context context;
    /**
     * This is the component's own copy, so later changes to the caller's list cannot shift the
     * positions that clicks resolve against.
     */
    private final List<VideoBroadcast> broadcasts = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private Listener listener;
    private AlertDialog dialog;

    public VideoBroadcastDialog(Context context) {
        this.context = context;
        // The adapter gets its own ArrayList because clear and add on an ArrayAdapter need a
        // modifiable backing list.
        this.adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<VideoBroadcast> data) {
        broadcasts.clear();
        // A null list leaves the dialog empty.
        if (data != null) {
            broadcasts.addAll(data);
        }
        adapter.clear();
        for (VideoBroadcast broadcast : broadcasts) {
            // For example, a name "A" and a URL "B" show as "A  B", with two spaces between them.
            adapter.add(broadcast.getName() + "  " + broadcast.getUrl());
        }
        adapter.notifyDataSetChanged();
    }

    public void show() {
        if (dialog == null) {
            ListView listView = new ListView(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The bounds check keeps a click from reading past the end of the copy.
                if (listener != null && position < broadcasts.size()) {
                    listener.onItemClick(broadcasts.get(position));
                }
            });
            dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.video_broadcast_title)
                    .setView(listView)
                    .setPositiveButton(R.string.video_broadcast_add, (d, which) -> {
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show or while the dialog is hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
