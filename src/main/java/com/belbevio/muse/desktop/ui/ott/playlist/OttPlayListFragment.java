/*
 * Shows playlists as a paged grid with a flip-page indicator. initLazy builds a RecyclerView whose
 * height, span count and item sizes come from the AppConfig2 device flags and SizeSetC, then binds
 * view-model LiveData to it. Page flags switch between first, next and previous page, titles go to
 * the page chrome, paged data goes to the adapter and the total count goes to the indicator.
 * pageHelper has to be set in initView before initData, initLazy and onPageReady use it. Titles
 * that arrive before onPageReady are kept and set again there, and EventBus page events only turn
 * the indicator once it exists.
 */
package com.belbevio.muse.desktop.ui.ott.playlist;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.DensityUtils;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.belbevio.muse.desktop.ItemSpacingDecoration;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.LoadingView2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.belbevio.muse.desktop.NextPageEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.OperationTracker;
import com.belbevio.muse.desktop.PageKeys;
import androidx.paging.PagedList;
import com.belbevio.muse.desktop.PlaylistPagingHelper;
import com.belbevio.muse.desktop.PrevPageEvent;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.common.view.gridpager.indicator.OttFlipPageIndicator;
import com.belbevio.muse.desktop.common.view.gridpager.indicator.PageChangeListener;
import com.belbevio.muse.desktop.common.view.recyclerview.MyRecyclerView;
import com.belbevio.muse.desktop.ui.base.main.playlist.PlayListAdapter;
import com.belbevio.muse.desktop.ui.base.main.playlist.PlayListFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OttPlayListFragment extends PlayListFragment {
  private MyRecyclerView rvSingleList;
  private RecyclerView rvList;
  private OttFlipPageIndicator flipPageView;
  /**
   * Stays null until the titles LiveData first emits; onPageReady reapplies the titles only when
   * this is non-null.
   */
  private List<String> pendingTitles = null;// 页面就绪时重新设置的标题
  /** The page chrome (title bar, paddings, page keys): the shared dialogQueue, set in initView. */
  private LoadingView2 pageHelper;

  /**
   * The arguments bundle is empty, so no playlist_drama flag is set, unlike newDramaInstance.
   */
  public static OttPlayListFragment newInstance() {
    OttPlayListFragment f = new OttPlayListFragment();
    Bundle bundle = new Bundle();
    f.setArguments(bundle);
    return f;
  }

  /**
   * 带 playlist_drama 标记的实例
   */
  public static OttPlayListFragment newDramaInstance() {
    // Same setup as newInstance, but the arguments carry playlist_drama=true and the page resource
    // is set to page_song_drama.
    OttPlayListFragment fragment = new OttPlayListFragment();
    Bundle args = new Bundle();
    args.putBoolean("playlist_drama", true);
    fragment.setArguments(args);
    fragment.setPageResId(R.string.page_song_drama);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ott_play_list_fragment;
  }

  @Override
  public int getPlaylistType() {
    return 1;
  }

  @Override
  public void initView() {
    // Assigned before super.initView, so pageHelper is already set when the base setup runs and
    // before initData, initLazy and onPageReady use it.
    pageHelper = dialogQueue;
    super.initView();
    OperationTracker.getInstance().flushPending();
  }

  @Override
  public void initData() {
    super.initData();
    // Uses the bg_app drawable only when backgrounds are enabled and the screen is not wide;
    // otherwise the background is transparent. A null page background skips this step.
    if (getPageBackground() != null) {
      getPageBackground().setBackgroundResource(AppConfig2.backgroundEnabled && !AppConfig2.isWideScreen()
              ? R.drawable.bg_app
              : R.color.color_transparent);
    }

    this.pageHelper.refreshLayout();
  }

  @Override
  public void initLazy() {
    super.initLazy();
    setupRecyclerView();
    setupPageIndicator();
  }

  /**
   * The row height is item height plus padding on both sides. The first branch gives 10*2+119 =
   * 139 dp and the other gives 3*2+112 = 118 dp, each converted to pixels by dpToPx.
   */
  public int calcItemHeight() {
    if (AppConfig2.isFeatureI() || AppConfig2.isFeatureO() || AppConfig2.isFeatureN() || AppConfig2.isLegacyDevice()) {
      int padding = DensityUtils.dpToPx(context, 10) * 2;
      int itemHeight = DensityUtils.dpToPx(context, 119);
      return padding + itemHeight;
    } else {
      int padding = DensityUtils.dpToPx(context, 3) * 2;
      int itemHeight = DensityUtils.dpToPx(context, 112);
      return padding + itemHeight;
    }
  }

  /**
   * Checks the same four flags as calcItemHeight in a different order. The first branch gives
   * 124-6 = 118 dp and the other gives 112-4 = 108 dp.
   */
  public int calcItemWidth() {
    if (AppConfig2.isFeatureN() || AppConfig2.isFeatureI() || AppConfig2.isFeatureO() || AppConfig2.isLegacyDevice()) {
      int itemWidth = DensityUtils.dpToPx(context, 124);
      int itemWidthPadding = DensityUtils.dpToPx(context, 3) * 2;
      return itemWidth - itemWidthPadding;
    } else {
      int itemWidth = DensityUtils.dpToPx(context, 112);
      int itemWidthPadding = DensityUtils.dpToPx(context, 2) * 2;
      return itemWidth - itemWidthPadding;
    }
  }

  /**
   * The result is passed as the second size to both the adapter and the preload size provider. The
   * first branch gives 119-6 = 113 dp and the other gives 112-4 = 108 dp.
   */
  public int calcColumnSpacing() {
    if (AppConfig2.isFeatureN() || AppConfig2.isFeatureI() || AppConfig2.isFeatureO() || AppConfig2.isLegacyDevice()) {
      int itemWidth = DensityUtils.dpToPx(context, 119);
      int itemWidthPadding = DensityUtils.dpToPx(context, 3) * 2;
      return itemWidth - itemWidthPadding;
    } else {
      int itemWidth = DensityUtils.dpToPx(context, 112);
      int itemWidthPadding = DensityUtils.dpToPx(context, 2) * 2;
      return itemWidth - itemWidthPadding;
    }
  }

  public int getItemLayoutRes() {
    return R.layout.ott_playlist_list_item_view;
  }

  /**
   * onPageReady passes these to pageHelper.applyPaddings. All four are zero here, and subclasses
   * can override them.
   */
  protected int[] getPaddings() {
    return new int[]{0, 0, 0, 0};
  }

  private void setupRecyclerView() {
    rvSingleList = (MyRecyclerView) findViewById2(R.id.playlist_list);

    // The list height is fixed to row height times the view model's row count, so exactly that
    // many rows show. For example, 2 rows of 118 dp give 236 dp. The pageHelper margins are added
    // to the margins already set in the layout.
    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rvSingleList.getLayoutParams();
    int totalHeight = calcItemHeight() * viewModel.getRowCount();
    lp.height = totalHeight;
    lp.leftMargin += pageHelper.getLeftMargin();
    lp.topMargin += pageHelper.getTopMargin();
    rvSingleList.setLayoutParams(lp);

    this.rvList = this.rvSingleList.recyclerView;
    // Item size changes do not resize the list, and the item animator is removed. The recycled
    // view pool comes from the component and is shared with other lists that use it.
    this.rvList.setHasFixedSize(true);
    this.rvList.setItemAnimator(null);
    RecyclerView.RecycledViewPool pool = this.component.getRecycledViewPool();
    this.rvList.setRecycledViewPool(pool);
    // The span count and the decoration's column count both use SizeSetC.multiplier, so the
    // spacing matches the grid columns.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), AppConfig2.PageSizes.SizeSetC.multiplier, RecyclerView.VERTICAL, false);
    layoutManager.setRecycleChildrenOnDetach(true);
    this.rvList.setLayoutManager(layoutManager);

    ItemSpacingDecoration decoration = new ItemSpacingDecoration();
    decoration
            .setItemSpacing(AppConfig2.PageSizes.SizeSetC.spacing)
            .setColumnCount(AppConfig2.PageSizes.SizeSetC.multiplier);
    decoration.attachToRecyclerView(this.rvList);

    int itemWidth = calcItemWidth();
    int columnWidth = calcColumnSpacing();
    // The adapter gets the item width and the column spacing, and item clicks are sent to
    // onPlaylistClick.
    adapter = new PlayListAdapter(context, getItemLayoutRes(), itemWidth, columnWidth, this::onPlaylistClick);
    rvList.swapAdapter(adapter, false);

    // The paging helper listens to scrolling. It uses the shared data source, the adapter, a
    // preload size fixed to the same width and spacing, and SizeSetC.total.
    PlaylistPagingHelper pagingHelper = new PlaylistPagingHelper(
            ComponentProvider.getInstance().getDataSource(),
            adapter,
            new FixedPreloadSizeProvider(itemWidth, columnWidth),
            AppConfig2.PageSizes.SizeSetC.total
    );
    this.rvList.addOnScrollListener(pagingHelper);

    // All three observers are tied to this fragment's lifecycle. observeDataChanges makes the
    // first registration of the data observer.
    viewModel.getPageStateLiveData().observe(this, this::onPageStateChanged);
    viewModel.getTitlesLiveData().observe(this, this::onTitlesLoaded);
    observeDataChanges();
  }

  /**
   * 列表项点击后 跳转
   */
  private void onPlaylistClick(Playlist playlist) {
    // Navigation runs first, and then a click_item event is tracked with the playlist id.
    PlaylistNavigator.openPlaylist(this, playlist);
    OpData opData = new OpData();
    opData.setPlaylistId(playlist.getId());
    OperationTracker.getInstance().track("click_item", "item_playlist", opData);
  }

  private void onPageStateChanged(Integer pageFlag) {
    // Flag 1 removes the data observers and then shows the first page. Flags 2 and 3 register the
    // data observer again before showing the next or previous page. Any other flag is ignored.
    switch (pageFlag) {
      case 1:
        removeLoadObservers();
        refreshFirstPage();
        break;

      case 2:
        observeDataChanges();
        showNextPage();
        break;

      case 3:
        observeDataChanges();
        showPreviousPage();
        break;
    }
  }

  /**
   * The titles are applied right away and also stored, so onPageReady can set them again.
   */
  private void onTitlesLoaded(List titles) {
    pageHelper.setTitles(titles);
    this.pendingTitles = titles;
  }

  private void observeDataChanges() {
    viewModel.getDataLiveData().observe(this, this::onDataChanged);
  }

  private void removeLoadObservers() {
    // This removes every observer this fragment registered on the data LiveData. A later
    // observeDataChanges call is needed before new lists reach the adapter again.
    viewModel.getDataLiveData().removeObservers(this);
  }

  private void onDataChanged(PagedList list) {
    adapter.submitList(list);
  }

  /**
   * 跳转到第一页
   */
  public void refreshFirstPage() {
    rvSingleList.showPage();
    rvSingleList.scrollToTop();
  }

  /**
   * 显示后一页
   */
  public void showNextPage() {
    rvSingleList.hidePage();
    rvSingleList.scrollToTop();
  }

  /**
   * 显示前一页
   */
  public void showPreviousPage() {
    rvSingleList.hidePage();
    rvSingleList.resetScroll();
  }

  private void setupPageIndicator() {
    // The indicator page size is columns times rows. For example, 4 columns and 2 rows give 8
    // items per page. The listener gets a 0-based position, and setCurrent takes a 1-based page,
    // so position 0 shows page 1.
    this.flipPageView = (OttFlipPageIndicator) findViewById2(R.id.flip_page_view);
    this.flipPageView.setRecyclerView(this.rvList);
    this.flipPageView.setPageColumn(this.viewModel.getColumnCount());
    this.flipPageView.setPageSize(this.viewModel.getColumnCount() * this.viewModel.getRowCount());
    this.flipPageView.setCurrent(1);
    this.flipPageView.setOnPageChangeListener(new PageChangeListener() {
      @Override
      public void onPageChanged(int position) {
        flipPageView.setCurrent(position + 1);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    this.viewModel.getTotalCount(this.viewModel.getColumnCount() * this.viewModel.getRowCount()).observe(this, this.flipPageView::setTotalCount);
    this.flipPageView.setVisibility(View.VISIBLE);
  }

  private void requestInitialFocus() {
    // Runs only when focusDelayEnabled is set. It first sends a DPAD_LEFT key, and 100 ms later
    // the list asks for focus on the main thread. The error path also asks for focus.
    if (!AppConfig2.focusDelayEnabled) return;
    KeyCtrlManager.sendKeyAsync(KeyEvent.KEYCODE_DPAD_LEFT);

    Observable.timer(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
              @Override
              public void onSubscribe(Disposable d) {
              }

              @Override
              public void onNext(Long aLong) {
                rvList.requestFocus();
              }

              @Override
              public void onError(Throwable e) {
                rvList.requestFocus();
              }

              @Override
              public void onComplete() {
              }
            });
  }

  private void showRouterView() {
    // The router view is owned by pageHelper. This fragment becomes its host before the view is
    // shown.
    RouterView routerView = pageHelper.routerView;
    routerView.setFragmentHost(this);
    routerView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPageReady() {
    super.onPageReady();

    // The page chrome is set up in this order: layout, router view, paddings, listeners, scroll
    // listener, then observing. Focus is requested after that, and any titles that arrived earlier
    // are set last.
    pageHelper.prepareLayout();
    showRouterView();
    pageHelper.applyPaddings(this, getPaddings());
    pageHelper.attachListeners();
    pageHelper.setOnScrollListener(this::onScrollEvent);
    pageHelper.startObserving();
    requestInitialFocus();
    if (pendingTitles != null) {
      pageHelper.setTitles(pendingTitles);
    }
  }

  private void onScrollEvent(String tag, int pageFlag, int localPos) {
    // The view model decides from the tag and the key PageKeys builds from pageFlag and tag. When
    // it says to reload, the list goes back to the first page.
    if (viewModel.shouldReload(tag, PageKeys.keyOf(pageFlag, tag))) {
      refreshFirstPage();
    }
  }

  @Override
  public void onPageVisible() {
    super.onPageVisible();
    // When pageHelper reports a pending refresh, page 1 is loaded again with an empty tag.
    if (pageHelper.isRefreshPending()) {
      viewModel.loadPage("", 1);
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PrevPageEvent event) {
    // EventBus delivers this on the main thread. The null check covers events that arrive before
    // setupPageIndicator has run in initLazy.
    if (this.flipPageView != null) {
      this.flipPageView.turnPrevPage();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(NextPageEvent event) {
    if (this.flipPageView != null) {
      this.flipPageView.turnNextPage();
    }
  }
}
