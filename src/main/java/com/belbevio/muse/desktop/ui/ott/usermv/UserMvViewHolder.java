package com.belbevio.muse.desktop.ui.ott.usermv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.belbevio.muse.desktop.ui.ott.songlist.SongViewHolder;
import com.huiaichang.sdm.desktoq.R;

/**
 * A song list row for a user's own MV: a song row marked as MV, whose click plays it at once
 * (onSongPlay) instead of ordering it. Tablets and wide screens get the traditional layout.
 */
public class UserMvViewHolder extends SongViewHolder {
    private final View mvMark;

    public static UserMvViewHolder create(ViewGroup parent) {
        Context context = parent.getContext();
        int layoutId = AppConfig2.isTabletOrWide()
                ? R.layout.tradition_song_list_item_view
                : R.layout.ott_song_list_item_view;
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new UserMvViewHolder(view);
    }

    public UserMvViewHolder(View itemView) {
        super(itemView);
        mvMark = itemView.findViewById(R.id.image_mv);
        itemView.setOnClickListener(this::onMvClick);
    }

    private void onMvClick(View view) {
        if (song != null && listener != null) {
            listener.onSongPlay(song, itemView);
        }
    }

    @Override
    public void bind(Song song, int pos, SongListAdapter.SongItemListener listener) {
        super.bind(song, pos, listener);
        if (mvMark != null) {
            mvMark.setVisibility(song != null && song.isUserMv() ? View.VISIBLE : View.GONE);
        }
    }
}
