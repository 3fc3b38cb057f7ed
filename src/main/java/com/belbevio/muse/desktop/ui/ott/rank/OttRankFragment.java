package com.belbevio.muse.desktop.ui.ott.rank;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.PagedData;
import com.belbevio.muse.desktop.SongOrderEvent;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.ui.base.main.ListParams;
import com.belbevio.muse.desktop.ui.base.main.rank.RankAdapter;
import com.belbevio.muse.desktop.ui.base.main.rank.RankFragment;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.huiaichang.sdm.desktoq.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The OTT rank page: the ranks (playlists) on the left, when the side bar shows, and the songs of
 * the chosen rank on the right. The first rank is chosen when the ranks arrive; a song is ordered
 * (its menu orders and plays it). The tradition page changes only sizes, margins and layouts.
 */
public class OttRankFragment extends RankFragment {
    /** The rows of songs a screen shows. */
    protected ListParams layoutInfo = new ListParams();
    protected RecyclerView rankRecyclerView;
    protected RecyclerView songRecyclerView;

    @Override
    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return R.layout.ott_rank_fragment;
    }

    public int getLeftPanelWidth() {
        return 2 * DensityUtils.dp2px(context, 5f) + DensityUtils.dp2px(context, 110f);
    }

    /** The height of one song row. */
    public int getContentWidth() {
        return 2 * DensityUtils.dp2px(context, 3f) + DensityUtils.dp2px(context, 54f);
    }

    protected boolean shouldShowSideBar() {
        return true;
    }

    /** Left, top, right and bottom margins of the lists. */
    protected int[] getMargins() {
        return AppConfig2.isMobile()
                ? new int[]{0, DensityUtils.dp2px(context, 113f) + getContentWidth() * layoutInfo.getRowCount(), DensityUtils.dp2px(context, 20f), 0}
                : new int[]{0, DensityUtils.dp2px(context, 100f), DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 105f)};
    }

    public int getSongItemLayout() {
        return R.layout.ott_rank_list_song_item_view;
    }

    public int getRankItemLayout() {
        return R.layout.ott_rank_list_item_view;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        buildLists((ViewGroup) getView());
        adapter = new RankAdapter(context, getRankItemLayout(), this::onRankClick);
        rankRecyclerView.setAdapter(adapter);
        // the ranks arrive after the list is handed over: the first one is chosen when it is there
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                chooseFirstRank();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                chooseFirstRank();
            }
        });
        songList = new SongListAdapter(context, getSongItemLayout(), ComponentProvider.get(), new SongListAdapter.SongItemListener() {
            @Override
            public void onItemClick(int index, Song song, View view) {
                order(song, false);
            }

            @Override
            public void onSongPlay(Song song, View view) {
                order(song, false);
            }

            @Override
            public void onSongMenu(Song song, View view) {
                order(song, true);
            }
        });
        songRecyclerView.setAdapter(songList);
        viewModel.getPlaylists().observe(this, this::onRanksLoaded);
        viewModel.getSongs().observe(this, this::onSongsLoaded);
    }

    /**
     * The layouts carry no lists of their own: the lists are added to the page's root inside
     * getMargins, the rank list only when the side bar shows.
     */
    private void buildLists(ViewGroup root) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        rankRecyclerView = new RecyclerView(context);
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rankRecyclerView.setItemAnimator(null);
        songRecyclerView = new RecyclerView(context);
        songRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        songRecyclerView.setItemAnimator(null);
        row.addView(rankRecyclerView, new LinearLayout.LayoutParams(getLeftPanelWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        rankRecyclerView.setVisibility(shouldShowSideBar() ? View.VISIBLE : View.GONE);
        row.addView(songRecyclerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        int[] margins = getMargins();
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        if (root != null) {
            root.addView(row, params);
        }
    }

    private void onRanksLoaded(PagedData<Playlist> ranks) {
        adapter.submitList(ranks == null ? null : ranks.getPagedList());
        // The first rank is shown until another is chosen.
        if (ranks != null && ranks.size() > 0 && viewModel.getCurrentPlaylistId().isEmpty()) {
            onRankClick(ranks.get(0));
        }
    }

    private void chooseFirstRank() {
        if (viewModel.getCurrentPlaylistId().isEmpty() && adapter.getCurrentList() != null
                && !adapter.getCurrentList().isEmpty() && adapter.getCurrentList().get(0) instanceof Playlist) {
            onRankClick((Playlist) adapter.getCurrentList().get(0));
        }
    }

    private void onRankClick(Playlist rank) {
        viewModel.setCurrentPlaylist(rank);
    }

    private void onSongsLoaded(PagedData<Song> songs) {
        songList.submitList(songs == null ? null : songs.getPagedList());
    }

    private void order(Song song, boolean autoPlay) {
        if (song == null) {
            return;
        }
        EventBus.getDefault().post(new SongOrderEvent.Builder().setSong(song).setAutoPlay(autoPlay).build());
    }

    /**
     * Shows the song's row again after the song changed: at its position, or where a song with
     * that id is found when the position is -1.
     */
    @Override
    public void refreshSongRow(int position, String songId) {
        if (songList == null) {
            return;
        }
        List<Song> songs = songList.getCurrentList();
        if (songs == null) {
            return;
        }
        if (position >= 0 && position < songs.size()) {
            songList.refreshSong(position, songs.get(position));
            return;
        }
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            if (song != null && songId != null && songId.equals(song.getMediaId())) {
                songList.refreshSong(i, song);
                return;
            }
        }
    }
}
