package com.belbevio.muse.desktop.ui.ott.quicksearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.PagedData;
import com.belbevio.muse.desktop.SongOrderEvent;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.ui.base.main.ListParams;
import com.belbevio.muse.desktop.ui.base.main.quicksearch.QuickSearchFragment;
import com.belbevio.muse.desktop.ui.base.main.singerlist.SingerListHelper;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.huiaichang.sdm.desktoq.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The OTT quick search page: the singers found on the left, the songs on the right. A singer
 * opens that singer's songs; a song is ordered (its menu orders and plays it). The tradition
 * page changes only the sizes, margins and layouts.
 */
public class OttQuickSearchFragment extends QuickSearchFragment {
    /** The page's panels: one singer panel and no extra gap unless a subclass says otherwise. */
    protected ListParams layoutInfo = new ListParams();
    protected RecyclerView singerRecyclerView;
    protected RecyclerView songRecyclerView;

    @Override
    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return R.layout.ott_quick_search_fragment;
    }

    public int getLeftPanelWidth() {
        return DensityUtils.dp2px(context, 110f);
    }

    public int getHeaderHeight() {
        return DensityUtils.dp2px(context, 100f);
    }

    public int getItemSpacing() {
        return 2 * DensityUtils.dp2px(context, 3f) + DensityUtils.dp2px(context, 54f);
    }

    public int getContentWidth() {
        return DensityUtils.dp2px(context, 88f) - 2 * DensityUtils.dp2px(context, 4f);
    }

    /** Left, top, right and bottom margins of the lists. */
    protected int[] getMargins() {
        return AppConfig2.isMobile()
                ? new int[]{0, getHeaderHeight() + getLeftPanelWidth() * layoutInfo.getPanelCount() + getItemSpacing() * layoutInfo.getSpacingCount(), DensityUtils.dp2px(context, 20f), 0}
                : new int[]{0, getHeaderHeight(), DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 105f)};
    }

    public int getSingerItemLayout() {
        return R.layout.ott_singer_list_item_view;
    }

    public int getSongItemLayout() {
        return R.layout.ott_song_list_item_view;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        buildLists((ViewGroup) getView());
        singerList = new SingerListHelper(context, getSingerItemLayout(), getContentWidth(), this::onSingerClick);
        singerRecyclerView.setAdapter(singerList);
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
        viewModel.getSingers().observe(this, this::onSingersLoaded);
        viewModel.getSongs().observe(this, this::onSongsLoaded);
    }

    /**
     * The layouts carry no lists of their own: the two lists are added to the page's root, side
     * by side, inside getMargins.
     */
    private void buildLists(ViewGroup root) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        singerRecyclerView = new RecyclerView(context);
        singerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        singerRecyclerView.setItemAnimator(null);
        songRecyclerView = new RecyclerView(context);
        songRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        songRecyclerView.setItemAnimator(null);
        row.addView(singerRecyclerView, new LinearLayout.LayoutParams(getLeftPanelWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(songRecyclerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        int[] margins = getMargins();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        if (root != null) {
            root.addView(row, params);
        }
    }

    private void onSingersLoaded(PagedData<Singer> singers) {
        singerList.submitList(singers == null ? null : singers.getPagedList());
    }

    private void onSongsLoaded(PagedData<Song> songs) {
        songList.submitList(songs == null ? null : songs.getPagedList());
    }

    private void onSingerClick(Singer singer) {
        fragmentWatcher.openSinger(this, singer.getId(), singer.getName());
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
    public void search(int position, String songId) {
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
