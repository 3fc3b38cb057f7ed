/*
 * Shows a dialog with two or three paged lists of media (the queue of ordered items, the items
 * already sung and, when playback is not allowed while downloading, a download list) and turns
 * user actions in them into calls on the room view model. Setup runs in dependent steps:
 * onViewCreated reads the launch arguments and builds the list listener, onViewInflated sizes the
 * pager and adds the tabs, and initView wires tabs, badge counts and pager, then jumps to the
 * requested tab. While the fragment is resumed, list changes arrive through the listener, which
 * updates the badges and sends each list through a background clone-and-paginate step before the
 * matching adapter gets it on the main thread. Pages, and with them their adapters, are built by
 * the inner pager adapter; updates that arrive before a page exists are skipped, and each page
 * loads the current list when it is built. Download, reorder and share actions run as RxJava
 * calls, and a failed download is reported in a retry dialog.
 */
package com.belbevio.muse.desktop.ui.tradition.orderlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.DownloadAdapter;
import com.belbevio.muse.desktop.FragmentLauncher;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.ListPaginator;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.belbevio.muse.desktop.MediaListListener;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.OperationTracker;
import com.belbevio.muse.desktop.OrderAdapter;
import javax.inject.Provider;
import com.belbevio.muse.desktop.QrCodeDialog;
import com.belbevio.muse.desktop.RoomViewModel;
import com.belbevio.muse.desktop.SangListAdapter;
import com.belbevio.muse.desktop.SongRecord;
import com.belbevio.muse.desktop.SongRecordCreator;
import com.belbevio.muse.desktop.SongRecordManager;
import com.belbevio.muse.desktop.SongRecordStore;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.NoScrollViewPager;
import com.belbevio.muse.desktop.common.view.skin.SkinCompatRecyclerView;
import com.belbevio.muse.desktop.common.view.tab.TraditionTextTabLayout;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.SongResponse;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.belbevio.muse.desktop.ui.video.VideoController;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds each page's list, layout manager and adapter so that list callbacks and actions can reach
 * them; these fields are filled as the pages are built and always refer to the most recently built
 * page.
 */
public class TraditionOrderListFragment extends BaseDialogFragment {

    /**
     * Collaborators this class reads but does not assign, apart from orderListRepo, which
     * onViewCreated sets; each must be non-null before the action that uses it runs, for example
     * loadingView on a sang item click or playerController in onViewInflated and onResume.
     */
    LoadingView2 loadingView;
    SongRecordCreator songRecordService;
    Provider<ConfigResponse2> errorMessageHolder;
    Provider<SongRecordStore> songRecordStore;
    SongRecordManager orderSyncer;
    RoomViewModel orderListRepo;
    VideoController playerController;

    private NoScrollViewPager viewPager;
    private TraditionTextTabLayout tabLayout;
    private TextView toPlayCountView;
    private RecyclerView.LayoutManager orderLayoutManager;
    private SkinCompatRecyclerView orderRecyclerView;
    private OrderAdapter orderAdapter;
    private SkinCompatRecyclerView songRecyclerView;
    private SangListAdapter songAdapter;
    private RecyclerView.LayoutManager songLayoutManager;
    private RecyclerView downloadRecyclerView;
    private RecyclerView.LayoutManager downloadLayoutManager;
    private MediaListListener mediaListListener;
    private DownloadAdapter downloadAdapter;
    private TextView downloadCountView;
    private QrCodeDialog qrCodeDialog;

    /**
     * Set from the launch bundle in onViewCreated and read once in initView to pick the starting
     * page.
     */
    private boolean openDownloadTab = false;
    private boolean openSangTab = false;

    /**
     * Page positions of the sang and download tabs. downloadTabIndex starts at 2, and
     * onBackgroundClick recomputes it as the last title's index when the download tab is added:
     * ordered, sang and download give 3 - 1 = 2.
     */
    private final int sangTabIndex = 1;
    private int downloadTabIndex = 2;

