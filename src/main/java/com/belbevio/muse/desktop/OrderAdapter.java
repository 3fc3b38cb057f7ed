package com.belbevio.muse.desktop;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered songs of the order-list screens. A song whose download is running, failed or paused
 * gets the row with the download progress (OrderedDownloadItemHolder), the others the plain row
 * (SongItemHolder). updateItem rebinds only the download state of a changed song.
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SONG = 0;
    private static final int TYPE_DOWNLOAD = 1;

    private final ImageLoader imageLoader;
    private final OrderActionListener listener;
    private List<Media> items = new ArrayList<>();

    public OrderAdapter(ImageLoader imageLoader, OrderActionListener listener) {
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

    /**
     * Takes the new state of a song already in the list (matched by isSame). A row that keeps its
     * kind only refreshes its download state; one that changes kind is rebuilt.
     */
    public void updateItem(Media media) {
        if (media == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Media old = items.get(i);
            if (old != null && old.isSame(media)) {
                int oldType = typeOf(old);
                items.set(i, media);
                if (oldType == typeOf(media)) {
                    notifyItemChanged(i, downloadPayload(media));
                } else {
                    notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /** Same as updateItem. */
    public void updateMedia(Media media) {
        updateItem(media);
    }

    static Bundle downloadPayload(Media media) {
        Bundle payload = new Bundle();
        payload.putInt("download_status", media.getDownloadStatus());
        payload.putInt("download_progress", media.getDownloadProgress());
        payload.putInt("download_errcode", media.getDownloadErrcode());
        return payload;
    }

    // Download status: 1 downloading, 2 failed, 3 paused
    private static int typeOf(Media media) {
        int status = media == null ? 0 : media.getDownloadStatus();
        return status == 1 || status == 2 || status == 3 ? TYPE_DOWNLOAD : TYPE_SONG;
    }

    @Override
    public int getItemViewType(int position) {
        return typeOf(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DOWNLOAD) {
            return OrderedDownloadItemHolder.create(parent, imageLoader, listener);
        }
        return SongItemHolder.create(parent, imageLoader, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseOrderHolder) holder).bind(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ((BaseOrderHolder) holder).bind(items.get(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The actions of an ordered song's row. */
    public interface OrderActionListener {
        /** Sing it next (or drop it, for a song still in the cloud). */
        void moveToTop(Media media);

        void deleteOrder(Media media);

        /** The list-wide button of the first row. */
        void switchSong();

        /** Continue a paused or failed download. */
        void continueDownload(Media media);
    }
}
