package com.belbevio.muse.desktop.ui.base.main.songlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.common.view.tab.TabLayoutBase;
import com.belbevio.muse.desktop.ui.base.main.ListParams;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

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

    /**
     * Hears a choice on the filter tabs: the chosen option's key, the tab's position and the
     * option's position.
     */
    public interface FilterListener {
        void onFilter(String key, int tabPosition, int itemPosition);
    }

    /**
     * The page's host: the screen navigator (title bar, menus) the page refreshes when it opens.
     */
    public static final class PageHost {
        private final SongListFragment page;

        PageHost(SongListFragment page) {
            this.page = page;
        }

        public LoadingView2 getNavigator() {
            return page.dialogQueue;
        }
    }

    /**
     * Plays what a song list offers outside the ordered list: a user's MV, a playlist advert, and
     * opens the U-disk page.
     */
    public static final class VideoPlayer {
        private final SongListFragment page;

        VideoPlayer(SongListFragment page) {
            this.page = page;
        }

        public void openUdiskPicker() {
            page.fragmentWatcher.openLocalMovies(page);
        }

        /**
         * Plays a user's MV, given by its file or address.
         */
        public void playMv(String path) {
            play(path);
        }

        /**
         * Plays a playlist advert, given by its file or address.
         */
        public void playAdvert(String path) {
            play(path);
        }

        private void play(String path) {
            if (TextUtils.isEmpty(path)) {
                Logger2.w("SongList nothing to play");
                return;
            }
            page.videoProvider.get().playUrl(path);
        }
    }

    /**
     * The frame of the song list page: the page path bar, the area and sort tabs, the margins of
     * the list, the letters the current search can go on with, and the paged songs handed to the
     * adapter (loadInitial).
     */
    public static final class ListViewHelper {
        public RouterView routerView;
        public TabLayoutBase areaTabView;
        public TabLayoutBase sortTabView;
        private SongListFragment page;
        private View root;
        private int[] padding = new int[]{0, 0, 0, 0};
        private FilterListener filterListener;
        private final List<String> songs = new ArrayList<>();
        private boolean tabIndicator;
        private int headerHeight;

        public ListViewHelper() {
        }

        /** The helper of page: it finds the views in the page's view before setup is called. */
        public ListViewHelper(SongListFragment page) {
            this.page = page;
        }

        /**
         * Finds the page path bar and the tabs in the page's view.
         */
        public void prepareLayout() {
            if (root == null && page != null) {
                root = page.getView();
            }
            if (root == null) {
                return;
            }
            View router = root.findViewById(R.id.router_view);
            if (router instanceof RouterView) {
                routerView = (RouterView) router;
            }
            View area = root.findViewById(R.id.area_switch_layout);
            if (area instanceof TabLayoutBase) {
                areaTabView = (TabLayoutBase) area;
            }
            View sort = root.findViewById(R.id.sort_tab_layout);
            if (sort instanceof TabLayoutBase) {
                sortTabView = (TabLayoutBase) sort;
            }
        }

        /**
         * A choice on the sort tabs goes to the filter listener with the option's text.
         */
        public void setupListeners() {
            if (sortTabView != null) {
                sortTabView.setOnTabClickListener(position -> {
                    if (filterListener != null) {
                        filterListener.onFilter(String.valueOf(position), position, position);
                    }
                });
            }
        }

        /**
         * Keeps the page and its paddings (left, top, right, bottom).
         */
        public void setup(SongListFragment page, int[] padding) {
            this.page = page;
            this.root = page.getView();
            if (padding != null && padding.length >= 4) {
                this.padding = padding;
            }
            if (root != null) {
                root.setPadding(this.padding[0], this.padding[1], this.padding[2], this.padding[3]);
            }
            if (routerView == null) {
                prepareLayout();
            }
        }

        public void setFilterListener(FilterListener listener) {
            this.filterListener = listener;
        }

        public void refreshLayout() {
            if (root != null) {
                root.requestLayout();
            }
        }

        /**
         * Hands the paged songs of the view model to the page's adapter from now on.
         */
        public void loadInitial() {
            if (page == null || page.viewModel == null || page.adapter == null) {
                return;
            }
            LiveData<androidx.paging.PagedList<Song>> pages = page.viewModel.getSongs();
            if (pages != null) {
                pages.observe(page, list -> page.adapter.submitList((androidx.paging.PagedList) list));
            }
        }

        public void setSongs(List<String> songs) {
            this.songs.clear();
            if (songs != null) {
                this.songs.addAll(songs);
            }
        }

        public void clearFilter() {
            songs.clear();
            if (sortTabView != null) {
                sortTabView.selectTab(0);
            }
        }

        public void showTabIndicator() {
            tabIndicator = true;
            if (sortTabView != null) {
                sortTabView.setVisibility(View.VISIBLE);
                headerHeight = sortTabView.getHeight();
            }
        }

        public void resetHeader() {
            tabIndicator = false;
            headerHeight = 0;
        }

        public int getHeaderHeight() {
            return tabIndicator ? headerHeight : 0;
        }

        public int getLeftMargin() {
            return padding[0];
        }

        public int getTopMargin() {
            return padding[1];
        }

        /**
         * Focus goes to the first control of the page: the tabs, else the page path bar.
         */
        public void focusFirst() {
            if (areaTabView != null && areaTabView.getVisibility() == View.VISIBLE) {
                areaTabView.requestFocus();
            } else if (sortTabView != null && sortTabView.getVisibility() == View.VISIBLE) {
                sortTabView.requestFocus();
            } else if (routerView != null) {
                routerView.requestFocus();
            }
        }

        /**
         * Plays the press animation on the view, then runs the action.
         */
        public void animateThen(View view, Runnable action) {
            if (view == null) {
                action.run();
                return;
            }
            ClickBinder.animate(view, 150L, new ClickBinder.AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    action.run();
                }

                @Override
                public void onAnimationStart() {
                }
            });
        }
    }

    public Context context;
    public final PageHost pageHost = new PageHost(this);
    public final VideoPlayer videoPlayer = new VideoPlayer(this);
    public final ListViewHelper songListView = new ListViewHelper(this);
    public final ListParams listParams = new ListParams();
    public final Provider<RecyclerView.RecycledViewPool> recycledViewPool =
            () -> FragmentPresenter.getInstance().getRecycledViewPool();
    private boolean currentTab;

    public SongListAdapter adapter;
    public SongViewModel viewModel;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        viewModel = getViewModel(SongViewModel.class);
        context = getContext();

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

    /**
     * The page's own view, behind the list.
     */
    public View getContentView() {
        return getView();
    }

    /**
     * The area tabs of a local list (string resources): the songs on the box, then the U-disk's.
     */
    public List<Integer> getAreaTabs() {
        List<Integer> tabs = new ArrayList<>();
        tabs.add(R.string.song_area_local);
        tabs.add(R.string.song_area_udisk);
        return tabs;
    }

    /**
     * Whether this page is the one on screen.
     */
    public boolean isCurrentTab() {
        return currentTab;
    }

    /**
     * Runs the hint about a missing song file on the main thread, while the page is attached.
     */
    public void showFileNotExistHint(Runnable showHint) {
        if (isAdded()) {
            post(showHint);
        }
    }

    /**
     * Called once the page's list is built (after initLazy): pages set their frame up here.
     */
    public void setupContent() {
        listParams.setClickList(viewModel != null && viewModel.isShuffle());
        listParams.setRowCount(viewModel == null ? 1 : viewModel.getPageLimit());
    }

    @Override
    public void onLazyInitView(android.os.Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setupContent();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        currentTab = true;
        onVisible();
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        currentTab = false;
        onInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        }
    }

    @Override
    public void onDestroyView() {
        unregisterListeners();
        super.onDestroyView();
    }

    /**
     * The page came on screen.
     */
    public void onVisible() {
        Logger2.debug("%s onVisible", getClass().getSimpleName());
    }

    /**
     * The page left the screen.
     */
    public void onInvisible() {
        Logger2.debug("%s onInvisible", getClass().getSimpleName());
    }

    /**
     * The page was hidden behind another one.
     */
    public void onHidden() {
        Logger2.debug("%s onHidden", getClass().getSimpleName());
    }

    /**
     * The page's view goes away: pages remove the listeners they added.
     */
    public void unregisterListeners() {
        Logger2.debug("%s unregisterListeners", getClass().getSimpleName());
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
