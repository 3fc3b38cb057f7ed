package com.belbevio.muse.desktop.ui.base.main.songlist;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ItemSelectEvent;
import com.belbevio.muse.desktop.ContextInitializer;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.SongChangedEvent;
import com.belbevio.muse.desktop.SongViewModel;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.huiaichang.sdm.desktoq.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the list type through getSongListType(). The presenter field is filled from
 * outside by SongListFragmentBinder.bindPresenter.
 */
public abstract class SongListFragment extends BaseEventFragment implements SongListView {
    public FragmentPresenter presenter;

    public SongListAdapter adapter;
    public SongViewModel viewModel;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        viewModel = getViewModel(SongViewModel.class);

        if (getArguments() != null) {
            // "list_row" sets the page limit and "list_column" sets the page size, defaulting to
            // SizeSetH. Without arguments the view model keeps its own values.
            viewModel.setPageLimit(getArguments().getInt("list_row", AppConfig2.PageSizes.SizeSetH.size));
            viewModel.setPageSize(getArguments().getInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier));
        }
        // Loading starts before the singer, playlist and flag arguments below are applied to the
        // view model.
        viewModel.loadSongs(getSongListType());

        //设置查询存放数据的查询条件

        if (getArguments() != null) {
            if (getArguments().containsKey("singer")) {
                Singer singer = getArguments().getParcelable("singer");
                viewModel.setSinger(singer, false);
            }

            if (getArguments().containsKey("singer_id")) {
                String singerId = getArguments().getString("singer_id");
                viewModel.setSingerId(singerId);
            }

            // Only the presence of a key matters, never its value. An absent key clears the flag,
            // so every initView resets these two states.
            if (getArguments().containsKey("enable_song_lang")) {
                viewModel.setLoading();
            } else {
                viewModel.clearLoading();
            }

            if (getArguments().containsKey("enable_song_tag")) {
                viewModel.setRefreshing();
            } else {
                viewModel.clearRefreshing();
            }

            // The playlist_* keys have no else branch, so an absent key leaves the view model's
            // earlier state untouched.
            if (getArguments().containsKey("playlist_hot")) {
                viewModel.playNext();
            }

            if (getArguments().containsKey("playlist_new")) {
                viewModel.playFirst();
            }

            if (getArguments().containsKey("playlist_tiktok")) {
                viewModel.playShuffled();
            }

            if (getArguments().containsKey("playlist")) {
                Playlist playlist = getArguments().getParcelable("playlist");
                viewModel.setPlaylist(playlist);
            }

            if (getArguments().containsKey("playlist_id")) {
                String playlistId = getArguments().getString("playlist_id");
                viewModel.setPlaylistId(playlistId);
            }

            if (getArguments().containsKey("enable_playlist_advert")) {
                viewModel.enableLocalOnly();
            } else {
                viewModel.disableLocalOnly();
            }

            // containsKey makes these booleans true even when the stored value is false.
            viewModel.setShuffle(getArguments().containsKey("is_click"));

            viewModel.setSorted(getArguments().containsKey("is_fav"));

            viewModel.setAdvertShown(getArguments().containsKey("is_local"));

            viewModel.setSingerFilter(getArguments().containsKey("is_global"));
        }

        // Must follow setAdvertShown and setSingerFilter, because getDisplayMode reads both.
        viewModel.setPageIndex(getDisplayMode());

        viewModel.resetScrollPosition();
    }

    @Override
    protected void initLazy() {

    }

    public abstract int getSongListType();

    /**
     * @return 显示模式
     */
    public int getDisplayMode() {
        // debugFlag always forces mode 0, whatever the other settings are.
        if (AppConfig2.debugFlag) {
            return 0;
        }
        // Mode 1 applies if advert or singer filter is on, or if any premium feature is on while
        // the context is not yet initialized. Example: advert off, filter off, FeatureN on, not
        // initialized gives 1.
        return viewModel.isAdvertShown() || viewModel.isSingerFilter() || (isPremiumEnabled() && !ContextInitializer.isInitialized(application)) ? 1 : 0;
    }

    /**
     * @description 判断是否处于特殊模式
     */
    public boolean isPremiumEnabled() {
        return AppConfig2.isFeatureN() || AppConfig2.isFeatureC() || AppConfig2.isFeatureD() ||
                AppConfig2.isFeatureF() || AppConfig2.isFeatureScore() || AppConfig2.isFeatureL();
    }

    //请求片段的标题资源
    @Override
    protected int getTitleResId() {
        return R.string.page_song;
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed. If super does not handle it, the fragment closes itself.
        if (!super.onBackPressed()) {
            pop();
        }
        return true;
    }

    /**
     * @param event 歌曲更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SongChangedEvent event) {
        updateSong(event.getPosition(), event.getSong());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemSelectEvent event) {
        // Passes position -1. The adapter's refreshSong and removeSong treat -1 as "find the song
        // by isSame".
        updateSong(-1, event.getSong());
    }
}
