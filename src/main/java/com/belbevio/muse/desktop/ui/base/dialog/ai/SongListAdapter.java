/*
 * A RecyclerView adapter that shows a list of Song items, one row per song with its 1-based
 * position, its name and its singer name. setSongs swaps in a new list and redraws every row.
 * createSongViewHolder inflates the row layout and caches its three text views in the holder, and
 * bindSong fills them by position. A click on a row is passed through onItemClick to onRecycled.
 */
package com.belbevio.muse.desktop.ui.base.dialog.ai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Song;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter {

    public interface OnSongClickListener {

    }

    /**
     * The three text views are not set by the constructor: createSongViewHolder fills them right
     * after construction, so a holder built any other way would reach bindSong with null views.
     */
    class SongViewHolder extends RecyclerView.ViewHolder {

        private TextView songText;
        private TextView singerText;
        private TextView indexText;

        SongViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Never null: the constructor starts with an empty list and setSongs turns a null argument
     * into an empty list.
     */
    private List<Song> songs;
    private OnSongClickListener listener = null;
    private Context context;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns the SongViewHolder built by
        // createSongViewHolder.
        bindSong((SongViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    public SongListAdapter(Context context) {
        super();

        songs = new ArrayList<>();
        this.context = context;
    }

    /**
     * The caller's list is kept by reference, so later changes to it reach the screen only after
     * another notify call.
     */
    public void setSongs(List<Song> songs) {
        if (songs == null) {
            this.songs = new ArrayList<>();
        } else {
            this.songs = songs;
        }
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // it to the RecyclerView to add the row.
        View view = inflater.inflate(R.layout.ai_song_list_view_item, parent, false);

        SongViewHolder viewHolder = new SongViewHolder(view);
        viewHolder.indexText = (TextView) view.findViewById(R.id.textview_index);
        viewHolder.songText = (TextView) view.findViewById(R.id.textview_song);
        viewHolder.singerText = (TextView) view.findViewById(R.id.textview_singer);

        view.setOnClickListener(v -> onItemClick(viewHolder, v));
        return viewHolder;
    }

    private void onItemClick(SongViewHolder holder, View view) {
        onRecycled(holder);
    }

    public void bindSong(SongViewHolder holder, int position) {

        // A position past the end of the list leaves the row's old text in place instead of
        // throwing.
        if (position < songs.size()) {
            Song item = songs.get(position);

            // The row number is 1-based: position 0 shows "1".
            holder.indexText.setText(String.valueOf(position + 1));
            holder.songText.setText(item.name);
            holder.singerText.setText(item.getSingerName());
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    private void onRecycled(SongViewHolder holder) {

    }
}
