/*
 * Adds the rank number to a song row. The parent binds the song first and this class then writes
 * the number.
 */
package com.belbevio.muse.desktop.ui.ott.rank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.belbevio.muse.desktop.ui.ott.songlist.SongViewHolder;
import com.huiaichang.sdm.desktoq.R;

import java.util.Locale;

/**
 * A song row of a rank list: a plain song row led by the song's place in the rank (from 1).
 */
public class RankSongViewHolder extends SongViewHolder {
    private final TextView rankText;

    public static RankSongViewHolder create(ViewGroup parent, int layoutRes) {
        // The row is inflated against parent for its layout params but not attached, as the
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RankSongViewHolder(view);
    }

    public RankSongViewHolder(View itemView) {
        super(itemView);
        rankText = itemView.findViewById(R.id.text_rank);
    }

    @Override
    public void bind(Song song, int pos, SongListAdapter.SongItemListener listener) {
        super.bind(song, pos, listener);
        // Layouts with no text_rank view leave rankText null, so such rows bind as plain song
        // rows.
        if (rankText != null) {
            // Turns the zero-based position into a one-based number padded to two digits: pos 0
            // shows 01 and pos 9 shows 10. pos 99 shows 100, since %02d only pads. Locale.US keeps
            // Western digits on any device locale.
            rankText.setText(String.format(Locale.US, "%02d", pos + 1));
        }
    }
}
