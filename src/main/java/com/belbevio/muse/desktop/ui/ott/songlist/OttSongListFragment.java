/*
 * Shows a paged grid of songs in one of several modes (global, new, hot, singer, playlist, recent,
 * favorite, local), each built by a static factory that stores mode flags and grid size in the
 * fragment arguments. setupContent prepares the tabs, and initLazy then builds the RecyclerView,
 * the page indicator and the playlist advert, and schedules a focus request. After that, the view
 * model drives the screen: its state LiveData switches between the loading, loaded and empty
 * views, and its list LiveData feeds songListView. Clicks post SongOrderEvent through EventBus and
 * record a tracking event. Network changes, download-server callbacks and EventBus events either
 * switch the area tab or make the view model reload. initAreaSwitch must run before initSortTab,
 * and initSongList before initPageIndicator, because each later step reads a field the earlier one
 * sets.
 */
package com.belbevio.muse.desktop.ui.ott.songlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.DiskSearchEvent;
import com.belbevio.muse.desktop.FilterItem;
import com.belbevio.muse.desktop.ItemInfo;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.FilterHelper;
import com.belbevio.muse.desktop.LocalFileEvent;
import com.belbevio.muse.desktop.PageNextEvent;
import com.belbevio.muse.desktop.PagePrevEvent;
import com.belbevio.muse.desktop.PlayCtrlUpdateEvent;
import com.belbevio.muse.desktop.PlayStatus;
import com.belbevio.muse.desktop.PlaylistAdvertManager;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.SongOrderEvent;
import com.belbevio.muse.desktop.SongRefreshEvent;
import com.belbevio.muse.desktop.AppListListener;
import com.belbevio.muse.desktop.DiskInfo;
import com.belbevio.muse.desktop.NetworkChangeListener;
import com.belbevio.muse.desktop.ContextInitializer;
import com.belbevio.muse.desktop.NetworkInfo;
import com.belbevio.muse.desktop.SongDownloadHandler;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.SpacingItemDecoration;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.PlaylistAdvert;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.PlaylistAdvertMedia;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.tab.TabLayoutBase;
import com.belbevio.muse.desktop.common.view.button.OttTextButton;
import com.belbevio.muse.desktop.common.view.gridpager.indicator.OttFlipPageIndicator;
import com.belbevio.muse.desktop.common.view.gridpager.indicator.PageChangeListener;
import com.belbevio.muse.desktop.common.view.recyclerview.MyRecyclerView;
import com.belbevio.muse.desktop.network.httpserver.MlsListener;
import com.belbevio.muse.desktop.network.httpserver.MlsListenerAdapter;
import com.belbevio.muse.desktop.network.httpserver.request.AutoDeleteSongRequest;
import com.belbevio.muse.desktop.network.httpserver.request.SongDownloadUpdateRequest;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListAdapter;
import com.belbevio.muse.desktop.ui.base.main.songlist.SongListFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OttSongListFragment extends SongListFragment implements NetworkChangeListener {

    /**
     * Enables song-language filtering and the playlist advert, and sets no grid size, so rows and
     * columns come from whatever defaults the view model applies when these keys are absent.
     */
    public static OttSongListFragment newLangAdvertInstance() {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putBoolean("enable_song_lang", true);
        args.putBoolean("enable_playlist_advert", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The global list uses the SizeSetH grid, with the size value as rows and the multiplier as
     * columns, and a fixed page title resource instead of a dynamic name.
     */
    public static OttSongListFragment newGlobalInstance() {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_global", true);
        args.putBoolean("enable_song_lang", true);
        args.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        args.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        fragment.setPageResId(R.string.page_global);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads singer.getName() straight away to set the page title, so a null singer throws
     * NullPointerException here rather than later.
     */
    public static OttSongListFragment newSingerInstance(Singer singer) {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putParcelable("singer", singer);
        fragment.setArguments(args);
        fragment.setPageName(singer.getName());
        return fragment;
    }

    /**
     * The title is set only when a non-empty name is given; with a null or empty name the page
     * keeps whatever title the base fragment provides.
     */
    public static OttSongListFragment newSingerIdInstance(String singerId, String singerName) {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putString("singer_id", singerId);
        if (!TextUtils.isEmpty(singerName)) fragment.setPageName(singerName);
        fragment.setArguments(args);
        return fragment;
    }

    public static OttSongListFragment newNewSongInstance() {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putBoolean("playlist_new", true);
        args.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        args.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        fragment.setPageResId(R.string.page_song_new);
        fragment.setArguments(args);
        return fragment;
    }

    public static OttSongListFragment newHotSongInstance() {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putBoolean("playlist_hot", true);
        args.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        args.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        fragment.setPageResId(R.string.page_song_hot);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Playlists use the SizeSetD grid instead of SizeSetH. As with newSingerInstance, a null
     * playlist fails at once on getName().
     */
    public static OttSongListFragment newPlaylistInstance(Playlist playlist) {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putParcelable("playlist", playlist);
        args.putInt("list_row", AppConfig2.PageSizes.SizeSetD.size);
        args.putInt("list_column", AppConfig2.PageSizes.SizeSetD.multiplier);
        fragment.setPageName(playlist.getName());
        fragment.setArguments(args);
        return fragment;
    }

    public static OttSongListFragment newPlaylistIdInstance(String playlistId, String playlistName) {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putString("playlist_id", playlistId);
        args.putInt("list_row", AppConfig2.PageSizes.SizeSetD.size);
        args.putInt("list_column", AppConfig2.PageSizes.SizeSetD.multiplier);
        if (!TextUtils.isEmpty(playlistName)) fragment.setPageName(playlistName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The recent list is the only factory shown that sets "is_click". It also uses its own
     * SizeSetK grid and enables the playlist advert.
     */
    public static OttSongListFragment newRecentInstance() {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_click", true);
        args.putInt("list_row", AppConfig2.PageSizes.SizeSetK.size);
        args.putInt("list_column", AppConfig2.PageSizes.SizeSetK.multiplier);
        args.putBoolean("enable_playlist_advert", true);
        fragment.setArguments(args);
        fragment.setPageResId(R.string.page_recent);
        return fragment;
    }

    public static OttSongListFragment newFavoriteInstance() {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_fav", true);
        args.putInt("list_row", AppConfig2.PageSizes.SizeSetI.size);
        args.putInt("list_column", AppConfig2.PageSizes.SizeSetI.multiplier);
        args.putBoolean("enable_playlist_advert", true);
        fragment.setArguments(args);
        fragment.setPageResId(R.string.page_favorite);
        return fragment;
    }

    /**
     * The local mode turns on the empty-state stub, the area switch and the header margin handling
     * that the rest of the class gates on viewModel.isLocal().
     */
    public static OttSongListFragment newLocalInstance() {
        OttSongListFragment fragment = new OttSongListFragment();
        Bundle args = new Bundle();
        args.putBoolean("enable_song_lang", true);
        args.putBoolean("is_local", true);
        args.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        args.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        args.putBoolean("enable_playlist_advert", true);
        fragment.setArguments(args);
        fragment.setPageResId(R.string.page_song_local);
        return fragment;
    }

    /**
     * The sort tab comes from songListView in initSortTab. It is protected, so subclasses can read
     * which filter tab is selected.
     */
    protected TabLayoutBase sortTab;
    private OttFlipPageIndicator pageIndicator;
    /**
     * songRecyclerView is the inner RecyclerView of the songList wrapper. Focus, layout manager
     * and adapter are set on the inner view, while loading and empty tips go through the wrapper.
     */
    private RecyclerView songRecyclerView;
    private MyRecyclerView songList;
    private TabLayoutBase areaTab;

    /**
     * The stub is inflated lazily, on the first empty local result only. emptyView, emptyTipView
     * and localFileButton stay null until then, which is why every use checks emptyView first.
     */
    private ViewStub emptyStub;
    private View emptyView;
    private TextView emptyTipView;
    private OttTextButton localFileButton;

    /**
     * Holds the last list delivered by the list LiveData, so an unchanged filter can show it again
     * without a reload.
     */
    private List<String> currentSongIds = null;

    SettingsStore songOpHandler;
    PlaylistAdvertManager advertManager;

    @Override
    public void initView() {
        super.initView();
        pageHost.getNavigator().refresh();

        // The two listeners added here are removed again in unregisterListeners. Adding them
        // without that matching removal would leave the view model holding this fragment.
        viewModel.addListener(downloadListener);
        viewModel.addListener(songChangeListener);
    }

    @Override
    public void initData() {
        // The app background image is drawn only when it is enabled and the screen is not wide;
        // otherwise the content is transparent so the host background shows through.
        if (getContentView() != null) {
            getContentView().setBackgroundResource(AppConfig2.useBackgroundImage && !AppConfig2.isWideScreen() ? R.drawable.bg_app : R.color.color_transparent);
        }
        emptyStub = (ViewStub) findViewById(R.id.stub_empty_local_song);
    }

    @Override
    public void initLazy() {
        // Order matters: initSongList sets songRecyclerView, which initPageIndicator then binds
        // to. The focus request comes last so it targets a RecyclerView that already exists.
        initSongList();
        initPageIndicator();
        loadPlaylistAdvert();

        requestFocusDelayed();
    }

    public void showLoadStart() {
        Logger2.log("onLoadStart");
        // Hides any earlier empty tip and the local-file empty view, so only the loading indicator
        // shows while the view model reloads.
        songList.hideEmptyTip();
        songList.showLoading();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showLoadEmpty() {
        Logger2.log("onLoadEmpty");
        songList.hideLoading();

        // Only local lists get the special empty view with the add-file button; every other mode
        // falls through to the plain empty tip below.
        if (viewModel.isLocal()) {
            if (viewModel.isLocalEmpty()) {
                // ViewStub.inflate can only succeed once, so later empty results just make the
                // inflated view visible again instead of inflating twice.
                if (emptyView == null) {
                    emptyView = emptyStub.inflate();
                    localFileButton = (OttTextButton) findViewById(R.id.button_local_file);
                    localFileButton.setOnClickListener(this::onLocalFileClick);
                    emptyTipView = (TextView) findViewById(R.id.text_empty_local_song_tip);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                // When the USB disk is enabled and the last sort tab is selected, the button
                // offers adding songs from the disk and the hint text is hidden; otherwise it
                // opens local files and shows the hint.
                if (viewModel.isUdiskEnabled() && sortTab.isLastTabSelected()) {
                    localFileButton.setText(R.string.setting_udisk_add_song);
                    emptyTipView.setVisibility(View.GONE);
                } else {
                    localFileButton.setText(R.string.setting_button_local_file);
                    emptyTipView.setVisibility(View.VISIBLE);
                }

                // Down-focus comes from whichever tab row is showing: the sort tab if it is
                // visible, otherwise the area tab, but only when the area tab itself is visible.
                if (sortTab.getVisibility() == View.GONE) {
                    if (areaTab.getVisibility() == View.VISIBLE) {
                        areaTab.setNextFocusDownId(R.id.button_local_file);
                    }
                } else {
                    sortTab.setNextFocusDownId(R.id.button_local_file);
                }
            } else {
                // The local list is empty under the current filter but not empty overall, so the
                // add-file view is hidden and down-focus goes to the grid instead.
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }

                if (sortTab.getVisibility() == View.GONE) {
                    areaTab.setNextFocusDownId(songRecyclerView.getId());
                } else {
                    sortTab.setNextFocusDownId(songRecyclerView.getId());
                }
            }
        }

        // The generic empty tip is shown only when the local empty view is not covering the area,
        // so the two never appear together.
        if (emptyView == null || emptyView.getVisibility() == View.GONE) {
            songList.showEmptyTip();
        }
        // While the list is empty, focus landing on the RecyclerView is redirected by
        // onRecyclerFocusChange. showLoaded removes this listener again.
        songRecyclerView.setOnFocusChangeListener(this::onRecyclerFocusChange);
    }

    private void onLocalFileClick(View v) {
        // Uses the same condition as the button label in showLoadEmpty, so the action always
        // matches the text the button shows.
        if (viewModel.isUdiskEnabled() && sortTab.isLastTabSelected()) {
            videoPlayer.openUdiskPicker();
        } else {
            EventBus.getDefault().post(new LocalFileEvent());
        }
    }

    private void onRecyclerFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The focus target is chosen in order: the add-file button if the empty view is
            // showing, then the first focusable grid item, and otherwise the first focusable
            // element of songListView.
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                localFileButton.requestFocus();
            } else if (songList.hasFocusableItems()) {
                songList.requestFirstFocus();
            } else {
                songListView.focusFirst();
            }
        }
    }

    public void showLoaded() {
        Logger2.log("onLoaded");
        songList.hideEmptyTip();
        songList.hideLoading();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        // Restores down-focus from the visible tab row to the grid and drops the empty-state focus
        // redirect, since real items can now take focus.
        if (sortTab.getVisibility() == View.GONE) {
            areaTab.setNextFocusDownId(songRecyclerView.getId());
        } else {
            sortTab.setNextFocusDownId(songRecyclerView.getId());
        }
        songRecyclerView.setOnFocusChangeListener(null);
    }

    @Override
    public void refreshSongRow(int position, Song song) {
        // Songs from a local source are removed from the adapter. All other songs are only
        // redrawn in place.
        if (song != null && song.isFromLocal()) {
            adapter.removeSong(position, song);
        } else {
            adapter.refreshSong(position, song);
        }
    }

    public void requestTabFocus(boolean hasFocus) {
        if (hasFocus) {
            // Called when the router view gains focus. Focus moves up to the area tab when it is
            // visible, and otherwise on to the first element of songListView.
            if (areaTab != null && areaTab.getVisibility() == View.VISIBLE) {
                areaTab.requestFocus();
            } else {
                songListView.focusFirst();
            }
        }
    }

    private void loadPlaylistAdvert() {
        // When adverts are off in config, nothing is fetched and the view model's advert is left
        // untouched.
        if (!AppConfig2.songConfig.ui.playlistAdvert) {
            return;
        }

        advertManager.ensureAdverts();
        // The advert is cleared first so that, when shouldShowAdvert is false or no advert is
        // available, no earlier advert stays in the list.
        viewModel.setAdvert((PlaylistAdvert) null);

        if (viewModel.shouldShowAdvert()) {
            PlaylistAdvert advert = advertManager.getToShowAdvert();
            viewModel.setAdvert(advert);

            // An "auto" tracking event is sent only when an advert was actually placed, with the
            // advert id as the playlist id.
            if (advert != null) {
                OpData data = buildOpData();
                data.setPlaylistId(advert.getId());
                trackEvent("auto", "playlist_advert", data);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_song_list_fragment;
    }

    @Override
    public int getSongListType() {
        return 1;
    }

    /**
     * Zero padding on all four sides. This is passed to songListView.setup in setupContent and is
     * protected so subclasses can supply other values.
     */
    protected int[] getListPadding() {
        return new int[]{0, 0, 0, 0};
    }

    /**
     * Returns the pixel height of one grid row: twice a small vertical gap plus a fixed item
     * height. For example, at density 1 a single-column layout gives 3*2 + 54 = 60 px and a
     * multi-column layout gives 2*2 + 56 = 60 px; at density 2 both give 120 px.
     */
    public int getItemSpaceSize() {
        int vSpace;
        int padding;
        if (AppConfig2.songConfig.ui.songSingleColumn) {
            vSpace = DensityUtils.dp2px(context, 3.0F) * 2;
            padding = DensityUtils.dp2px(context, 54.0F);
        } else {
            vSpace = DensityUtils.dp2px(context, 2.0F) * 2;
            padding = DensityUtils.dp2px(context, 56.0F);
        }
        return vSpace + padding;
    }

    /**
     * Click mode uses a separate item layout. The result is passed to the adapter once in
     * initSongList, so changing the mode later does not change rows already bound.
     */
    public int getItemLayoutRes() {
        return viewModel.isClickMode() ?
                R.layout.ott_song_click_list_item_view : R.layout.ott_song_list_item_view;
    }

    private void initSongList() {
        songList = (MyRecyclerView) findViewById(R.id.song_list);
        int itemSpaceSize = getItemSpaceSize();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) songList.getLayoutParams();
        // The list height is fixed at rows times row height. With 60 px rows and a view model row
        // count of 5, the grid is 300 px tall, which lets setHasFixedSize hold and lines pages up
        // with the indicator.
        params.height = itemSpaceSize * viewModel.getRowCount();
        params.leftMargin += songListView.getLeftMargin();
        params.topMargin += songListView.getTopMargin();
        // Local lists with a header are pushed down by the header height. onPlaylistAdvertClick
        // subtracts the same amount when it hides the header.
        if (viewModel.isLocal() && songListView.getHeaderHeight() > 0) {
            params.topMargin += songListView.getHeaderHeight();
        }
        songList.setLayoutParams(params);

        songRecyclerView = songList.recyclerView;
        songRecyclerView.setHasFixedSize(true);
        // Removing the item animator avoids change animations when rows are refreshed in place or
        // removed by refreshSongRow.
        songRecyclerView.setItemAnimator(null);

        // The RecyclerView shares a view pool from the base class, so item views can be reused
        // across song list fragments.
        songRecyclerView.setRecycledViewPool(recycledViewPool.get());

        // The spacing decoration is added on mobile builds only; other platforms rely on the item
        // layout spacing from getItemSpaceSize.
        if (AppConfig2.isMobile()) {
            songRecyclerView.addItemDecoration(new SpacingItemDecoration(2, DensityUtils.dp2px(context, 12.0F), false));
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                viewModel.getColumnCount(),
                RecyclerView.VERTICAL,
                false);
        layoutManager.setItemPrefetchEnabled(true);
        songRecyclerView.setLayoutManager(layoutManager);

        int itemLayout = getItemLayoutRes();
        adapter = new SongListAdapter(context, itemLayout, ComponentProvider.get(), new SongListAdapter.SongItemListener() {
            @Override
            public void onSongPlay(Song song, View view) {
                // Three cases: user MVs play directly in the video player, advert entries open the
                // advertised playlist, and all other songs run the click animation, then post an
                // order event and send a tracking event.
                if (song != null && song.isUserMv()) {
                    videoPlayer.playMv(song.getMediaName());
                } else if (song != null && song.isPlaylistAdvert()) {
                    onPlaylistAdvertClick((PlaylistAdvertMedia) song);
                } else {
                    // Reaching this branch means the song was null or an ordinary song. Assertions
                    // are normally disabled on Android, so a null song would fail at buildOpData
                    // or postOrder instead.
                    assert song != null;
                    songListView.animateThen(view, () -> postOrder(song));
                    OpData data = buildOpData(song);
                    trackEvent("click_item", "order_song", data);
                }
            }

            private void postOrder(Song song) {
                EventBus.getDefault().post(new SongOrderEvent.Builder().setSong(song).build());
            }

            @Override
            public void onSongMenu(Song song, View view) {
                // Local-source songs are not sent through songOpHandler. Only a "file not exist"
                // hint is shown and nothing is ordered or tracked.
                if (song.isFromLocal()) {
                    showFileNotExistHint(() -> showNotExistHint());
                    return;
                }
                OpData data = buildOpData(song);
                // The order is posted with autoPlay only after onMediaReady fires. onFailed does
                // nothing, so a failed preparation leaves no visible trace here, while the
                // tracking call below still runs at once.
                songOpHandler.play(getActivity(), song, false, data, new SongDownloadHandler.DownloadCallback() {
                    @Override
                    public void onMediaReady(Media media, boolean force) {
                        songListView.animateThen(view, () -> postOrder(song));
                    }

                    private void postOrder(Song song) {
                        EventBus.getDefault().post(new SongOrderEvent.Builder().setSong(song).setAutoPlay(true).build());
                    }

                    @Override
                    public void onFailed() {
                    }
                });
                trackEvent("click_item", "order_song", data);
            }

            private void showNotExistHint() {
                ToastUtils.show(context, R.string.song_file_not_exist_hint);
            }

            @Override
            public void onItemClick(int position, Song song, View view) {
                // An item click both orders the song through onSongPlay and posts a
                // PlayCtrlUpdateEvent. That event carries the position, view, this fragment and a
                // fresh OpData.
                onSongPlay(song, view);
                EventBus.getDefault().post(new PlayCtrlUpdateEvent(4, position, song, view, OttSongListFragment.this, buildOpData(song)));
            }
        });
        // swapAdapter with false drops views held for any earlier adapter instead of trying to
        // reuse them.
        songRecyclerView.swapAdapter(adapter, false);

        // Both LiveData observers are tied to this fragment's lifecycle, so they stop when it is
        // destroyed without explicit removal.
        viewModel.getStateLiveData().observe(this, this::onStateChanged);
        viewModel.getListLiveData().observe(this, this::onListChanged);

        observeEvents();
    }

    private void onStateChanged(Integer s) {
        // State 1 removes the play-status observer while loading. States 2 and 3 attach it again
        // before showing the loaded or empty view. Any other value is ignored.
        switch (s) {
            case 1:
                removePlayObserver();
                showLoadStart();
                break;
            case 2:
                observeEvents();
                showLoaded();
                break;
            case 3:
                observeEvents();
                showLoadEmpty();
                break;
        }
    }

    /**
     * The raw List is stored both in the view and in currentSongIds, which onFilterResult reuses
     * when a filter change does not trigger a reload.
     */
    private void onListChanged(List songs) {
        songListView.setSongs(songs);
        currentSongIds = songs;
    }

    private OpData buildOpData(Song song) {
        // The source label is picked by context: a fixed playlist label when the base data has a
        // playlist id, otherwise a fixed singer label when it has a singer id, otherwise this
        // page's id. songOpHandler then adds song-specific fields.
        OpData data = viewModel.getBaseOpData();
        if (data.getPlaylistId() != null) {
            data.setSrc("歌单歌曲");
        } else if (data.getSingerId() != null) {
            data.setSrc("歌星歌曲");
        } else {
            data.setSrc(getPageId());
        }
        data = songOpHandler.decorate(song, data);
        return data;
    }

    private void onPlaylistAdvertClick(PlaylistAdvertMedia song) {
        // The view model gets the advert's playlist id and the VIP flag before the advert state is
        // cleared and playback starts.
        viewModel.setAdvert(song.playListAdvertId, advertManager.getVipFlag());
        viewModel.clearAdvertState();

        videoPlayer.playAdvert(song.playListAdvertName);
        // The area tab and header are hidden while the advertised playlist shows. For local lists,
        // the top margin added in initSongList is taken back so the grid moves up into the freed
        // space.
        areaTab.setVisibility(View.GONE);
        songListView.resetHeader();
        if (viewModel.isLocal() && songListView.getHeaderHeight() > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) songList.getLayoutParams();
            params.topMargin -= songListView.getHeaderHeight();
            songList.setLayoutParams(params);
        }

        OpData data = buildOpData();
        data.setPlaylistId(song.playListAdvertId);

        trackEvent("click_item", "playlist_advert", data);
    }

    private void removePlayObserver() {
        viewModel.getPlayLiveData().removeObservers(this);
    }

    private void onPlayEvent(PlayStatus event) {
        adapter.onPlay(event);
    }

    private void observeEvents() {
        // Each call adds an observer that passes play status to the adapter, so rows can mark the
        // playing song. removePlayObserver detaches every observer this fragment holds on that
        // LiveData.
        viewModel.getPlayLiveData().observe(this, status -> onPlayEvent(status));
    }

    private void initPageIndicator() {
        pageIndicator = (OttFlipPageIndicator) findViewById(R.id.flip_page_view);
        pageIndicator.setRecyclerView(songRecyclerView);
        pageIndicator.setPageColumn(viewModel.getColumnCount());
        // Page size is columns times rows, so with 4 columns and 3 rows each flip moves 12 items.
        pageIndicator.setPageSize(viewModel.getColumnCount() * viewModel.getRowCount());
        pageIndicator.setCurrent(1);
        pageIndicator.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageChanged(int position) {
                // The listener reports 0-based page positions while the indicator counts from 1,
                // hence the +1. The download listener below relies on getCurrent() == 1 meaning
                // the first page.
                pageIndicator.setCurrent(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The view model is given the page size as a float and returns a LiveData that keeps the
        // indicator's total updated as the list changes.
        viewModel.publishTotal((float) (viewModel.getColumnCount() * viewModel.getRowCount()))
                .observe(this, pageIndicator::setTotalCount);

        pageIndicator.setVisibility(View.VISIBLE);
    }

    private void requestFocusDelayed() {
        // When delayed focus is disabled, no key is sent and focus stays where the framework puts
        // it.
        if (!AppConfig2.focusDelayEnabled) {
            return;
        }

        // Sends key code 19 at once, then after a 100 ms timer on the io scheduler moves focus to
        // the grid on the main thread. Focus is requested on error as well, so a timer failure
        // still leaves the grid focused.
        KeyCtrlManager.sendKeyAsync(19);
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        songRecyclerView.requestFocus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        songRecyclerView.requestFocus();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initRouterView() {
        songListView.routerView.setFragmentHost(this);
        songListView.routerView.setVisibility(View.VISIBLE);
        // Focus reaching the router view is passed on through requestTabFocus, so the router acts
        // only as a relay to the area tab or the list.
        songListView.routerView.setOnFocusChangeListener(this::onRouterFocusChange);
    }

    private void onRouterFocusChange(View v, boolean hasFocus) {
        requestTabFocus(hasFocus);
    }

    private void initAreaSwitch() {
        areaTab = songListView.areaTabView;

        boolean hasAreaSwitch = false;
        // The area switch appears only when config enables it, the list is local and the USB disk
        // is off. A compact layout hides it in every case, even after it was set visible.
        if (AppConfig2.songConfig.ui.areaSwitch && viewModel.isLocal() && !viewModel.isUdiskEnabled()) {
            hasAreaSwitch = true;
            areaTab.setTabs(getAreaTabs());
            areaTab.setOnTabClickListener(position -> onAreaTabSelected(position));
        }
        if (hasAreaSwitch) {
            areaTab.setVisibility(View.VISIBLE);
        }
        if (AppConfig2.isCompactLayout()) {
            areaTab.setVisibility(View.GONE);
        }
    }

    private void onAreaTabSelected(int position) {
        viewModel.setCurrentTab(position);
    }

    private void initSortTab() {
        sortTab = songListView.sortTabView;
        // Each new filter list from the view model rebuilds the sort tabs. Local lists also show
        // the tab indicator.
        viewModel.getFilterLiveData().observe(this, filters -> updateFilterOptions((List) filters));
        if (viewModel.isLocal()) {
            songListView.showTabIndicator();
        }
        // Up-focus from the sort tab skips a hidden area tab and goes to the back button. This
        // check needs initAreaSwitch to have run first, as setupContent ensures.
        if (areaTab != null && areaTab.getVisibility() == View.GONE) {
            sortTab.setNextFocusUpId(R.id.back_button);
        } else {
            sortTab.setNextFocusUpId(R.id.area_switch_layout);
        }
    }

    private void updateFilterOptions(List filterOptions) {
        List<Integer> filterResIds = new ArrayList<>();
        for (FilterItem option : (List<FilterItem>) filterOptions) {
            filterResIds.add(option.resId);
        }
        // Old tabs are cleared before the new resource ids are set, and the view model is reset to
        // tab 0. A new filter list therefore always starts from the first option.
        sortTab.removeAllTabs();
        sortTab.setTabs(filterResIds);
        viewModel.setSelectedTab(0);
    }

    @Override
    public void setupContent() {
        // The steps run in order: base setup, layout preparation, router, area tab, then sort tab
        // (which reads the area tab's visibility), then listeners, padding and layout refresh, and
        // finally the initial load.
        super.setupContent();
        songListView.prepareLayout();
        initRouterView();
        initAreaSwitch();
        initSortTab();
        songListView.setupListeners();
        songListView.setup(this, getListPadding());
        songListView.setFilterListener((tabText, tabPosition, itemPosition) -> onFilterResult(tabText, tabPosition, itemPosition));
        songListView.refreshLayout();
        songListView.loadInitial();
    }

    private void onFilterResult(String positionKey, int position, int tabPosition) {
        // The filter key is built from the second and first callback values, and the view model
        // decides whether anything changed. A change shows the loading state; otherwise the cached
        // list is put back on screen.
        boolean filterChanged = viewModel.applyFilter(positionKey, FilterHelper.getFilterKey(position, positionKey), tabPosition);
        if (filterChanged) {
            showLoadStart();
        } else {
            songListView.setSongs(currentSongIds);
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Leaving the page hides the area tab, resets the header and clears the filter, so the
        // next visit does not start with stale filter choices.
        areaTab.setVisibility(View.GONE);
        songListView.resetHeader();
        songListView.clearFilter();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // This fragment is registered as a network listener only while visible. onInvisible
        // unregisters it, so network changes on other pages do not switch its tabs.
        ContextInitializer.register(this);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        ContextInitializer.unregister(this);
    }

    @Override
    public void onNetConnected(NetworkInfo info) {
        // A network change acts only when the area tab exists and is visible and this is the
        // current tab. On reconnect, both the view model and the tab widget select area tab 0 so
        // the two stay in step.
        if (areaTab != null && isCurrentTab()) {
            if (areaTab.getVisibility() == View.VISIBLE) {
                if (viewModel != null) {
                    viewModel.setCurrentTab(0);
                }
                if (areaTab != null) {
                    areaTab.selectTab(0);
                }
            }
        }
    }

    @Override
    public void onNetDisconnected() {
        // Same rule as onNetConnected, but switching to area tab 1.
        if (areaTab != null && isCurrentTab()) {
            if (areaTab.getVisibility() == View.VISIBLE) {
                if (viewModel != null) {
                    viewModel.setCurrentTab(1);
                }
                if (areaTab != null) {
                    areaTab.selectTab(1);
                }
            }
        }
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        viewModel.removeListener(downloadListener);
        viewModel.removeListener(songChangeListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DiskSearchEvent event) {
        Logger2.log("EventDiskSearchSuccess");
        // A disk search result switches the view model to area tab 1 without changing the tab
        // widget's selection.
        viewModel.setCurrentTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SongRefreshEvent event) {
        // The list reloads only when the view model reports that a refresh is needed, so repeated
        // refresh events do not reload an up-to-date list.
        if (viewModel.needsRefresh()) {
            viewModel.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PagePrevEvent event) {
        // Page turns wait until initPageIndicator has run in initLazy; events that arrive before
        // then are dropped.
        if (pageIndicator != null) {
            pageIndicator.turnPrevPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageNextEvent event) {
        if (pageIndicator != null) {
            pageIndicator.turnNextPage();
        }
    }

    private MlsListener downloadListener = new MlsListenerAdapter() {
        @Override
        public void onSongsChanged() {
            // Server-side song changes and auto-deletes reload the list only when the user is on
            // the first page or no indicator exists yet, so a viewer on a later page is not thrown
            // back to the start.
            if (pageIndicator == null || pageIndicator.getCurrent() == 1) {
                viewModel.refresh();
            }
        }

        @Override
        public void onAutoDeleteSong(AutoDeleteSongRequest msg) {
            if (pageIndicator == null || pageIndicator.getCurrent() == 1) {
                viewModel.refresh();
            }
        }

        @Override
        public void onSongDownloadUpdate(SongDownloadUpdateRequest msg) {
            // Download updates reload the list only for a progress of -1 together with this one
            // error code. All other progress updates are ignored.
            if (msg.progress == -1 && msg.errcode == 20010303) {
                viewModel.refresh();
            }
        }
    };

    private AppListListener songChangeListener = new AppListListener() {
        @Override
        public void onSuccess(List<DiskInfo> op) {
        }

        // Failure and warning messages both reload the list. Success results are ignored, and the
        // disk list they carry is not used.
        @Override
        public void onFailure(String msg) {
            viewModel.refresh();
        }

        @Override
        public void onWarning(String msg) {
            viewModel.refresh();
        }
    };
}
