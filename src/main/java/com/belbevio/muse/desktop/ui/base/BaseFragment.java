package com.belbevio.muse.desktop.ui.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.ClickEvent;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.ErrorMessages;
import com.belbevio.muse.desktop.EventBusSubscriber;
import me.yokeyword.fragmentation.ISupportFragment;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.OperationTracker;
import javax.inject.Provider;
import me.yokeyword.fragmentation.SupportFragment;
import com.belbevio.muse.desktop.ViewClickObservable;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.ui.video.VideoController;
import com.huiaichang.sdm.desktoq.R;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Base for pages on the fragment stack. Navigation calls go through dialogQueue, and visibility
 * changes are reported to OperationTracker. Fields are filled by BaseFragmentInjector and used
 * without null checks.
 */
public abstract class BaseFragment extends SupportFragment implements EventBusSubscriber {

    ViewModelProvider.Factory viewModelFactory;
    public Application application;
    public Provider<VideoController> videoProvider;
    public AppConfig3 fragmentWatcher;
    private CompositeDisposable disposables;
    public LoadingView2 dialogQueue;
    /** The host's context, kept from onAttach for the pages' size and resource lookups. */
    public Context context;

    /**
     * Set in onCreateView. The later lifecycle logs print the milliseconds elapsed since then.
     */
    private long viewCreateTime;
    /**
     * Set in onSupportVisible. onSupportInvisible reports now minus this as the page duration.
     */
    private long visibleTime;
    private String pageName;
    private int pageResId;

    // 设置pageName
    protected void setPageName(String name) {
        pageName = name;
    }

    // 设置pageResId
    protected void setPageResId(int id) {
        pageResId = id;
    }

    /**
     * Title lookup order is pageName, then pageResId, then getTitleResId(). When all are empty or
     * zero, it returns BaseFragment's class name, not the subclass name.
     */
    public String getPageTitle2(Context context) {
        if (!TextUtils.isEmpty(pageName)) {
            return pageName;
        } else if (pageResId != 0) {
            return ErrorMessages.getString(context, pageResId);
        }

        if(getTitleResId() == 0){
            return BaseFragment.class.getName();
        }

        return ErrorMessages.getString(context, getTitleResId());
    }

    /**
     * Tracking id. Resource ids are read with the "cn" locale, so the id does not change with the
     * UI language. A literal pageName is converted to traditional form when the language type is
     * 2.
     */
    public String getPageId() {
        if (!TextUtils.isEmpty(pageName)) {
            if (AppConfig2.getLanguageType() == 2) {
                return ErrorMessages.toTraditional(pageName);
            }

            return pageName;
        } else if (pageResId != 0) {
            return ErrorMessages.getString(application, "cn", pageResId);
        }

        return ErrorMessages.getString(application, "cn", getTitleResId());
    }

    /**
     * Prefills the source with this page's id for use with trackEvent.
     */
    public OpData buildOpData() {
        OpData data = new OpData();
        data.setSrc(this.getPageId());
        return data;
    }

    public void trackEvent(String opType, String dest, OpData data) {
        OperationTracker.getInstance().track(opType, dest, data);
    }

            /**
             * The container is created on first use. Everything added here is cleared in
             * onDestroyView, so put view-bound subscriptions here.
             */
            public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

  /**
   * Returning 0 makes onCreateView call createCustomView() instead of inflating a layout.
   */
  protected abstract int getLayoutId();

    /**
     * A non-zero value also enables the page_out event in onSupportInvisible.
     */
    protected abstract int getTitleResId();