    @Override
    public int getLayoutId() {
        return R.layout.tradition_orderlist_fragment;
    }

    @Override
    public void initData() {
    }

    /**
     * Opens the dialog on its default first page, the ordered list.
     */
    public static void launch(FragmentManager fragmentManager) {
        FragmentLauncher.show(fragmentManager, TraditionOrderListFragment.class);
    }

    /**
     * The flag is read in onViewCreated, and initView only honours it when the download tab
     * exists, that is, when playWhileDownload is off.
     */
    public static void launchDownload(FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("orderlist_download", true);
        FragmentLauncher.show(fragmentManager, TraditionOrderListFragment.class, bundle);
    }

    /**
     * Opens on the sang tab at index 1, which works in both tab layouts because the sang tab is
     * always second.
     */
    public static void launchSang(FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("orderlist_sang", true);
        FragmentLauncher.show(fragmentManager, TraditionOrderListFragment.class, bundle);
    }

    @Override
    public void onViewInflated(View view) {
        // On mobile the player controller is told the overlay is up before any views are set up.
        if (AppConfig2.isMobile()) {
            playerController.onOverlayShown();
        }
        // Order matters: adjustPagerHeight assigns viewPager and onBackgroundClick assigns
        // tabLayout, and initView uses both, so these must run before it.
        adjustPagerHeight(view);
        onBackgroundClick(view);
    }

    @Override
    public void initView() {
        findViewById(R.id.root_view).setOnTouchListener(TraditionOrderListFragment::consumeTouch);
        setupKeyListener();
        initViewPager();
        requestTabFocus();
        initQrDialog();

        findViewById(R.id.image_close).setOnClickListener(this::onCloseClicked);
        // Setting even a null click listener makes the pager clickable on Android, so touches on
        // it stop at the pager instead of reaching the root view's touch listener.
        findViewById(R.id.orderlist_view_pager).setOnClickListener(null);

        // The download tab exists only when playWhileDownload is off, so the download jump is
        // skipped otherwise. onViewCreated sets at most one of the two flags, so at most one jump
        // happens.
        if (!AppConfig2.songConfig.player.playWhileDownload) {
            if (openDownloadTab) {
                viewPager.setCurrentItem(downloadTabIndex, false);
            }
        }

        if (openSangTab) {
            viewPager.setCurrentItem(sangTabIndex, false);
        }
    }

