package com.belbevio.muse.desktop.ui.ott.songlist;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.recyclerview.BaseViewHolder;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.huiaichang.sdm.desktoq.R;

/**
 * A song row: the song's name and singers, and a cloud mark for a song not on the box yet. A click
 * goes to the page's onItemClick (the song list page orders the song there and shows it over the
 * video); the menu key goes to onSongMenu (the song list page plays the song at once).
 */
public class SongViewHolder extends BaseViewHolder {
    protected final TextView nameText;
    protected final TextView singerText;
    protected final View cloudMark;
    protected Song song;
    protected int position;
    protected SongListAdapter.SongItemListener listener;

    public static SongViewHolder create(ViewGroup parent, int layoutRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new SongViewHolder(view);
    }

    public SongViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.text_song_name);
        singerText = itemView.findViewById(R.id.text_singer_name);
        cloudMark = itemView.findViewById(R.id.image_cloud);
        itemView.setOnClickListener(this::onItemClick);
        itemView.setOnKeyListener(this::onKey);
        itemView.setOnFocusChangeListener(SongViewHolder::onFocusChanged);
    }

    private static void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            ClickBinder.focusIn(view);
        } else {
            ClickBinder.focusOut(view);
        }
    }

    private void onItemClick(View view) {
        if (song != null && listener != null) {
            listener.onItemClick(position, song, view);
        }
    }

    private boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP
                && song != null && listener != null) {
            listener.onSongMenu(song, view);
            return true;
        }
        return false;
    }

    @Override
    public void bind(Song song, int pos, SongListAdapter.SongItemListener listener) {
        this.song = song;
        this.position = pos;
        this.listener = listener;
        // A row whose page is not loaded yet stays in place but shows nothing.
        itemView.setVisibility(song == null ? View.INVISIBLE : View.VISIBLE);
        if (song == null) {
            return;
        }
        if (nameText != null) {
            nameText.setText(song.getMediaName());
        }
        if (singerText != null) {
            singerText.setText(song.getSingerName());
        }
        if (cloudMark != null) {
            cloudMark.setVisibility(song.isInCloud() ? View.VISIBLE : View.GONE);
        }
    }
}