    /**
     * Deferred setup, run once the library reports the page's lazy init (onLazyInitView); pages
     * with nothing to defer keep this.
     */
    protected void initLazy() {
        Logger2.debug("%s initLazy", getClass().getSimpleName());
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The ViewModel is scoped to the host activity, so all fragments of that activity share one
     * instance per class.
     */
    public <R extends ViewModel> R getViewModel(Class<R> modelClazz) {
        return ViewModelProviders.of(getActivity(), viewModelFactory).get(modelClazz);
    }

    /**
     * Return false to skip registration. onDestroyView still calls unregister either way.
     */
    protected boolean isWatcherEnabled() {
        return true;
    }

    /**
     * Searches the fragment's root view, so it only works between onCreateView and onDestroyView.
     */
    public <T extends View> T findViewById(int resId) {
        return getView().findViewById(resId);
    }

    /**
     * Same as findViewById, for pages that look their views up under this name.
     */
    public <T extends View> T findViewById2(int resId) {
        return findViewById(resId);
    }

    /**
     * Same as setArguments, for the page factories that use this name.
     */
    public void setArgs(Bundle args) {
        setArguments(args);
    }

    /**
     * Used only when getLayoutId() is 0. Returning null leaves the fragment without a view.
     */
    protected View createCustomView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Logger2.info("%s onCreateView", this.getClass().getSimpleName());

        // Every page creation resets the window to not resize or pan for the soft keyboard. A page
        // that needs another mode must set it after this runs.
        hostActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        viewCreateTime = System.currentTimeMillis();
        if (isWatcherEnabled()) {
            fragmentWatcher.register(application, this);
        }
        if (getLayoutId() == 0) {
            return createCustomView();
        } else {
            return inflater.inflate(getLayoutId(), container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.info("%s onViewCreated %d", this.getClass().getSimpleName(), (System.currentTimeMillis() - viewCreateTime));

        // Runs before initData in onActivityCreated, so the views exist when data starts arriving.
        initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.info("%s onActivityCreated %d", this.getClass().getSimpleName(), (System.currentTimeMillis() - viewCreateTime));

        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.info("%s onStart", this.getClass().getSimpleName());
        onStartUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info("%s onResume %d", this.getClass().getSimpleName(), (System.currentTimeMillis() - viewCreateTime));
        onResumeUi();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Logger2.info("%s onLazyInitView %d", this.getClass().getSimpleName(), (System.currentTimeMillis() - viewCreateTime));
        // Deferred setup, driven by the library's onLazyInitView callback.
        initLazy();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        Logger2.info("%s onEnterAnimationEnd %d", this.getClass().getSimpleName(), (System.currentTimeMillis() - viewCreateTime));
        onPageReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Called once the page has come on screen and its enter animation has ended: pages then lay
     * the shared page chrome (title bar, paddings, key listeners) over themselves.
     */
    public void onPageReady() {
        Logger2.debug("%s onPageReady", getClass().getSimpleName());
    }

    /**
     * The view that carries the page's background: the page's root view, or null while the page
     * has no view.
     */
    public View getPageBackground() {
        return getView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        Logger2.info("onSupportVisible %s", this.getClass().getName());
        visibleTime = System.currentTimeMillis();
        onFragmentResume();
        onPageVisible();
        onShowUi();
    }

    /**
     * Called each time this page comes on screen (after onSupportVisible's own work): pages start
     * what runs only while they are seen.
     */
    public void onFragmentResume() {
        Logger2.debug("%s onFragmentResume", getClass().getSimpleName());
    }

    /** Called from onStart, before onResumeUi: pages start their UI work over. */
    public void onStartUi() {
        Logger2.debug("%s onStartUi", getClass().getSimpleName());
    }

    /** Called from onResume: pages take up what runs while their UI is in front. */
    public void onResumeUi() {
        Logger2.debug("%s onResumeUi", getClass().getSimpleName());
    }

    /** Called from onStop: pages stop what runs only while their UI can be seen. */
    public void onStopUi() {
        Logger2.debug("%s onStopUi", getClass().getSimpleName());
    }

    /** Called each time this page comes on screen, after onPageVisible. */
    public void onShowUi() {
        Logger2.debug("%s onShowUi", getClass().getSimpleName());
    }

    /** Called each time this page leaves the screen, after onPageInvisible. */
    public void onHideUi() {
        Logger2.debug("%s onHideUi", getClass().getSimpleName());
    }

    /**
     * Called each time this page comes on screen, after onFragmentResume.
     */
    public void onPageVisible() {
        Logger2.debug("%s onPageVisible", getClass().getSimpleName());
    }

    /**
     * Called each time this page leaves the screen, after onFragmentPause.
     */
    public void onPageInvisible() {
        Logger2.debug("%s onPageInvisible", getClass().getSimpleName());
    }

    /**
     * Called when the video went back from full screen into its small window over this page.
     */
    public void onScreenRestored() {
        Logger2.debug("%s onScreenRestored", getClass().getSimpleName());
    }

    /**
     * Called when the video switched to full screen over this page.
     */
    public void onScreenSwitched() {
        Logger2.debug("%s onScreenSwitched", getClass().getSimpleName());
    }

    /**
     * Called each time this page leaves the screen: pages stop what onFragmentResume started.
     */
    public void onFragmentPause() {
        Logger2.debug("%s onFragmentPause", getClass().getSimpleName());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        Logger2.info("onSupportInvisible %s", this.getClass().getName());
        onFragmentPause();
        onPageInvisible();
        onHideUi();
        // Pages with title resource 0 are never reported. Example: visible at 10000 ms and
        // invisible at 13500 ms gives a duration of 3500.
        if (getTitleResId() != 0) {
            OpData opData = new OpData();
            opData.setDuration(System.currentTimeMillis() - visibleTime);
            OperationTracker.getInstance().track("page_out", getPageId(), opData);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info("%s onPause", this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.info("%s onStop", this.getClass().getSimpleName());
        onStopUi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Always unregisters, even when isWatcherEnabled() returned false.
        fragmentWatcher.unregister(application, this);
        Logger2.info("%s onDestroyView", this.getClass().getSimpleName());

        // Stays null if nothing was ever added.
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info("%s onDestroy", this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger2.info("%s onDetach", this.getClass().getSimpleName());
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Only the pop-enter slot can be non-zero. It is 0 when animation is enabled on a non-wide
        // screen; otherwise it is fragment_pop_enter.
        FragmentAnimator animator = new FragmentAnimator(0,
                0,
                (AppConfig2.enableAnimation && !AppConfig2.isWideScreen()) ? 0 : R.anim.fragment_pop_enter,
                0);

        return animator;
    }

    @Override
    public void pop() {
        // The pop is queued, and it happens only when dialogQueue runs the callback.
        dialogQueue.enqueue(dialog -> super.pop());
    }

    /**
     * Binds a click on the view to pop() while ignoring repeats. Core edition on a phone-size
     * screen takes only the first click in each 5-second window. All other setups use ClickBinder
     * with 100 and 5000.
     */
    protected void bindClickAction(View view) {
        if(AppConfig2.isCoreEdition() && !AppConfig2.isTabletOrWide()) {
            ViewClickObservable.clicks(view)
                    .throttleFirst(5, TimeUnit.SECONDS)
                    .subscribe(new Observer<ClickEvent>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ClickEvent clickEvent) {
                            onThrottledClick(clickEvent);
                        }

                        public void onThrottledClick(ClickEvent clickEvent) {
                            pop();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            ClickBinder.bind(view, 100, 5000, () -> {
                pop();
            });
        }
    }

    @Override
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        dialogQueue.enqueue(dialog -> {
            super.popTo(targetFragmentClass, includeTargetFragment);
        });
    }

    /**
     * Goes back to the page of the given class on the stack (the page path bar's click). With
     * innerPages, this page also returns its own child pages to their first one.
     */
    public void switchFragment(Class<?> fragmentClass, boolean innerPages) {
        if (innerPages) {
            androidx.fragment.app.FragmentManager children = getChildFragmentManager();
            dialogQueue.enqueue(dialog -> {
                if (children.getBackStackEntryCount() > 0) {
                    children.popBackStack(children.getBackStackEntryAt(0).getId(),
                            androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            });
        }
        if (fragmentClass != getClass()) {
            popTo(fragmentClass, false);
        }
    }

    /**
     * The page path bar's back arrow: leaves this page.
     */
    public void navigateBack() {
        pop();
    }

    @Override
    public void start(ISupportFragment toFragmentRef) {
        dialogQueue.enqueue(dialog -> {
            super.start(toFragmentRef);
        });
    }

    @Override
    public void startForResult(ISupportFragment toFragmentRef, int requestCode) {
        dialogQueue.enqueue(dialog -> {
            super.startForResult(toFragmentRef, requestCode);
        });
    }

    @Override
    public boolean onBackPressed() {
        Logger2.info("onBackPressedSupport %s", this.getClass().getName());

        // Back is consumed only in core edition, and only when the video controller handles it.
        // Because of the short-circuit, videoProvider.get() runs only in core edition.
        return AppConfig2.isCoreEdition() && videoProvider.get().handleBackPressed();
    }
}