    private void onCloseClicked(View view) {
        dismissDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must be fetched here because setupKeyListener, called later from
        // initView, reads its lists for the initial badge counts.
        orderListRepo = getViewModel(RoomViewModel.class);
        // Only one flag is read: when the bundle has the download key, a sang key is ignored.
        // Without arguments both flags stay false and the dialog opens on the ordered tab.
        if (getArguments() != null) {
            if (getArguments().containsKey("orderlist_download")) {
                openDownloadTab = getArguments().getBoolean("orderlist_download", false);
            } else if (getArguments().containsKey("orderlist_sang")) {
                openSangTab = getArguments().getBoolean("orderlist_sang", false);
            }
        }

        // Built once per view creation and registered only between onResume and onPause. Badge
        // changes are posted to the badge view, so they run on the UI thread whichever thread
        // calls back.
        mediaListListener = new MediaListListener() {
            @Override
            public void onSangListChanged(List<Media> data) {
                refreshSangAdapter(data);
            }

            @Override
            public void onOrderListChanged(List<Media> data) {
                // A null list counts as empty and hides the badge; a list of three items shows
                // "3".
                int orderCount = data == null ? 0 : data.size();
                if (orderCount == 0) {
                    // The badge view is null until setupKeyListener has found it, so early
                    // callbacks skip the badge but still refresh the adapter.
                    if (toPlayCountView != null) {
                        toPlayCountView.post(this::hideOrderCount);
                    }
                } else {
                    if (toPlayCountView != null) {
                        toPlayCountView.post(() -> showOrderCount(orderCount));
                    }
                }

                // Runs whether or not the badge was updated; refreshOrderAdapter itself does
                // nothing while the order page has not been built.
                refreshOrderAdapter(data);
            }

            private void hideOrderCount() {
                toPlayCountView.setVisibility(View.GONE);
            }

            private void showOrderCount(int orderCount) {
                toPlayCountView.setText(String.valueOf(orderCount));
                toPlayCountView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadListChanged(List<Media> data) {
                // Same rule as the order badge. downloadCountView stays null when there is no
                // download tab, so only the adapter refresh remains, and that also does nothing
                // because the download page is never built.
                int downloadCount = data == null ? 0 : data.size();
                if (downloadCount == 0) {
                    if (downloadCountView != null) {
                        downloadCountView.post(this::hideDownloadCount);
                    }
                } else {
                    if (downloadCountView != null) {
                        downloadCountView.post(() -> showDownloadCount(downloadCount));
                    }
                }

                refreshDownloadAdapter(data);
            }

            private void hideDownloadCount() {
                downloadCountView.setVisibility(View.GONE);
            }

            private void showDownloadCount(int downloadCount) {
                downloadCountView.setText(String.valueOf(downloadCount));
                downloadCountView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMediaRemoved(Media media) {
                // Posted to the pager so that both adapters are updated on the UI thread.
                viewPager.post(() -> removeMediaFromAdapters(media));
            }

            // The order and download adapters get the media, each only if its page has been built;
            // the sang adapter is not touched.
            private void removeMediaFromAdapters(Media media) {
                if (orderAdapter != null) {
                    orderAdapter.updateMedia(media);
                }
                if (downloadAdapter != null) {
                    downloadAdapter.updateMedia(media);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limit list updates to the time the dialog
        // is resumed.
        orderListRepo.registerMediaListListener(mediaListListener);
        // Pairs with onOverlayShown in onViewInflated, but runs on every resume and on any device,
        // not only on mobile.
        playerController.onOverlayResumed();
    }

    private void onBackgroundClick(View view) {
        // Assigns tabLayout, which setupKeyListener and initViewPager both use.
        tabLayout = view.findViewById(R.id.switch_layout);

        // Titles must follow the pager's page order; TabPagerAdapter builds the same two or three
        // ids in the same order.
        List<Integer> titleIds = new ArrayList<>();
        titleIds.add(R.string.orderlist_ordered);
        titleIds.add(R.string.orderlist_sang);
        if (!AppConfig2.songConfig.player.playWhileDownload) {
            titleIds.add(R.string.orderlist_download);
            downloadTabIndex = titleIds.size() - 1;
        }
        tabLayout.addTabs(titleIds);
    }

    private void setupKeyListener() {
        // Tab clicks drive the pager; the pager's page change listener handles the reverse
        // direction.
        tabLayout.setOnTabClickListener(this::selectTab);

        // The initial badge value comes straight from the view model; once registered, the
        // listener keeps it current.
        toPlayCountView = (TextView) findViewById(R.id.toplay_list_count);
        int orderListSize = orderListRepo.getOrderList().size();
        if (orderListSize == 0) {
            toPlayCountView.setVisibility(View.GONE);
        } else {
            toPlayCountView.setText(String.valueOf(orderListSize));
            toPlayCountView.setVisibility(View.VISIBLE);
        }

        // downloadCountView is only looked up when the download tab exists; otherwise it stays
        // null, which the list listener checks for.
        if (!AppConfig2.songConfig.player.playWhileDownload) {
            downloadCountView = (TextView) findViewById(R.id.download_list_count);
            int downloadListSize = orderListRepo.getDownloadList().size();
            if (downloadListSize == 0) {
                downloadCountView.setVisibility(View.GONE);
            } else {
                downloadCountView.setText(String.valueOf(downloadListSize));
                downloadCountView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void selectTab(int position) {
        // Switches without a scroll animation; the page change then reselects the same tab through
        // onPageSelected.
        viewPager.setCurrentItem(position, false);
    }

    private void adjustPagerHeight(View view) {
        // Assigns viewPager here, ahead of initView, because initViewPager and the tab jumps need
        // it.
        viewPager = view.findViewById(R.id.orderlist_view_pager);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        // Room for one page of rows: each row is 46dp with a 3dp margin on both sides
        layoutParams.height = (DensityUtils.dp2px(getContext(), 3.0F) * 2
                + DensityUtils.dp2px(getContext(), 46.0F))
                * AppConfig2.PageSizes.SizeSetB.size;
        // At a density of 2, each row takes 3×2×2 + 46×2 = 104 px, so a page size of 5 would make
        // the pager 520 px tall.
        viewPager.setLayoutParams(layoutParams);
    }

    private void initViewPager() {
        // Swiping is turned off, so pages change only through tab clicks or setCurrentItem.
        viewPager.disableScroll();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with the page, including the jumps made by
                // initView.
                tabLayout.selectTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Setting the adapter is what builds the pages and, through them, the adapters that list
        // refreshes need.
        viewPager.setAdapter(new TabPagerAdapter(getContext()));
    }

    private void initQrDialog() {
        // One dialog instance is reused for every share request.
        qrCodeDialog = new QrCodeDialog(getContext());
    }

    private void requestTabFocus() {
        // Does nothing unless key navigation is enabled.
        if (!AppConfig2.keyNavigation) {
            return;
        }

        KeyCtrlManager.sendKeyAsync(KeyEvent.KEYCODE_DPAD_LEFT);

        // Give the key event time to be handled before moving focus back onto the tabs
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Focus goes back to the tabs on the main thread after the delay.
                        tabLayout.requestFocus();
                    }

                    @Override
                    public void onError(Throwable th) {
                        // A timer error still moves focus, so the tabs end up focused either way.
                        tabLayout.requestFocus();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed once the fragment pauses, so list callbacks stop reaching this
        // fragment until it resumes.
        orderListRepo.unregisterMediaListListener(mediaListListener);
    }

    private void refreshOrderAdapter(final List<Media> dataList) {
        // Nothing happens until the order page exists; initOrderPage then loads the current list
        // itself.
        if (orderAdapter != null) {
            // Cloning and pagination run on a new thread and only setData runs on the main thread.
            // Errors are swallowed, which leaves the adapter's previous data in place.
            Observable.just(dataList)
                    .subscribeOn(Schedulers.newThread())
                    .map(data -> cloneOrderList(dataList, data))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Media>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Media> data) {
                            refreshOrderList(data);
                        }

                        private void refreshOrderList(List<Media> data) {
                            orderAdapter.setData(data);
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
     * Both parameters are the same list, because the map step receives the value given to just;
     * only the first is read.
     */
    private List<Media> cloneOrderList(List dataList, List data) {
        return cloneAndFilter(dataList);
    }

    /**
     * Same pipeline as refreshOrderAdapter, applied to the sang page.
     */
    private void refreshSangAdapter(final List<Media> dataList) {
        if (songAdapter != null) {
            Observable.just(dataList)
                    .subscribeOn(Schedulers.newThread())
                    .map(data -> cloneSangList(dataList, data))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Media>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Media> data) {
                            refreshSangList(data);
                        }

                        private void refreshSangList(List<Media> data) {
                            songAdapter.setData(data);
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
     * Same as cloneOrderList: only dataList is read.
     */
    private List<Media> cloneSangList(List dataList, List data) {
        return cloneAndFilter(dataList);
    }

    /**
     * Same pipeline as refreshOrderAdapter, applied to the download page.
     */
    private void refreshDownloadAdapter(final List<Media> dataList) {
        if (downloadAdapter != null) {
            Observable.just(dataList)
                    .subscribeOn(Schedulers.newThread())
                    .map(data -> cloneDownloadList(dataList, data))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Media>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Media> data) {
                            refreshDownloadList(data);
                        }

                        private void refreshDownloadList(List<Media> data) {
                            downloadAdapter.setData(data);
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
     * Same as cloneOrderList: only dataList is read.
     */
    private List<Media> cloneDownloadList(List dataList, List data) {
        return cloneAndFilter(dataList);
    }

    private List<Media> cloneAndFilter(List<Media> orderList) {
        // Builds a new list of each item's clone(), so the adapters never hold the caller's list
        // object; a null input gives an empty list.
        List<Media> list = new ArrayList<>();
        if (orderList != null) {
            for (Media method : orderList) {
                list.add(method.clone());
            }
        }

        // All three lists are paginated with the SizeSetB size and total, and the adapter receives
        // the paginator's result.
        ListPaginator<Media> paginator = new ListPaginator<>(
                AppConfig2.PageSizes.SizeSetB.size, AppConfig2.PageSizes.SizeSetB.total);
        return paginator.paginate(list);
    }

    private void showDownloadFailDialog(final Media media, String errorMessage) {
        // Single-button, cancelable dialog whose confirm action calls retryIfInCloud.
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setConfirmText(R.string.download_fail_retry)
                .singleButton()
                .setCancelable(true)
                .setOnConfirmListener(dialog -> retryIfInCloud(media, dialog));
        // Text that starts with the download_fail_confirm_prefix string is shown as it is; other
        // text is formatted into download_fail_confirm; empty or null text falls back to
        // download_fail_confirm_retry.
        if (!TextUtils.isEmpty(errorMessage)) {
            if (errorMessage.startsWith(getContext().getString(R.string.download_fail_confirm_prefix))) {
                confirmDialogBuilder.setMessageText(errorMessage);
            } else {
                confirmDialogBuilder.setMessage(R.string.download_fail_confirm, errorMessage);
            }
        } else {
            confirmDialogBuilder.setMessage(R.string.download_fail_confirm_retry, new Object[0]);
        }
        confirmDialogBuilder
                .create().show();
    }

    private void retryIfInCloud(Media media, Dialog dialog) {
        // Confirm retries only cloud media; for other media, or null, confirming starts nothing
        // here.
        if (media != null && media.isInCloud()) {
            startDownload(media);
        }
    }

    private void startDownload(Media media) {
        // The media is removed before it is ordered again. Both the response handler and the error
        // handler put it back through addOrUpdateMedia, so it returns whether the call succeeds or
        // fails.
        orderListRepo.removeMedia(media.getMediaId());

        // addDisposable ties the subscription to the fragment. The result is handled on the main
        // thread because it may open a dialog.
        addDisposable(orderListRepo.orderMedia(media, false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleDownloadResult(media, response),
                        throwable -> orderListRepo.addOrUpdateMedia(media)));
    }

    private void handleDownloadResult(Media media, BaseResponse response) {
        // The server message is logged for every response, success included.
        Logger2.log(response.getErrmsg());
        orderListRepo.addOrUpdateMedia(media);
        if (!response.isOK()) {
            // errorMessageHolder maps the error code and arguments to text. When that text is
            // empty the generic retry text is passed instead, so this path never gives the dialog
            // an empty message.
            String error = errorMessageHolder.get().getErrorMessage(response.getErrcode(), response.getErrmsgArgs());
            showDownloadFailDialog(media, TextUtils.isEmpty(error) ? getContext().getString(R.string.download_fail_confirm_retry) : error);
        }
    }

    private static void ignoreRetryError(Throwable throwable) {
    }

    /**
     * Used by moveToTop for cloud media. It runs on an io thread with no main-thread step, and
     * both the result and any error are ignored.
     */
    private void unorderMedia(Media media) {
        addDisposable(orderListRepo.orderMedia(media, true, true)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        TraditionOrderListFragment::ignoreDownloadResponse,
                        TraditionOrderListFragment::ignoreToPlayError));
    }

    private static void ignoreDownloadResponse(BaseResponse baseResponse) {
    }

    private static void ignoreToPlayError(Throwable throwable) {
    }

    /**
     * Called by the download page's pauseDownload action. It asks the view model to deleteDownload
     * and ignores the outcome.
     */
    private void deleteMedia(Media media) {
        addDisposable(orderListRepo.deleteDownload(media)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        TraditionOrderListFragment::ignoreOrderResponse,
                        TraditionOrderListFragment::ignoreDownloadError));
    }

    private static void ignoreOrderResponse(BaseResponse baseResponse) {
    }

    private static void ignoreDownloadError(Throwable throwable) {
    }

    /**
     * Unlike startDownload, the media is neither removed nor re-added here. Only a failed response
     * opens the retry dialog, and a thrown error is ignored.
     */
    private void retryDownload(Media media) {
        addDisposable(orderListRepo.orderMedia(media, false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleRetryResult(media, response),
                        TraditionOrderListFragment::ignoreOrderError));
    }

    private static void ignoreOrderError(Throwable throwable) {
    }

    /**
     * Same message rules as handleDownloadResult, but without the addOrUpdateMedia step.
     */
    private void handleRetryResult(Media media, BaseResponse response) {
        Logger2.log(response.getErrmsg());
        if (!response.isOK()) {
            String error = errorMessageHolder.get().getErrorMessage(response.getErrcode(), response.getErrmsgArgs());
            showDownloadFailDialog(media, TextUtils.isEmpty(error) ? getContext().getString(R.string.download_fail_confirm_retry) : error);
        }
    }

    /**
     * Wired to the pause-all button. It calls pauseAllDownloads on an io thread and ignores the
     * result.
     */
    private void removeAllOrders() {
        addDisposable(orderListRepo.pauseAllDownloads()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        TraditionOrderListFragment::ignoreSangResponse,
                        TraditionOrderListFragment::ignoreSangError));
    }

    private static void ignoreSangResponse(BaseResponse baseResponse) {
    }

    private static void ignoreSangError(Throwable throwable) {
    }

    /**
     * Wired to the start-all button. It calls startAllDownloads on an io thread and ignores the
     * result.
     */
    private void removeAllDownloads() {
        addDisposable(orderListRepo.startAllDownloads()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        TraditionOrderListFragment::ignoreResponse,
                        TraditionOrderListFragment::ignoreError));
    }

    private static void ignoreResponse(BaseResponse response) {
    }

    private static void ignoreError(Throwable throwable) {
    }

    private void createShareRecord(final Media media) {
        // Without a cached QR code the record is created first; the dialog is updated once it arrives
        if (TextUtils.isEmpty(media.qrcode)) {
            Logger2.debug("OttOrder createSongRecord");
            songRecordService.createSongRecord(media.getMediaId(), new SongRecordCreator.QrCodeCallback() {
                @Override
                public void onSuccess(String mediaId, String deviceRecordId, String qrCode) {
                    Logger2.debug("OttOrder createSongRecord success");
                    // Storing the code and record id on the media means a later share of the same
                    // media skips creation and opens the dialog with the stored code.
                    media.qrcode = qrCode;
                    media.deviceRecordId = deviceRecordId;

                    qrCodeDialog.updateQrCode(media.qrcode);

                    // The record is saved to the store first and then passed to orderSyncer.sync.
                    SongRecord songRecord = new SongRecord(media.getMediaId(),
                            media.getMediaName(), media.orderDate);
                    songRecord.deviceRecordId = deviceRecordId;
                    songRecord.qrcode = qrCode;
                    songRecordStore.get().save(songRecord);
                    orderSyncer.sync(songRecord);
                }

                @Override
                public void onFail(String mediaId, String message) {
                    Logger2.error("OttOrder createSongRecord %s fail: %s", mediaId, message);
                    // On failure the open dialog shows its failure state. The media keeps no code,
                    // so the next share tries to create one again.
                    qrCodeDialog.showFailure();
                }
            });
        }
        // Runs on both paths; when creation was started, the dialog opens before the callback
        // arrives and is updated or marked as failed later.
        qrCodeDialog.show(media.qrcode);
    }

    /**
     * Returns true, so every touch on the root view counts as handled.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Position 0 is the order page, 1 is the sang page and any higher position is the download
     * page. The page count follows the same playWhileDownload rule as the tab titles, so the
     * download page exists only when its tab does.
     */
    private class TabPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private Integer[] tabTitleIds;
        private Context context;

        TabPagerAdapter(Context context) {
            this.context = context;
            tabTitleIds = AppConfig2.songConfig.player.playWhileDownload
                    ? new Integer[]{R.string.orderlist_ordered, R.string.orderlist_sang}
                    : new Integer[]{R.string.orderlist_ordered, R.string.orderlist_sang, R.string.orderlist_download};
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (position == 0) {
                // The order and sang pages share a layout whose root is the list itself; the
                // download page uses its own layout, which holds buttons as well as the list.
                view = LayoutInflater.from(context).inflate(R.layout.orderlist_tab_page_view, container, false);
                initOrderPage(view);
            } else if (position == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.orderlist_tab_page_view, container, false);
                initSangPage(view);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.tradition_orderlist_download, container, false);
                initDownloadPage(view);
            }

            // The page must be added to the container and returned as its key, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            container.removeView((View) o);
        }

        @Override
        public int getCount() {
            return tabTitleIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getContext().getString(tabTitleIds[position]);
        }

        private void initOrderPage(View view) {
            // The cast requires the layout's root to be a SkinCompatRecyclerView. Each build
            // replaces the fragment's order list, layout manager and adapter fields.
            orderRecyclerView = (SkinCompatRecyclerView) view;
            orderRecyclerView.setHasFixedSize(true);
            // With no item animator, row changes from each setData are not animated.
            orderRecyclerView.setItemAnimator(null);
            orderLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            orderRecyclerView.setLayoutManager(orderLayoutManager);

            orderAdapter = new OrderAdapter(ComponentProvider.getInstance().getComponent(), new OrderAdapter.OrderActionListener() {
                @Override
                public void deleteOrder(Media media) {
                    orderListRepo.deleteOrder(media);
                    // After each list action, focus returns to the tabs when key navigation is on.
                    requestTabFocus();
                }

                @Override
                public void moveToTop(Media media) {
                    // Cloud media is reordered through unorderMedia instead of the view model's
                    // local moveToTop.
                    if (media.isInCloud()) {
                        unorderMedia(media);
                    } else {
                        orderListRepo.moveToTop(media);
                    }
                    requestTabFocus();

                    // Only Song items are tracked, and they are tagged with a fixed source label.
                    if (media instanceof Song) {
                        OpData opData = orderListRepo.buildOpData((Song) media);
                        opData.setSrc("已点");
                        OperationTracker.getInstance().track("click_button", "top_song", opData);
                    }
                }

                @Override
                public void continueDownload(Media media) {
                    startDownload(media);
                }

                @Override
                public void switchSong() {
                    // switchSong clears the whole order list through clearOrders.
                    orderListRepo.clearOrders();
                    requestTabFocus();
                }
            });
            orderRecyclerView.setAdapter(orderAdapter);
            // Loads the current order list right away, because refreshes that arrived before this
            // page existed were skipped.
            refreshOrderAdapter(orderListRepo.getOrderList());
        }

        private void initSangPage(View view) {
            // Same cast requirement as the order page; each build replaces the sang list and
            // adapter fields.
            songRecyclerView = (SkinCompatRecyclerView) view;
            songRecyclerView.setHasFixedSize(true);
            songRecyclerView.setItemAnimator(null);
            songLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            songRecyclerView.setLayoutManager(songLayoutManager);
            songAdapter = new SangListAdapter(ComponentProvider.getInstance().getComponent(), new SangListAdapter.SangListListener() {
                @Override
                public void onItemClick(Media media, View view) {
                    // fetchSongAndDownload is handed to the loading view as a callback; the
                    // tracking below does not wait for it.
                    loadingView.showLoading(view, () -> fetchSongAndDownload(media));
                    if (media instanceof Song) {
                        OpData opData = orderListRepo.buildOpData((Song) media);
                        opData.setSrc("已点");
                        OperationTracker.getInstance().track("click_item", "order_song", opData);
                    }
                }

                private void fetchSongAndDownload(Media media) {
                    // Only a response flagged as needing a download leads to action, by calling
                    // retryDownload with the returned song; errors are ignored.
                    orderListRepo.fetchSong(media, false, false)
                            .subscribe(new Observer<SongResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(SongResponse songResponse) {
                                    handleSongResponse(songResponse);
                                }

                                private void handleSongResponse(SongResponse songResponse) {
                                    if (songResponse.isNeedDownload()) {
                                        retryDownload(songResponse.getSong());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }

                @Override
                public void onShare(Media media) {
                    Logger2.debug("SongRecord onShareRecord: %s", media.getMediaName());
                    // A share opens the QR dialog through createShareRecord.
                    createShareRecord(media);
                }
            });
            songRecyclerView.setAdapter(songAdapter);
            refreshSangAdapter(orderListRepo.getSangList());
        }

        private void initDownloadPage(View view) {
            // The pause-all button calls removeAllOrders and the start-all button calls
            // removeAllDownloads.
            view.findViewById(R.id.button_pause_all).setOnClickListener(this::onPauseAllClicked);
            view.findViewById(R.id.button_start_all).setOnClickListener(this::onStartAllClicked);
            downloadRecyclerView = view.findViewById(R.id.download_list);
            downloadRecyclerView.setHasFixedSize(true);
            downloadRecyclerView.setItemAnimator(null);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) downloadRecyclerView.getLayoutParams();
            layoutParams.height = (DensityUtils.dp2px(context, 3.0F) * 2
                    + DensityUtils.dp2px(context, 46.0F)) * AppConfig2.PageSizes.SizeSetA.size;
            // Uses the same row height as the pager, 104 px at a density of 2, but multiplies it
            // by SizeSetA's size; a size of 4 would make the list 416 px tall.
            downloadRecyclerView.setLayoutParams(layoutParams);

            downloadLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            downloadRecyclerView.setLayoutManager(downloadLayoutManager);
            downloadAdapter = new DownloadAdapter(ComponentProvider.getInstance().getComponent(), new DownloadAdapter.DownloadActionListener() {
                @Override
                public void resumeDownload(Media media) {
                    startDownload(media);
                }

                @Override
                public void pauseDownload(Media media) {
                    // pauseDownload goes through deleteMedia, which calls the view model's
                    // deleteDownload.
                    deleteMedia(media);
                }

                @Override
                public void deleteDownload(Media media) {
                    // deleteDownload removes the order itself through deleteOrder, the same call
                    // the order page uses.
                    orderListRepo.deleteOrder(media);
                    requestTabFocus();
                }
            });
            downloadRecyclerView.setAdapter(downloadAdapter);
            // Loads the current download list, because refreshes that arrived before this page
            // existed were skipped.
            refreshDownloadAdapter(orderListRepo.getDownloadList());
        }

        private void onPauseAllClicked(View view) {
            removeAllOrders();
        }

        private void onStartAllClicked(View view) {
            removeAllDownloads();
        }
    }
}
