package com.belbevio.muse.desktop.ui.base.dialog.ai;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.common.bean.media.Song;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

/**
 * The voice assistant's song list: one page of the songs it found, as SongListAdapter's numbered
 * rows (the user picks one by saying its number), under a title with the page and the count.
 */
public class AiSongListDialog extends Dialog {
    private final TextView title;
    private final SongListAdapter adapter;

    public AiSongListDialog(Context context) {
        super(context);
        setContentView(R.layout.ai_song_list_dialog);
        title = findViewById(R.id.ai_song_list_title);
        RecyclerView list = findViewById(R.id.ai_song_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SongListAdapter(context);
        list.setAdapter(adapter);
    }

    /** Shows the page: current is the page (from 1), total the number of songs found. */
    public void update(List<Song> songs, int current, int total) {
        title.setText(getContext().getString(R.string.ai_song_list_title, current, total));
        adapter.setSongs(songs);
    }
}
