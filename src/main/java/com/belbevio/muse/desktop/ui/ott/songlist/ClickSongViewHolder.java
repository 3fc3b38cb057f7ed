package com.belbevio.muse.desktop.ui.ott.songlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huiaichang.sdm.desktoq.R;

/**
 * A song row with its own play button: the button orders the song (onSongPlay), as a click on the
 * row itself does.
 */
public class ClickSongViewHolder extends SongViewHolder {

    public static ClickSongViewHolder create(ViewGroup parent, int layoutRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ClickSongViewHolder(view);
    }

    public ClickSongViewHolder(View itemView) {
        super(itemView);
        View playButton = itemView.findViewById(R.id.image_play);
        if (playButton != null) {
            playButton.setOnClickListener(this::onPlayClick);
        }
    }

    private void onPlayClick(View view) {
        if (song != null && listener != null) {
            listener.onSongPlay(song, itemView);
        }
    }
}
