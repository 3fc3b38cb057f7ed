/*
 * Wraps a BaseDialog that holds a broadcast list and a placeholder for the empty case. The
 * constructor builds the whole view and the adapter at once, so setSelectListener and the show and
 * update calls can be used right after construction. showBroadcasts sets the playing flags on the
 * caller's own items before the adapter copies them, then shows the dialog. updatePlaying and
 * clearPlaying forward to the adapter. Tapping the background or the close image dismisses the
 * dialog.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

public class BroadcastDialog {

    public interface BroadcastSelectListener {
        void onSelected(VideoBroadcast broadcast);
    }

    private BaseDialog dialog;
    private BroadcastAdapter adapter;
    private View emptyView;
    private RecyclerView broadcastList;
    /**
     * Has to be assigned before createDialog runs, because inflation and the layout manager both
     * use it.
     */
    private Context context = null;

    public BroadcastDialog(Context context) {
        this.context = context;
        this.dialog = createDialog();
    }

    public void setSelectListener(BroadcastSelectListener listener) {
        this.adapter.setListener(listener);
    }

    /**
     * Changes the playing flags on the caller's objects. Only the first item whose id equals
     * playingId is set to playing. Example: ids A, B, C with playingId "B" leave only B playing,
     * and a null playingId leaves none playing. An empty list shows the placeholder, and the list
     * view is made visible either way.
     */
    public void showBroadcasts(List<VideoBroadcast> broadcasts, String playingId) {
        if (broadcasts.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            for (VideoBroadcast broadcastTemp : broadcasts) {
                broadcastTemp.setPlaying(false);
            }
            for (VideoBroadcast broadcastTemp : broadcasts) {
                if (broadcastTemp.getId().equals(playingId)) {
                    broadcastTemp.setPlaying(true);
                    break;
                }
            }
        }
        adapter.setBroadcasts(broadcasts);
        broadcastList.setVisibility(View.VISIBLE);
        dialog.show();
    }

    public void updatePlaying(String playingId) {
        if (adapter != null) {
            adapter.updatePlaying(playingId);
        }
    }

    public void clearPlaying() {
        if (adapter != null) {
            adapter.clearPlaying();
        }
    }

    public void hideDialog() {
        dialog.hide();
    }

    private BaseDialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.video_broadcast_dialog, null);

        //点击空白区域则退出对话框
        view.findViewById(R.id.layout_background).setOnClickListener(this::onBackgroundClick);

        //点击关闭按钮则退出对话框
        View closeImage = view.findViewById(R.id.image_close);
        // The close image is optional in the layout, so its listener is attached only when the
        // view exists.
        if (closeImage != null) {
            closeImage.setOnClickListener(this::onCloseClick);
        }

        emptyView = view.findViewById(R.id.list_empty);
        broadcastList = view.findViewById(R.id.list);
        // The LinearLayoutManager gives a single vertical column of rows.
        broadcastList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BroadcastAdapter();
        broadcastList.setAdapter(adapter);

        //创建对话框
        BaseDialog dialog = new BaseDialog(context);
        // The content fills the whole window, so the background view that dismisses on tap covers
        // everything outside the list.
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    private void onBackgroundClick(View view) {
        dialog.dismiss();
    }

    private void onCloseClick(View view) {
        dialog.dismiss();
    }
}
