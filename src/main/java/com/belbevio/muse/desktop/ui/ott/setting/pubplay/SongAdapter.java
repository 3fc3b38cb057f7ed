/*
 * Lists Song objects in a RecyclerView, highlighting selected rows and showing a download icon for
 * songs in the cloud. A tap on a row sends the holder's last bound song to an OnSongClickListener.
 * updateSelection rewrites the isSelected flag on the Song objects themselves, then redraws all
 * rows. Both bind and the focus handler read those flags. Focus changes restyle a row directly,
 * without a rebind.
 */
package com.belbevio.muse.desktop.ui.ott.setting.pubplay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.Logger2;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list reference, so the flag changes made by updateSelection are visible
     * to any other holder of that list.
     */
    private List<Song> songs = new ArrayList<>();
    private OnSongClickListener clickListener;

    public interface OnSongClickListener {
        void onClick(Song song);
    }

    public SongAdapter(OnSongClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger2.log("onCreateViewHolder");
        return new SongViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ott_pub_play_song_item_layout, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((SongViewHolder) viewHolder).bind(songs.get(position), position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    /**
     * Every song whose id equals songId becomes selected and all others are cleared.
     * TextUtils.equals treats two nulls as equal, so a null songId selects songs with a null id.
     * An id that matches nothing clears every selection.
     */
    public void updateSelection(String songId) {
        for (Song song : songs) {
            song.isSelected = TextUtils.equals(song.id, songId);
        }
        notifyDataSetChanged();
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as the base class's public itemView field, which it hides.
         */
        private View itemView;
        private com.belbevio.muse.common.view.base.MuseTextView nameText, singerText;
        private View downloadIcon;
        private Song currentSong;

        public SongViewHolder(View itemView, OnSongClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.text_song_name);
            singerText = itemView.findViewById(R.id.text_singer_name);
            downloadIcon = itemView.findViewById(R.id.image_download);
            // currentSong is dereferenced on focus loss, so this assumes bind has already run.
            // When a row loses focus, a selected or default song keeps the selected background and
            // any other song turns transparent.
            itemView.setOnFocusChangeListener((view, focus) -> {
                if (focus) {
                    itemView.setBackgroundResource(R.drawable.ott_bg_item_selected);
                } else {
                    if (currentSong.isSelected || currentSong.isDefaultSong) {
                        itemView.setBackgroundResource(R.drawable.ott_bg_item_selected);
                    } else {
                        itemView.setBackgroundResource(R.color.transparent);
                    }
                }
            });
            itemView.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                // Guards clicks that arrive before the first bind.
                if (currentSong == null) {
                    return;
                }
                listener.onClick(currentSong);
            });
        }

        public void bind(Song song, int index) {
            currentSong = song;
            // Numbering is 1-based, for example position 2 renders "3. " followed by the song
            // name.
            nameText.setText(String.format("%d. %s", (index + 1), song.name));
            singerText.setText(song.getSingerName());
            // On bind the background follows isSelected, while on focus loss it follows
            // isSelected or isDefaultSong. A selected song keeps its highlight once focus leaves it.
            if (song.isSelected) {
                itemView.setBackgroundResource(R.drawable.ott_bg_item_selected);
            } else {
                itemView.setBackgroundResource(R.color.transparent);
            }
            // Set on every bind, since a recycled holder may still show the previous song's icon
            // state.
            downloadIcon.setVisibility(song.isInCloud() ? View.VISIBLE : View.GONE);
        }
    }
}
