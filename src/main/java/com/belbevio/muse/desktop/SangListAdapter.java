/*
 * Lists Media items as numbered rows that show the song name and singer, and picks one of two row
 * layouts by AppConfig2.isTabletOrWide(). Each holder keeps the Media it was last bound to. A
 * click on the row, or on the share button when the layout has one, passes that Media to the
 * SangListListener given to the adapter. Clicks before binding or on a null item are ignored.
 */
package com.belbevio.muse.desktop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sung songs of the order-list screens: number, name and singer of each, a click on the row
 * (to order it again) and a share button (the record's QR code).
 */
public class SangListAdapter extends RecyclerView.Adapter<SangListAdapter.SangItemHolder> {

    private final ImageLoader imageLoader;
    private final SangListListener listener;
    /**
     * Never null, because setItems turns a null argument into an empty list, so getItemCount and
     * onBindViewHolder need no null check.
     */
    private List<Media> items = new ArrayList<>();

    public SangListAdapter(ImageLoader imageLoader, SangListListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public void setItems(List<Media> items) {
        // The given list is kept as it is, not copied, and every row is rebound.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /** Same as setItems. */
    public void setData(List<Media> items) {
        setItems(items);
    }

    @Override
    public SangItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Either layout needs text_order, text_song_name and text_song_singer_name for the holder,
        // while image_share may be missing.
        int layoutId = AppConfig2.isTabletOrWide() ? R.layout.tradition_orderlist_sang_item_view : R.layout.ott_orderlist_sang_item_view;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SangItemHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(SangItemHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SangListListener {
        void onItemClick(Media media, View view);

        void onShare(Media media);
    }

    static class SangItemHolder extends RecyclerView.ViewHolder {
        private final TextView orderText;
        private final TextView songNameText;
        private final TextView singerText;
        /**
         * Set by bind and read by both click handlers, so a recycled row reports the item it shows
         * now.
         */
        private Media media;

        SangItemHolder(View itemView, SangListListener listener) {
            super(itemView);
            orderText = itemView.findViewById(R.id.text_order);
            songNameText = itemView.findViewById(R.id.text_song_name);
            singerText = itemView.findViewById(R.id.text_song_singer_name);
            itemView.setOnClickListener(v -> {
                if (listener != null && media != null) {
                    listener.onItemClick(media, v);
                }
            });
            // Looked up here rather than kept, and checked for null, because a layout need not
            // have a share button.
            View shareButton = itemView.findViewById(R.id.image_share);
            if (shareButton != null) {
                shareButton.setOnClickListener(v -> {
                    if (listener != null && media != null) {
                        listener.onShare(media);
                    }
                });
            }
        }

        void bind(Media media, int order) {
            this.media = media;
            // A null item keeps the row's space but hides it, and its click handlers then do
            // nothing because media is null.
            if (media == null) {
                itemView.setVisibility(View.INVISIBLE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            // Shown 1-based: order 0 displays "1.".
            orderText.setText(String.format("%s.", String.valueOf(order + 1)));
            songNameText.setText(media.getMediaName());
            singerText.setText(media.getSingerName());
        }
    }
}
