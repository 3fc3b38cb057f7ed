/*
 * Shows the user's song queue as a pager with up to three pages: ordered songs, sung songs and,
 * when the player config turns off playWhileDownload, a download page. It registers a listener on
 * the RoomViewModel; each list change clones the media off the main thread, paginates it and hands
 * it to that page's adapter on the main thread, and also updates the count badges on the tabs. The
 * static factories store an argument flag that picks the first page shown. Setup runs in lifecycle
 * order: initView registers the listener, initLazy builds the pager and entry buttons,
 * onSupportVisible builds the tabs, and onDestroyView removes the listener. Download, delete and
 * retry actions send view-model requests and show a retry dialog when a reply is not OK.
 */
package com.belbevio.muse.desktop.ui.ott.orderlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.ListPaginator;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MediaListListener;
import com.belbevio.muse.desktop.OperationTracker;
import javax.inject.Provider;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.SongRecord;
import com.belbevio.muse.desktop.SongRecordCreator;
import com.belbevio.muse.desktop.SongRecordManager;
import com.belbevio.muse.desktop.SongRecordStore;
import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.QrCodeDialog;
import com.belbevio.muse.desktop.DownloadAdapter;
import com.belbevio.muse.desktop.OrderAdapter;
import com.belbevio.muse.desktop.SangListAdapter;
import com.belbevio.muse.desktop.RoomViewModel;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.NoScrollViewPager;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.common.view.skin.SkinCompatRecyclerView;
import com.belbevio.muse.desktop.common.view.tab.TabLayoutBase;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.SongResponse;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OttOrderListFragment extends BaseFragment {
    /**
     * Argument and saved-state keys; setting either one to true makes the fragment open on the
     * download or sang page instead of the ordered page.
     */
    private static final String EXTRA_DOWNLOAD = "orderlist_download";
    private static final String EXTRA_SANG = "orderlist_sang";

    @Override
    protected int getLayoutId() {
        return R.layout.ott_orderlist_fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.orderlist_ordered;
    }

    /**
     * Source of the ordered, sang and download lists and of every order action; assigned in
     * initView, so setupTabs and the page setup code must run after it.
     */
    RoomViewModel orderManager;

    private TabLayoutBase tabBar;
    private NoScrollViewPager viewPager;
    private TextView orderedCountView;
    private TextView downloadCountView;

    /**
     * The list, adapter and layout manager fields below stay null until the pager builds their
     * page; the refresh methods skip any list whose adapter is still null.
     */
    private SkinCompatRecyclerView orderedList;
    private OrderAdapter orderedAdapter;
    private RecyclerView.LayoutManager songLayoutManager;
    private RecyclerView.LayoutManager sangLayoutManager;
    private SangListAdapter sangAdapter;
    private SkinCompatRecyclerView sangList;
    private RecyclerView downloadList;
    private RecyclerView.LayoutManager downloadLayoutManager;
    private DownloadAdapter downloadAdapter;
    private QrCodeDialog qrCodeDialog;

    private MediaListListener orderListener;

    /**
     * Set from the arguments in initView or the saved state in onActivityCreated; read by
     * setupViewPager and requestInitialFocus to choose the first page and focus.
     */
    private boolean downloadRequested;
    private boolean sangRequested;

    /**
     * Pager positions of the sang and download pages; setupTabs sets downloadTabIndex to the last
     * title index, which is 2 when the download tab is added.
     */
    private int sangTabIndex = 1;
    private int downloadTabIndex = 2;

    SettingsStore opReporter;
    SongRecordManager recordRepository;
    SongRecordCreator recordCreator;
    Provider<SongRecordStore> recordStoreProvider;
    Provider<ConfigResponse2> navProvider;

    public OttOrderListFragment() {
        downloadRequested = false;
        sangRequested = false;
    }

    /**
     * Plain instance with an empty argument bundle, so initView finds neither flag and the ordered
     * page is shown first.
     */
    public static OttOrderListFragment newInstance() {
        OttOrderListFragment fragment = new OttOrderListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Instance that opens on the download page; setupViewPager honours this only when
     * playWhileDownload is off.
     */
    public static OttOrderListFragment newDownloadInstance() {
        OttOrderListFragment fragment = new OttOrderListFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_DOWNLOAD, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Instance that opens on the sang page.
     */
    public static OttOrderListFragment newSangInstance() {
        OttOrderListFragment fragment = new OttOrderListFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SANG, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The listener below refers to views that initLazy creates later; its callbacks check for
        // null or use fields that exist by then.
        videoProvider.get().onFragmentReady();

        orderManager = getViewModel(RoomViewModel.class);
        // Only one flag is read: if the download key is present, the sang key is never looked at.
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_DOWNLOAD)) {
                downloadRequested = getArguments().getBoolean(EXTRA_DOWNLOAD, false);
            } else if (getArguments().containsKey(EXTRA_SANG)) {
                sangRequested = getArguments().getBoolean(EXTRA_SANG, false);
            }
        }
        // Callbacks from the view model; count badges are updated on the UI thread, while the list
        // refreshes do their own thread switching.
        MediaListListener strategyCallback = new MediaListListener() {
            @Override
            public void onSangListChanged(List<Media> songs) {
                refreshSangList(songs);
            }

            @Override
            public void onOrderedListChanged(List<Media> songs) {
                hostActivity.runOnUiThread(() -> {
                    // A null list counts as empty; for example 7 songs show the badge with text
                    // "7", and 0 songs hide it.
                    int size = songs == null ? 0 : songs.size();
                    if (size == 0) {
                        if (orderedCountView != null) {
                            orderedCountView.setVisibility(View.GONE);
                        }
                    } else if (orderedCountView != null) {
                        orderedCountView.setText(String.valueOf(size));
                        orderedCountView.setVisibility(View.VISIBLE);
                    }
                });
                refreshOrderedList(songs);
            }

            @Override
            public void onDownloadListChanged(List<Media> songs) {
                hostActivity.runOnUiThread(() -> {
                    int size = songs == null ? 0 : songs.size();
                    if (size == 0) {
                        if (downloadCountView != null) {
                            downloadCountView.setVisibility(View.GONE);
                        }
                    } else if (downloadCountView != null) {
                        downloadCountView.setText(String.valueOf(size));
                        downloadCountView.setVisibility(View.VISIBLE);
                    }
                });
                refreshDownloadList(songs);
            }

            @Override
            public void onMediaChanged(final Media item) {
                // Posting through the pager's message queue runs the update on the main thread;
                // only the ordered and download adapters receive single-item changes, the sang
                // adapter does not.
                viewPager.post(() -> {
                    if (orderedAdapter != null) {
                        orderedAdapter.updateItem(item);
                    }
                    if (downloadAdapter != null) {
                        downloadAdapter.updateItem(item);
                    }
                });
            }
        };
        orderListener = strategyCallback;
        // Removed again in onDestroyView so the callbacks stop touching this fragment's views once
        // they are gone.
        orderManager.addMediaListener(orderListener);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        if (state != null) {
            // The download key is checked first, so when both keys are saved the sang key is
            // ignored; a state with neither key resets the pager to the first page.
            if (state.containsKey(EXTRA_DOWNLOAD)) {
                downloadRequested = state.getBoolean(EXTRA_DOWNLOAD, false);
                if (!AppConfig2.songConfig.player.playWhileDownload && downloadRequested) {
                    viewPager.setCurrentItem(downloadTabIndex, false);
                }
            } else if (state.containsKey(EXTRA_SANG)) {
                sangRequested = state.getBoolean(EXTRA_SANG, false);
                if (sangRequested) {
                    viewPager.setCurrentItem(sangTabIndex, false);
                }
            } else {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void initData() {
        // Uses the app background drawable only when backgrounds are enabled and the screen is not
        // wide; otherwise the fragment stays transparent.
        if (getView() != null) {
            getView()
                    .setBackgroundResource(AppConfig2.backgroundEnabled &&
                            !AppConfig2.isWideScreen() ?
                            R.drawable.bg_app : R.color.color_transparent);
        }
    }

    @Override
    protected void initLazy() {
        // Order matters: the pager must exist before requestInitialFocus, and the root view
        // consumes every touch so touches do not reach what lies behind this fragment.
        findViewById(R.id.root_view).setOnTouchListener((v, event) -> consumeTouch(v, event));
        setupViewPager();
        setupRecentEntry();
        setupFavoriteEntry();
        requestInitialFocus();
    }

    private void setupViewPager() {

        viewPager = findViewById(R.id.orderlist_view_pager);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();

        int height = 0;

        // Row height is two vertical paddings plus an item height; for example feature O gives 3
        // dp * 2 + 46 dp = 52 dp, the I/N/legacy branch gives 5 dp * 2 + 46 dp = 56 dp, and the
        // default gives 2 dp * 2 + 48 dp = 52 dp, all converted to pixels.
        if (AppConfig2.isFeatureO() ||
                AppConfig2.isFeatureE()) {
            height = (DensityUtils.dpToPx(application, 3) * 2
                    + DensityUtils.dpToPx(application, 46));
        } else if (AppConfig2.isFeatureI() ||
                AppConfig2.isFeatureN() || AppConfig2.isLegacyDevice()) {
            height = (DensityUtils.dpToPx(application, 5) * 2
                    + DensityUtils.dpToPx(application, 46));
        } else {
            height = (DensityUtils.dpToPx(application, 2) * 2
                    + DensityUtils.dpToPx(application, 48));
        }

        // One row height times the SizeSetB page size, the same size copyMediaList uses to
        // paginate, so one page of items fills the pager.
        lp.height = height * AppConfig2.PageSizes.SizeSetB.size;

        // Shifts the pager by the insets the dialogQueue reports, adding to the margins from the
        // layout file.
        lp.leftMargin += dialogQueue.getLeftInset();
        lp.topMargin += dialogQueue.getTopInset();
        viewPager.setLayoutParams(lp);
        // Swiping is locked; pages change only through setCurrentItem, which switchPage calls on a
        // tab click.
        viewPager.lockScroll();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with the page shown, including pages chosen in
                // code.
                tabBar.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        viewPager.setAdapter(new OrderListPagerAdapter(getContext()));
        viewPager.setVisibility(View.VISIBLE);

        // The download page exists only when playWhileDownload is off, so the download request is
        // ignored otherwise.
        if (!AppConfig2.songConfig.player.playWhileDownload && downloadRequested) {
            viewPager.setCurrentItem(downloadTabIndex, false);
        }
        // Checked after the download request, so if both flags were true the sang page would win.
        if (sangRequested) {
            viewPager.setCurrentItem(sangTabIndex, false);
        }
    }

    private void setupRecentEntry() {
        // Feature B has no recent entry; the view is left as the layout file defines it.
        if (AppConfig2.isFeatureB()) {
            return;
        }
        final ConstraintLayout layout_recent = findViewById(R.id.layout_recent);
        final ImageView image_recent = findViewById(R.id.image_recent);
        if (!AppConfig2.isFeatureI()) {
            layout_recent.setBackgroundResource(R.drawable.ott_bg_tpl_item);
        }
        layout_recent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (AppConfig2.isFeatureI()) {
                    image_recent.setImageResource(R.drawable.ott_image_recent_selected);
                }
                ClickBinder.focusIn(v);
            } else {
                if (AppConfig2.isFeatureI()) {
                    image_recent.setImageResource(R.drawable.ott_image_recent);
                }
                ClickBinder.focusOut(v);
            }
        });

        layout_recent.setOnClickListener(v -> onRecentClick(v));
        // The entry fades in over 300 ms and becomes visible when the animation starts, not
        // before.
        ClickBinder.animateAppear(layout_recent, 300, new ClickBinder.AnimationListener() {
            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onAnimationStart() {
                layout_recent.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onRecentClick(View v) {
        // Navigation waits until the 150 ms press animation ends, so the animation is not cut
        // short.
        ClickBinder.animate(v, 150, new ClickBinder.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                fragmentWatcher.onRecentSelected(OttOrderListFragment.this);
            }

            @Override
            public void onAnimationStart() {
            }
        });
    }

    private void setupFavoriteEntry() {
        // Same pattern as setupRecentEntry, for the favorite entry.
        if (AppConfig2.isFeatureB()) {
            return;
        }
        final View layout_favorite = findViewById(R.id.layout_favorite);
        final ImageView image_favorite = findViewById(R.id.image_favorite);
        if (!AppConfig2.isFeatureI()) {
            layout_favorite.setBackgroundResource(R.drawable.ott_bg_tpl_item);
        }
        layout_favorite.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (AppConfig2.isFeatureI()) {
                    image_favorite.setImageResource(R.drawable.ott_image_favorite_selected);
                }
                ClickBinder.focusIn(v);
            } else {
                if (AppConfig2.isFeatureI()) {
                    image_favorite.setImageResource(R.drawable.ott_image_favorite);
                }
                ClickBinder.focusOut(v);
            }
        });
        layout_favorite.setOnClickListener(v -> onFavoriteClick(v));
        ClickBinder.animateAppear(layout_favorite, 300, new ClickBinder.AnimationListener() {
            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onAnimationStart() {
                layout_favorite.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onFavoriteClick(View v) {
        ClickBinder.animate(v, 150, new ClickBinder.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                fragmentWatcher.onFavoriteSelected(OttOrderListFragment.this);
            }

            @Override
            public void onAnimationStart() {
            }
        });
    }

    /**
     * Sets the initial focus when key hints are enabled.
     */
    private void requestInitialFocus() {
        if (!AppConfig2.keyHintEnabled) {
            return;
        }
        // Key code 21 is sent only when the fragment opens on the default page, not when a
        // download or sang page was requested.
        if (!downloadRequested && !sangRequested) {
            KeyCtrlManager.sendKeyAsync(21);
        }
        // tabBar is assigned in setupTabs during onSupportVisible; the 100 ms timer defers the
        // focus request to the main thread, and a timer error still requests focus.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tabBar.requestFocus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        tabBar.requestFocus();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true in every case, so the back key is consumed here: either a parent handler
        // takes it or this fragment pops itself.
        if (!super.onBackPressed()) {
            pop();
        }
        return true;
    }

    /**
     * Shows the shared router view for this fragment and makes any focus it receives pass on to
     * the tab bar.
     */
    private void setupRouterView() {
        RouterView routerBar = dialogQueue.routerView;
        routerBar.setFragmentHost(this);
        routerBar.setVisibility(View.VISIBLE);
        routerBar.setOnFocusChangeListener((v, hasFocus) -> onTabFocusChanged(v, hasFocus));
    }

    private void onTabFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && tabBar != null) {
            tabBar.requestFocus();
        }
    }

    /**
     * Rebuilds the shared tab layout on each visible event: the ordered and sang titles, plus the
     * download title only when playWhileDownload is off, matching the pager adapter's pages.
     */
    private void setupTabs() {
        tabBar = dialogQueue.tabLayout;
        List<Integer> titles = new ArrayList<>();
        titles.add(R.string.orderlist_ordered);
        titles.add(R.string.orderlist_sang);
        if (!AppConfig2.songConfig.player.playWhileDownload) {
            titles.add(R.string.orderlist_download);
            downloadTabIndex = titles.size() - 1;
        }
        tabBar.removeAllTabs();
        tabBar.addTabs(titles);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tabBar.getLayoutParams();
        // Width is 65 dp per tab plus 16 dp on feature B; for example three tabs on feature B give
        // 3 * 65 + 16 = 211 dp.
        lp.width = titles.size() * DensityUtils.dpToPx(application, 65)
                + (AppConfig2.isFeatureB() ? DensityUtils.dpToPx(application, 16) : 0);
        tabBar.setLayoutParams(lp);
        tabBar.setOnTabClickListener(index -> switchPage(index));
        // Badges start from the view model's current list sizes; later changes come through the
        // MediaListListener callbacks.
        orderedCountView = dialogQueue.orderedCountView;
        int orderedSize = orderManager.getOrderedList().size();
        if (orderedSize == 0) {
            orderedCountView.setVisibility(View.GONE);
        } else {
            orderedCountView.setText(String.valueOf(orderedSize));
            orderedCountView.setVisibility(View.VISIBLE);
        }

        // The download badge view is fetched only when the download tab exists, so
        // downloadCountView stays null otherwise and the listener's null check skips it.
        if (!AppConfig2.songConfig.player.playWhileDownload) {
            downloadCountView = dialogQueue.downloadCountView;
            int downloadSize = orderManager.getDownloadList().size();
            if (downloadSize == 0) {
                downloadCountView.setVisibility(View.GONE);
            } else {
                downloadCountView.setText(String.valueOf(downloadSize));
                downloadCountView.setVisibility(View.VISIBLE);
            }
        }
        tabBar.setVisibility(View.VISIBLE);
    }

    private void switchPage(int index) {
        // Jumps without a scroll animation, matching the locked pager.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        dialogQueue.initToolbar();
        setupRouterView();
        setupTabs();
        dialogQueue.initLayout();
        dialogQueue.applyInsets(this, new int[]{0, 0, 0, 0});
        dialogQueue.initActions();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        dialogQueue.onPageShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        orderManager.removeMediaListener(orderListener);
    }

    /**
     * Clones and paginates on the computation scheduler, then sets the items on the main thread;
     * errors are dropped, so a failed copy leaves the previous items shown.
     */
    private void refreshOrderedList(List<Media> songs) {
        if (orderedAdapter != null) {
            Observable.just(songs)
                    .subscribeOn(Schedulers.computation())
                    .map(input -> copyOrderedList(songs, input))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Media>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<Media> s) {
                            orderedAdapter.setItems(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * The second argument is the same list passed through Observable.just and is not used.
     */
    private List<Media> copyOrderedList(List<Media> songs, List<Media> input) {
        return copyMediaList(songs);
    }

    /**
     * Same pipeline as refreshOrderedList, for the sang adapter.
     */
    private void refreshSangList(List<Media> songs) {
        if (sangAdapter != null) {
            Observable.just(songs)
                    .subscribeOn(Schedulers.computation())
                    .map(input -> copySangList(songs, input))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Media>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<Media> s) {
                            sangAdapter.setItems(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private List<Media> copySangList(List<Media> songs, List<Media> input) {
        return copyMediaList(songs);
    }

    /**
     * Same pipeline as refreshOrderedList, for the download adapter.
     */
    private void refreshDownloadList(List<Media> songs) {
        if (downloadAdapter != null) {
            Observable.just(songs)
                    .subscribeOn(Schedulers.computation())
                    .map(input -> copyDownloadList(songs, input))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Media>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<Media> s) {
                            downloadAdapter.setItems(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private List<Media> copyDownloadList(List<Media> songs, List<Media> input) {
        return copyMediaList(songs);
    }

    // Clones every item so the adapters get their own copies, then paginates the result.
    private List<Media> copyMediaList(List<Media> songs) {
        // A null list becomes an empty list before pagination.
        List<Media> list = new ArrayList<>();
        if (songs != null) {
            for (Media song : songs) {
                list.add(song.clone());
            }
        }
        // Takes the SizeSetB page size and total, the same page size that sizes the pager height.
        ListPaginator<Media> page = new ListPaginator<>(AppConfig2.PageSizes.SizeSetB.size, AppConfig2.PageSizes.SizeSetB.total);
        return page.paginate(list);
    }

    /**
     * Builds a single-button retry dialog whose confirm starts another download of the same song.
     */
    private void showDownloadFailDialog(Media song, String message) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setConfirmText(R.string.download_fail_retry)
                .setSingleButton()
                .setCancelable(true)
                .setOnConfirm(dialog -> onDownloadRetryConfirmed(song, dialog));
        // A message that already begins with the prefix string is shown as is; any other message
        // is placed into the download_fail_confirm template; an empty or null message uses the
        // plain retry text.
        if (!TextUtils.isEmpty(message)) {
            if (message.startsWith(application.getString(R.string.download_fail_confirm_prefix))) {
                builder.setMessage(message);
            } else {
                builder.setMessage(R.string.download_fail_confirm, message);
            }
        } else {
            builder.setMessage(R.string.download_fail_confirm_retry);
        }
        // When paySing is set the dialog is built but never shown.
        if (!AppConfig2.songConfig.paySing) {
            builder.build().show();
        }
    }

    private void onDownloadRetryConfirmed(Media song, Dialog dialog) {
        // Only media held in the cloud are retried; the dialog argument is not used.
        if (song != null && song.isInCloud()) {
            retryDownload(song);
        }
    }

    private void retryDownload(final Media song) {
        // The media is removed from the view model before the request and put back by
        // addOrUpdateMedia on both the success path and the error path.
        orderManager.removeMedia(song.getMediaId());
        Disposable requestSub = orderManager.changeOrder(song, false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleDownloadResponse(song, response), e -> {
                    orderManager.addOrUpdateMedia(song);
                    onRetryError(e);
                });
        // Registered with the base fragment's disposables so the request can be cleared along with
        // the fragment.
        addDisposable(requestSub);
    }

    private static void onRetryError(Throwable e) {
    }

    /**
     * Logs the reply message, puts the media back, and on a non-OK reply turns the error code and
     * arguments into text; if that text is empty it falls back to the retry string before showing
     * the dialog.
     */
    private void handleDownloadResponse(Media song, BaseResponse response) {
        Logger2.debug(response.getErrmsg());
        orderManager.addOrUpdateMedia(song);
        if (!response.isOK()) {
            String errMsg = navProvider.get().formatError(response.getErrcode(), response.getErrmsgArgs());
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = application.getString(R.string.download_fail_confirm_retry);
            }
            showDownloadFailDialog(song, errMsg);
        }
    }

    /**
     * Requests changeOrder with both flags true on the io scheduler; the reply and errors are
     * ignored, so the list only changes through the listener callbacks.
     */
    private void deleteOrder(final Media song) {
        Disposable removeSub = orderManager.changeOrder(song, true, true)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> onDeleteResponse(response), e -> onDeleteError(e));
        addDisposable(removeSub);
    }

    private static void onDeleteResponse(BaseResponse response) {
    }

    private static void onDeleteError(Throwable e) {
    }

    /**
     * Asks the view model to remove the order remotely; the result is ignored, so the list changes
     * only through the listener callbacks.
     */
    private void removeOrder(final Media song) {
        Disposable removeSub = orderManager.removeOrderRemote(song)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> onRemoveResponse(response), e -> onRemoveError(e));
        addDisposable(removeSub);
    }

    private static void onRemoveResponse(BaseResponse response) {
    }

    private static void onRemoveError(Throwable e) {
    }

    /**
     * Unlike retryDownload, the media is not removed first and not re-added afterwards; a non-OK
     * reply still shows the retry dialog.
     */
    private void downloadOrder(final Media song) {
        Disposable downloadSub = orderManager.changeOrder(song, false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleRetryResponse(song, response), e -> onDownloadError(e));
        addDisposable(downloadSub);
    }

    private static void onDownloadError(Throwable e) {
    }

    /**
     * Same error handling as handleDownloadResponse but without addOrUpdateMedia.
     */
    private void handleRetryResponse(Media song, BaseResponse response) {
        Logger2.debug(response.getErrmsg());
        if (!response.isOK()) {
            String errMsg = navProvider.get().formatError(response.getErrcode(), response.getErrmsgArgs());
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = application.getString(R.string.download_fail_confirm_retry);
            }
            showDownloadFailDialog(song, errMsg);
        }
    }

    /**
     * Pauses every download on the io scheduler; results and errors are ignored.
     */
    private void pauseAllDownloads() {
        Disposable pauseAllSub = orderManager.pauseAllDownloads()
                .subscribeOn(Schedulers.io())
                .subscribe(ret -> onPauseAllResponse(ret), e -> onPauseAllError(e));
        addDisposable(pauseAllSub);
    }

    private static void onPauseAllResponse(BaseResponse ret) {
    }

    private static void onPauseAllError(Throwable e) {
    }

    /**
     * Starts every download on the io scheduler; results and errors are ignored.
     */
    private void startAllDownloads() {
        Disposable resumeAllSub = orderManager.startAll()
                .subscribeOn(Schedulers.io())
                .subscribe(ret -> onStartAllResponse(ret), e -> onStartAllError(e));
        addDisposable(resumeAllSub);
    }

    private static void onStartAllResponse(BaseResponse ret) {
    }

    private static void onStartAllError(Throwable e) {
    }

    private void showSongQrCode(final Media song) {
        // One dialog is created lazily and reused for every song.
        if (qrCodeDialog == null) {
            qrCodeDialog = new QrCodeDialog(getContext());
        }
        // A song that already has a QR code skips record creation and shows the stored code.
        if (TextUtils.isEmpty(song.qrcode)) {
            Logger2.info("OttOrder createSongRecord");
            recordCreator.createSongRecord(song.getMediaId(), new SongRecordCreator.QrCodeCallback() {
                @Override
                public void onSuccess(String songId, String recordId, String qrcode) {
                    Logger2.info("OttOrder createSongRecord success");
                    // Writes the code and record id back onto the song, so a later call for the
                    // same song shows the code without a new request.
                    song.qrcode = qrcode;
                    song.deviceRecordId = recordId;
                    qrCodeDialog.setQrCode(song.qrcode);
                    SongRecord record = new SongRecord(song.getMediaId(), song.getMediaName(), song.orderDate);
                    record.deviceRecordId = recordId;
                    record.qrcode = qrcode;
                    // Stores a SongRecord with the code and record id, and passes the same record
                    // to the record manager.
                    recordStoreProvider.get().save(record);
                    recordRepository.updateRecordParams(record);
                }

                @Override
                public void onFail(String songId, String reason) {
                    Logger2.error("OttOrder createSongRecord %s fail: %s", songId, reason);
                    // A failed request closes the dialog.
                    qrCodeDialog.dismiss();
                }
            });
        }
        // Shows whatever song.qrcode holds once createSongRecord returns; on success the callback
        // also pushes the code into the dialog through setQrCode.
        qrCodeDialog.show(song.qrcode);
    }


    // Consumes every touch on the root view.
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Builds each page view on demand and, as a side effect, stores that page's list and adapter
     * in the fragment's fields so the refresh methods can reach them.
     */
    private class OrderListPagerAdapter extends PagerAdapter {
        private Context context;
        private Integer[] tabTitles;

        OrderListPagerAdapter(Context context) {
            this.context = context;
            // Two pages when playWhileDownload is on, three otherwise; this matches the titles
            // added in setupTabs.
            if (AppConfig2.songConfig.player.playWhileDownload) {
                tabTitles = new Integer[]{
                        R.string.orderlist_ordered,
                        R.string.orderlist_sang
                };
            } else {
                tabTitles = new Integer[]{
                        R.string.orderlist_ordered,
                        R.string.orderlist_sang,
                        R.string.orderlist_download
                };
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // Positions 0 and 1 share one layout whose root is the recycler view; any other
            // position gets the download layout.
            if (position == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.orderlist_tab_page_view, container, false);
                setupOrderedPage((SkinCompatRecyclerView) view);
            } else if (position == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.orderlist_tab_page_view, container, false);
                setupSangPage((SkinCompatRecyclerView) view);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.ott_orderlist_download, container, false);
                setupDownloadPage(view);
            }
            // The view itself is the page key, which isViewFromObject checks by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            container.removeView((View) obj);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getContext().getString(tabTitles[position]);
        }

        /**
         * Sets up the ordered list and loads the view model's current ordered list, since change
         * callbacks that arrived before this adapter existed were skipped.
         */
        private void setupOrderedPage(SkinCompatRecyclerView list) {
            orderedList = list;
            orderedList.setHasFixedSize(true);
            orderedList.setItemAnimator(null);
            songLayoutManager = new LinearLayoutManager(getContext(), 1, false);
            orderedList.setLayoutManager(songLayoutManager);
            orderedAdapter = new OrderAdapter(ComponentProvider.get().getImageLoader(), new OrderAdapter.OrderActionListener() {
                @Override
                public void moveToTop(Media song) {
                    // Cloud media go through the fragment's deleteOrder, that is changeOrder with
                    // both flags true; other media are played directly.
                    if (song.isInCloud()) {
                        OttOrderListFragment.this.deleteOrder(song);
                    } else {
                        orderManager.playMedia(song);
                    }
                    // Only Song instances are tracked, tagged with this page's id as the source.
                    if (song instanceof Song) {
                        OpData data = opReporter.toOpData((Song) song);
                        data.setSrc(getPageId());
                        OperationTracker.getInstance().track("click_button", "top_song", data);
                    }
                }

                @Override
                public void deleteOrder(Media song) {
                    orderManager.pauseMedia(song);
                }

                @Override
                public void continueDownload(Media song) {
                    // Retry removes and re-adds the media around the request, as described in
                    // retryDownload.
                    retryDownload(song);
                }

                @Override
                public void switchSong() {
                    orderManager.resumeAll();
                }
            });
            orderedList.setAdapter(orderedAdapter);
            refreshOrderedList(orderManager.getOrderedList());
        }

        /**
         * Sets up the sang list and loads the view model's current sang list for the same reason
         * as the ordered page.
         */
        private void setupSangPage(SkinCompatRecyclerView list) {
            sangList = list;
            sangList.setHasFixedSize(true);
            sangList.setItemAnimator(null);
            sangLayoutManager = new LinearLayoutManager(getContext(), 1, false);
            sangList.setLayoutManager(sangLayoutManager);
            sangAdapter = new SangListAdapter(ComponentProvider.get().getImageLoader(), new SangListAdapter.SangListListener() {

                @Override
                public void onItemClick(Media song, View v) {
                    // The click opens a menu whose action asks for the song again; tracking runs
                    // on the click, before any menu choice.
                    dialogQueue.showMenu(v, () -> requestSong(song));
                    if (song instanceof Song) {
                        OpData data = opReporter.toOpData((Song) song);
                        data.setSrc(getPageId());
                        OperationTracker.getInstance().track("click_item", "order_song", data);
                    }
                }


                private void requestSong(final Media song) {
                    // No scheduler is set here, so the request runs on whatever thread fetchSong's
                    // observable uses; errors are ignored.
                    orderManager.fetchSong(song, false, false)
                            .subscribe(new Observer<SongResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(SongResponse response) {
                                    handleSongResponse(response);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }

                                private void handleSongResponse(SongResponse response) {
                                    // Only a reply that needs a download leads to a download
                                    // request, using the song from the reply rather than the
                                    // clicked one.
                                    if (response.isNeedDownload()) {
                                        downloadOrder(response.getSong());
                                    }
                                }
                            });
                }

                @Override
                public void onShare(Media song) {
                    // Sharing shows the song's QR code, creating the record first if the song has
                    // none.
                    Logger2.info("SongRecord onShareRecord: %s", song.getMediaName());
                    showSongQrCode(song);
                }
            });
            sangList.setAdapter(sangAdapter);
            refreshSangList(orderManager.getSangList());
        }

        /**
         * Wires the pause-all and start-all buttons, sizes the list and sets up the download
         * adapter.
         */
        private void setupDownloadPage(View content) {
            content.findViewById(R.id.button_pause_all).setOnClickListener(v -> pauseAllClick(v));
            content.findViewById(R.id.button_start_all).setOnClickListener(v -> startAllClick(v));
            downloadList = content.findViewById(R.id.download_list);
            downloadList.setHasFixedSize(true);
            downloadList.setItemAnimator(null);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) downloadList.getLayoutParams();
            int height = 0;
            // Both branches give 52 dp per row: 3 dp * 2 + 46 dp or 2 dp * 2 + 48 dp.
            if (AppConfig2.isFeatureO() || AppConfig2.isFeatureE()) {
                height = (DensityUtils.dpToPx(context, 3) * 2
                        + DensityUtils.dpToPx(context, 46));
            } else {
                height = (DensityUtils.dpToPx(context, 2) * 2
                        + DensityUtils.dpToPx(context, 48));
            }
            // Uses one row fewer than the SizeSetA page size; for example a size of 6 gives 5 rows
            // of 52 dp each.
            lp.height = height * (AppConfig2.PageSizes.SizeSetA.size - 1);
            downloadList.setLayoutParams(lp);
            downloadLayoutManager = new LinearLayoutManager(getContext(), 1, false);
            downloadList.setLayoutManager(downloadLayoutManager);
            downloadAdapter = new DownloadAdapter(ComponentProvider.get().getImageLoader(), new DownloadAdapter.DownloadActionListener() {
                @Override
                public void resumeDownload(Media song) {
                    // Resume uses the same path as the retry dialog, removing and re-adding the
                    // media around the request.
                    retryDownload(song);
                }

                @Override
                public void deleteDownload(Media song) {
                    removeOrder(song);
                }

                @Override
                public void pauseDownload(Media song) {
                    orderManager.pauseMedia(song);
                }
            });
            downloadList.setAdapter(downloadAdapter);
            // Loads the current download list, since earlier change callbacks were skipped while
            // this adapter was null.
            refreshDownloadList(orderManager.getDownloadList());
        }

        private void pauseAllClick(View v) {
            pauseAllDownloads();
        }

        private void startAllClick(View v) {
            startAllDownloads();
        }
    }
}
