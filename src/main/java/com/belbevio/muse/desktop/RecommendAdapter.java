/*
 * Shows the recommended songs as a RecyclerView list of plain focusable TextViews, one per song.
 * setSongs replaces the adapter's own copy of the list and redraws every row; onBindViewHolder
 * writes each row's text from that copy.
 */
package com.belbevio.muse.desktop;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of recommended songs of the main page: one line per song, "song - singer".
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.Holder> {
    private final List<Media> songs = new ArrayList<>();

    /**
     * A null list empties the rows; the given list's items are copied in, so later changes to that
     * list only show after the next setSongs call.
     */
    public void setSongs(List<Media> list) {
        songs.clear();
        if (list != null) {
            songs.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Media media = songs.get(position);
        // A null or empty singer shows the song name alone, e.g. "Song" rather than "Song - ".
        String singer = media.getSingerName();
        ((TextView) holder.itemView).setText(singer == null || singer.isEmpty()
                ? media.getMediaName() : media.getMediaName() + " - " + singer);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
