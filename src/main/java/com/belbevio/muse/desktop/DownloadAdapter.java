package com.belbevio.muse.desktop;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads tab of the order-list screens: one DownloadItemHolder row per downloading song,
 * with its progress, pause, retry and delete.
 */
public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ImageLoader imageLoader;
    private final DownloadActionListener listener;
    private List<Media> items = new ArrayList<>();

    public DownloadAdapter(ImageLoader imageLoader, DownloadActionListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public void setItems(List<Media> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /** Same as setItems. */
    public void setData(List<Media> items) {
        setItems(items);
    }

    /** Takes the new state of a song already in the list (matched by isSame) and rebinds it. */
    public void updateItem(Media media) {
        if (media == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Media old = items.get(i);
            if (old != null && old.isSame(media)) {
                items.set(i, media);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /** Same as updateItem. */
    public void updateMedia(Media media) {
        updateItem(media);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return DownloadItemHolder.create(parent, imageLoader, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DownloadItemHolder) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The actions of a download row. */
    public interface DownloadActionListener {
        /** Continue a paused or failed download. */
        void resumeDownload(Media media);

        void pauseDownload(Media media);

        void deleteDownload(Media media);
    }
}
