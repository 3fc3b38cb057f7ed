/*
 * Shows a paged grid of singers for the TV layout, built on top of SingerListFragment. loadAll
 * sets up the RecyclerView grid, a scroll-driven PagingAdapter and the flip-page indicator. After
 * that, the view model's state LiveData switches between the loading, empty and loaded views and
 * attaches or detaches the paged-list observer. Each time the fragment resumes, onResume rebuilds
 * the helper's layout, tabs, search listener and focus. EventBus page events turn the indicator.
 * pageItems keeps the last singer list so it can be given to the helper again after a resume.
 */
package com.belbevio.muse.desktop.ui.ott.singerlist;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.GridSpacingHelper;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.belbevio.muse.desktop.NextPageEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.OperationTracker;
import androidx.paging.PagedList;
import com.belbevio.muse.desktop.PrevPageEvent;
import com.belbevio.muse.desktop.SearchKeyHelper;
import com.belbevio.muse.desktop.SettingsStore;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.belbevio.muse.desktop.PagingAdapter;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.common.view.gridpager.indicator.OttFlipPageIndicator;
import com.belbevio.muse.desktop.common.view.gridpager.indicator.PageChangeListener;
import com.belbevio.muse.desktop.common.view.recyclerview.MyRecyclerView;
import com.belbevio.muse.desktop.common.view.tab.TabLayoutBase;
import com.belbevio.muse.desktop.ui.base.main.singerlist.SingerListFragment;
import com.belbevio.muse.desktop.ui.base.main.singerlist.SingerListHelper;
import com.huiaichang.sdm.desktoq.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OttSingerListFragment extends SingerListFragment {
  private RecyclerView recyclerView;
  private MyRecyclerView singerListView;
  private OttFlipPageIndicator flipPageIndicator;

  /**
   * The last list delivered by getSingersLiveData. It stays null until the first delivery, and
   * onResume replays it only when it is set.
   */
  private List<String> pageItems = null;

  public static OttSingerListFragment newInstance() {
    OttSingerListFragment fragment = new OttSingerListFragment();
    Bundle bundle = new Bundle();
    // Turns on the area and type filters for the standard entry point.
    bundle.putBoolean("enable_singer_area_and_type", true);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static OttSingerListFragment newGcwInstance() {
    OttSingerListFragment fragment = new OttSingerListFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("singer_gcw", true);
    // The GCW variant sets its own title resource along with the singer_gcw flag.
    fragment.setTitleRes(R.string.page_gcw);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initView() {
    super.initView();
    // Clears the page controller's state after the base class has built the views.
    pageController.getController().resetState();
  }

  @Override
  public void initData() {
    super.initData();
    // 设置默认背景
    if (getBackgroundView() != null) {
      // bg_app is used only when backgrounds are enabled and the screen is not wide. Every other
      // case gets a transparent background.
      getBackgroundView().setBackgroundResource(AppConfig2.showBackground && !AppConfig2.isWideScreen() ?
              R.drawable.bg_app : R.color.color_transparent);
    }
  }

  @Override
  public void loadAll() {
    super.loadAll();
    // The grid has to exist first, because initPageIndicator attaches the indicator to the
    // recyclerView field that initRecyclerView assigns.
    initRecyclerView();
    initPageIndicator();
  }

  public void onLoadStart() {
    Logger2.log("onLoadStart");
    // Each state method hides the other indicator first, so that loading and empty never show
    // together.
    singerListView.hideEmpty();
    singerListView.showLoading();
  }

  public void onLoadEmpty() {
    Logger2.log("onLoadEmpty");
    singerListView.hideLoading();
    singerListView.showEmpty();
  }

  public void onLoaded() {
    Logger2.log("onLoaded");
    singerListView.hideEmpty();
    singerListView.hideLoading();
  }

  public void setFocusable2(boolean focusable) {
    // Only gaining focus resets the helper's focus; losing focus leaves it as it is.
    if (focusable) {
      viewHelper.resetFocus();
    }
  }

  public int getItemHeight() {
    // Converts 145dp to pixels. initRecyclerView multiplies this by the row count to set the list
    // height.
    return DensityUtils.dpToPx(presenter, 145.0F);
  }

  @Override
  public int getSpanCount() {
    return 1;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ott_singer_list_fragment;
  }

  public int getItemLayoutId() {
    return R.layout.ott_singer_list_item_view;
  }

  public int getItemWidth() {
    if (AppConfig2.isFeatureN() || AppConfig2.isFeatureI()) {
      return DensityUtils.dpToPx(presenter, 100.0F) - DensityUtils.dpToPx(presenter, 8.0F) * 2;
    } else if (AppConfig2.isFeatureO()) {
      return DensityUtils.dpToPx(presenter, 85.0F);
    } else if (AppConfig2.isLegacyDevice()) {
      return DensityUtils.dpToPx(presenter, 90.0F) - DensityUtils.dpToPx(presenter, 3.0F) * 2;
    }
    return DensityUtils.dpToPx(presenter, 88.0F);
  }

  private void initRecyclerView() {
    singerListView = (MyRecyclerView) findViewById(R.id.singer_list);
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) singerListView.getLayoutParams();
    // Sizes the list to exactly the row count in item heights. With 2 rows that is 2×145dp.
    params.height = getItemHeight() * viewModel.getRowCount();
    // The helper's insets are added to the margins already set in the layout.
    params.leftMargin += viewHelper.getLeftInset();
    params.topMargin += viewHelper.getTopInset();

    // The extra top offset is applied only while the tab bar is visible and the offset is
    // positive.
    if (viewModel.isTabVisible() && viewHelper.getExtraTop() > 0) {
      params.topMargin += viewHelper.getExtraTop();
    }
    singerListView.setLayoutParams(params);

    recyclerView = singerListView.recyclerView;
    // Sets a fixed size, turns off the item animator and shares the helper's view pool, so grid
    // cells are reused without animating between pages.
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(null);
    recyclerView.setRecycledViewPool(viewPoolHolder.getPool());
    // The number of columns comes from SizeSetF.multiplier, and the grid scrolls vertically.
    GridLayoutManager manager = new GridLayoutManager(getContext(),
        AppConfig2.PageSizes.SizeSetF.multiplier,
        GridLayoutManager.VERTICAL,
        false);
    manager.setItemPrefetchEnabled(true);
    recyclerView.setLayoutManager(manager);
    GridSpacingHelper helper = new GridSpacingHelper();
    // The spacing helper uses the same column count as the layout manager, so the gaps line up
    // with the cells.
    helper.setSpacing(AppConfig2.PageSizes.SizeSetF.spacing)
        .setColumns(AppConfig2.PageSizes.SizeSetF.multiplier);
    helper.attachTo(recyclerView);

    int width = getItemWidth();
    // The adapter gets the computed item width and routes clicks to onSingerClick. Passing false
    // to swapAdapter keeps the existing item views instead of removing and recycling them.
    singerListHelper = new SingerListHelper(presenter, getItemLayoutId(), width, this::onSingerClick);
    recyclerView.swapAdapter(singerListHelper, false);
    // Registered as a scroll listener. It preloads images at width×width and works in pages of
    // SizeSetF.total items.
    PagingAdapter pagingAdapter =
        new PagingAdapter<>(
            ComponentProvider.getInstance().getRepository(),
            singerListHelper,
            new FixedPreloadSizeProvider<>(width, width),
            AppConfig2.PageSizes.SizeSetF.total);
    recyclerView.addOnScrollListener(pagingAdapter);

    viewModel.getStateLiveData().observe(this, this::onStateChanged);
    // The list from LiveData is unchecked, so it is cast to a raw List before onListLoaded
    // receives it.
    viewModel.getSingersLiveData().observe(this, list -> onListLoaded((List) list));

    // Attaches the paged-list observer at the start, before any state change arrives.
    observeState();
  }

  private void onSingerClick(Singer singer) {
    // Navigates first, then records a click_item event that carries the singer's id.
    singerRouter.route(this, singer);
    OpData op = new OpData();
    op.setSingerId(singer.getId());
    OperationTracker.getInstance().track("click_item", "item_singer", op);
  }

  private void onStateChanged(Integer state) {
    // 1: loading, 2: loaded, 3: empty
    switch (state) {
      case 1:
        // Loading detaches the paged-list observer, so no list updates reach the adapter during a
        // load. The loaded and empty states attach it again, and any other state value is ignored.
        removeObservers2();
        onLoadStart();
        break;
      case 2:
        observeState();
        onLoaded();
        break;
      case 3:
        observeState();
        onLoadEmpty();
        break;
    }
  }

  private void onListLoaded(List<String> items) {
    // Passes the list to the helper and caches it so onResume can give it back.
    viewHelper.setSingers(items);
    pageItems = items;
  }

  private void removeObservers2() {
    viewModel.getPagedListLiveData().removeObservers(this);
  }

  private void onItemUpdate(PagedList itemPagedList) {
    singerListHelper.submitList(itemPagedList);
  }

  private void observeState() {
    viewModel.getPagedListLiveData().observe(this, this::onItemUpdate);
  }

  private void initPageIndicator() {
    flipPageIndicator = (OttFlipPageIndicator) findViewById(R.id.flip_page_view);
    flipPageIndicator.setRecyclerView(recyclerView);
    // The indicator uses the same column count and page size as the grid, so its page numbers
    // match what is on screen.
    flipPageIndicator.setPageColumn(AppConfig2.PageSizes.SizeSetF.multiplier);
    flipPageIndicator.setPageSize(AppConfig2.PageSizes.SizeSetF.total);
    flipPageIndicator.setCurrent(1);
    flipPageIndicator.setOnPageChangeListener(new PageChangeListener() {
      @Override
      public void onPageChanged(int position) {
        // Page positions start at zero, but the indicator displays numbers starting at one.
        flipPageIndicator.setCurrent(position + 1);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // The page size is passed as a float to getTotalCountLiveData, and each count it emits updates
    // the indicator's total.
    viewModel.getTotalCountLiveData((float) AppConfig2.PageSizes.SizeSetF.total).observe(this, flipPageIndicator::setTotalCount);

    flipPageIndicator.setVisibility(View.VISIBLE);
  }

  private void initFocusDelay() {
    // Does nothing unless the focus-delay setting is on.
    if (!AppConfig2.focusDelayEnabled) {
      return;
    }

    viewHelper.prepareSearch();

    // Sends DPAD_UP, then moves focus to the grid 100ms later on the main thread. If the timer
    // reports an error, focus is requested straight away.
    KeyCtrlManager.sendKeyAsync(KeyEvent.KEYCODE_DPAD_UP);
    Observable.timer(100L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Long aLong) {
            requestRecyclerFocus(aLong);
          }

          @Override
          public void onError(Throwable e) {
            recyclerView.requestFocus();
          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void requestRecyclerFocus(Long aLong) {
    recyclerView.requestFocus();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releases the helper when the fragment pauses. When shouldReportPause is true, it also runs
    // viewModel.search with an empty string and 1.
    viewHelper.release();
    if (viewHelper.shouldReportPause()) {
      viewModel.search("", 1);
    }
  }

  private void initRouterView() {
    RouterView routerView = viewHelper.routerView;
    routerView.setFragmentHost(this);
    routerView.setVisibility(View.VISIBLE);
    routerView.setOnFocusChangeListener(this::onRouterFocusChange);
  }

  private void onRouterFocusChange(View v, boolean hasFocus) {
    setFocusable2(hasFocus);
  }

  protected int[] getPadding() {
    // Zero padding is passed to viewHelper.attach. Because the method is protected, a subclass can
    // supply other values.
    return new int[] {
        0, 0, 0, 0
    };
  }

  @Override
  public void onResume() {
    super.onResume();

    // Runs in this order on every resume: layout, router view, tabs if they are visible, data,
    // attach, search listener, focus and start. The delayed focus step comes last.
    viewHelper.initLayout();
    initRouterView();

    if (viewModel.isTabVisible()) {
      tabView = viewHelper.tabLayout;
      viewHelper.initTabs();
    }
    viewHelper.setupData();
    viewHelper.attach(this, getPadding());
    viewHelper.setSearchListener(this::onSearchResult);
    viewHelper.initFocus();
    viewHelper.start();
    initFocusDelay();

    // Gives the cached list back to the helper, which was just set up again above.
    if (pageItems != null) {
      viewHelper.setSingers(pageItems);
    }
  }

  private void onSearchResult(String s, int mode, int keyCode) {
    // The search key is built from the mode and the text. The loading view is shown only when
    // search returns true.
    if (viewModel.search(s, SearchKeyHelper.buildKey(mode, s))) {
      onLoadStart();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PrevPageEvent event) {
    // The null checks skip page events that arrive before loadAll has created the indicator.
    if (flipPageIndicator != null) {
      flipPageIndicator.turnPrevPage();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(NextPageEvent event) {
    if (flipPageIndicator != null) {
      flipPageIndicator.turnNextPage();
    }
  }

  /**
   * Package-private so that SingerListFragmentBinder can set it.
   */
  SettingsStore settingsStore;
  protected TabLayoutBase tabView;
}
