/*
 * Adapter that feeds Song rows to a RecyclerView through an AsyncDiffer. It picks the holder type
 * from the song's kind and from the fixed layoutRes. It remembers the media ID now playing so that
 * exactly those rows are drawn as activated. refreshSong and removeSong accept either a position
 * or -1, and with -1 they find the row by matching the song. The framework's create and bind calls
 * are passed on to createSongViewHolder and bindSongHolder.
 */
package com.belbevio.muse.desktop.ui.base.main.songlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.BaseRecyclerAdapter;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.PlayStatus;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.recyclerview.BaseViewHolder;
import com.belbevio.muse.desktop.ui.ott.playlist.PlaylistAdvertViewHolder;
import com.belbevio.muse.desktop.ui.ott.rank.RankSongViewHolder;
import com.belbevio.muse.desktop.ui.ott.songlist.ClickSongViewHolder;
import com.belbevio.muse.desktop.ui.ott.songlist.SongViewHolder;
import com.belbevio.muse.desktop.ui.ott.usermv.UserMvViewHolder;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;

/**
 * @description 歌曲列表适配器
 */

public class SongListAdapter extends BaseRecyclerAdapter {
    /**
     * Fixed for the adapter's life; it decides both the rank and click row types and the layout
     * given to the holders.
     */
    private int layoutRes;
    private SongItemListener listener;
    /**
     * Null when nothing is playing. It changes only in onPlay and is read in bindSongHolder.
     */
    private String playingMediaId;

    public SongListAdapter(Context context, int layoutRes, ComponentProvider provider, SongItemListener listener) {
        super(new AsyncDifferConfig.Builder<>(new DiffUtil.ItemCallback<Song>() {
            //判断两首歌是否相同
            @Override
            public boolean areItemsTheSame(Song oldItem, Song newItem) {
                // TextUtils.equals treats two null media IDs as the same song.
                return TextUtils.equals(oldItem.getMediaId(), newItem.getMediaId());
            }

            @Override
            public boolean areContentsTheSame(Song oldItem, Song newItem) {
                // Songs matched by media ID never count as changed, so a new list does not rebind
                // their rows. Visible changes must come through refreshSong or onPlay.
                return true;
            }
        }).build());
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    //更新存放数据
    public void refreshSong(int position, Song song) {
        // With -1, the first song in the current list for which isSame holds is used. If none
        // matches, notifyPos stays -1.
        int notifyPos = position;
        if (position == -1) {
            List<Song> songs = getCurrentList();
            if (songs != null) {
                for (int i = 0; i < songs.size(); i++) {
                    Song val = songs.get(i);
                    if (val != null && val.isSame(song)) {
                        notifyPos = i;
                        break;
                    }
                }
            }
        }
        // The song goes along as the change payload.
        notifyItemChanged(notifyPos, song);
    }

    /**
     * Marks the row of the song playing now (and unmarks the one before).
     */
    public void onPlay(PlayStatus status) {
        // A null or non-playing status counts as nothing playing, which clears the mark.
        String mediaId = status != null && status.isPlaying() ? status.getMediaId() : null;
        // Returns early when the playing song has not changed, so no rows are notified for
        // nothing.
        if (TextUtils.equals(mediaId, playingMediaId)) {
            return;
        }
        String previous = playingMediaId;
        playingMediaId = mediaId;
        List<Song> songs = getCurrentList();
        if (songs == null) {
            return;
        }
        for (int i = 0; i < songs.size(); i++) {
            Song val = songs.get(i);
            // Both the old and the new row are rebound. For example, going from "a" to "b"
            // refreshes the rows with IDs a and b, and bindSongHolder then activates only b.
            if (val != null && (TextUtils.equals(val.getMediaId(), previous) || TextUtils.equals(val.getMediaId(), mediaId))) {
                notifyItemChanged(i);
            }
        }
    }

    public void removeSong(int position, Song song) {
        // Finds the row the same way refreshSong does. Only the removal notice is sent from here.
        int notifyPos = position;
        if (position == -1) {
            List<Song> songs = getCurrentList();
            if (songs != null) {
                for (int i = 0; i < songs.size(); i++) {
                    Song val = songs.get(i);
                    if (val != null && val.isSame(song)) {
                        notifyPos = i;
                        break;
                    }
                }
            }
        }
        notifyItemRemoved(notifyPos);
    }

    //返回条目的类型
    @Override
    public int getItemViewType(int position) {
        // Checks are made in order: user MV gives 8, playlist advert gives 11, rank layout gives
        // 6, click layout gives 1, and anything else gives 0. For example, a user-MV song in a
        // rank layout still gets 8.
        Song song = (Song) getItem(position);
        int layoutType = 0;
        if (song != null && song.isUserMv()) {
            layoutType = 8;
        } else if (song != null && song.isPlaylistAdvert()) {
            layoutType = 11;
        } else if (isRankLayout()) {
            layoutType = 6;
        } else if (isClickLayout()) {
            layoutType = 1;
        }
        return layoutType;
    }

    //创建视图条目
    public BaseViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        Logger2.log("onCreateViewHolder");
        // Types 8 and 11 are read from viewType. The other three are told apart by layoutRes
        // again, which gives the same result as getItemViewType because layoutRes never changes.
        return viewType == 8 ? UserMvViewHolder.create(parent) :
                viewType == 11 ? PlaylistAdvertViewHolder.create(parent) :
                        isRankLayout() ? RankSongViewHolder.create(parent, layoutRes) :
                                isClickLayout() ? ClickSongViewHolder.create(parent, layoutRes) : SongViewHolder.create(parent, layoutRes);
    }

    //绑定视图条目
    public void bindSongHolder(BaseViewHolder holder, int position) {
        holder.bind((Song) getItem(position), position, listener);
        Song bound = (Song) getItem(position);
        // Runs after bind, so the activated state set here wins. A null song, or nothing playing,
        // leaves the row inactive.
        holder.itemView.setActivated(bound != null && playingMediaId != null && TextUtils.equals(bound.getMediaId(), playingMediaId));
    }

    private boolean isRankLayout() {
        // True for either of the two rank list item layouts.
        return layoutRes == R.layout.ott_rank_list_song_item_view || layoutRes == R.layout.tradition_rank_list_song_item_view;
    }

    private boolean isClickLayout() {
        // True for either of the two click list item layouts.
        return layoutRes == R.layout.ott_song_click_list_item_view || layoutRes == R.layout.tradition_song_click_list_item_view;
    }

    /**
     * Handed to every holder in bindSongHolder.
     */
    public interface SongItemListener {
        void onItemClick(int index, Song song, View view);

        void onSongPlay(Song song, View view);

        void onSongMenu(Song song, View view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires that every holder made by createSongViewHolder is a BaseViewHolder.
        bindSongHolder((BaseViewHolder) holder, position);
    }
}
