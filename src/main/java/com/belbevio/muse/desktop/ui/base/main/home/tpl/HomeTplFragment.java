/*
 * A fragment that shows a home page built from template modules. newInstance stores the template's
 * module list in the arguments. createCustomView supplies a full-size transparent FrameLayout,
 * initView fetches a TemplateViewModel, and initData builds an OttHomeModule over that container
 * and hands it the modules. The modules are paused and resumed by the fragment's own pause and
 * resume, by visibility callbacks from the injected PlaybackController, and they also react to
 * FocusEvent and RefreshEvent posted on EventBus. The three package-private fields are filled by
 * HomeTplFragmentBinder, and initData needs them set.
 */
package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belbevio.muse.desktop.FocusEvent;
import com.belbevio.muse.desktop.RefreshEvent;
import com.belbevio.muse.desktop.PlaybackController;
import com.belbevio.muse.desktop.SkinBannerRepository;
import com.belbevio.muse.desktop.TemplateViewModel;
import com.belbevio.muse.desktop.feature.template.BannerImageLoader;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;
import com.belbevio.muse.desktop.ui.ott.home.OttHomeModule;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.huiaichang.sdm.desktoq.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTplFragment extends BaseEventFragment {

    BannerImageLoader templateModel;
    SkinBannerRepository moduleRepository;
    PlaybackController visibilityObservable;

    private TemplateViewModel homeViewModel;
    private OttHomeModule moduleController;
    private FrameLayout container;


    public static HomeTplFragment newInstance(TemplateBean template){
        HomeTplFragment fragment = new HomeTplFragment();
        Bundle bundle = new Bundle();
        // The "module_beans" key must match the one initData checks, or no modules are built.
        bundle.putParcelableArrayList("module_beans", template.getModules());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createCustomView() {
        container = new FrameLayout(getContext());
        container.setBackgroundColor(getResources().getColor(R.color.transparent));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);

        return container;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void initView() {
        // initData passes this view model to OttHomeModule, so it must be set before initData
        // runs.
        homeViewModel = getViewModel(TemplateViewModel.class);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();

        // Without the module list in the arguments, no controller is created, and every later
        // handler skips its work through its null check.
        if(bundle!=null && bundle.containsKey("module_beans")){
            // The controller is created once and reused when initData runs again, so only the
            // module list is replaced.
            if(moduleController==null){
                moduleController = new OttHomeModule(getActivity(), moduleRepository, container, homeViewModel,
                        templateModel,videoProvider.get().getVideoView());
            }
            moduleController.setModules(bundle.getParcelableArrayList("module_beans"));
            visibilityObservable.addListener(visible->{
                // Modules resume when visible is true and the fragment is not hidden. Otherwise
                // they pause.
                if (visible && !isHidden()) {
                    moduleController.resume();
                } else {
                    moduleController.pause();
                }
            });
        }
    }

    @Override
    protected void initLazy() {

    }

    @Override
    protected boolean isWatcherEnabled() {
        return false;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // The controller is still null when the arguments had no modules or initData has not run
        // yet.
        if(moduleController!=null) {
            moduleController.pause();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if(moduleController!=null) {
            moduleController.resume();
        }
    }

    /**
     * Runs on the main thread, so the controller can touch its views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FocusEvent event) {
        if(moduleController!=null){
            moduleController.onFocusChanged(event.getValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if(moduleController!=null) {
            moduleController.refresh();
        }
    }
}
