package com.belbevio.muse.desktop.common.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;

/**
 * Base of the song list rows: SongListAdapter binds every row through bind, with the song (null
 * for a row not loaded yet), its position and the list's listener.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Song song, int pos, SongListAdapter.SongItemListener listener);
}
