/*
 * Shows the app catalogue as a grid and turns row actions into install, upgrade, open and
 * uninstall steps. setupRecyclerView builds the adapter, registers downloadListener with
 * PkgViewModel and observes its package list. Each list emission replaces the adapter data through
 * updateList, while download callbacks stamp a status code on the Pkg and patch only its row. Row
 * actions are dropped while operationGuard reports blocked. systemService and operationGuard are
 * filled by AppStoreFragmentInjector and must be set before the user can act.
 */
package com.belbevio.muse.desktop.ui.ott.appstore;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.CommandCallback;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.DownloadListener;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MainHelper;
import com.belbevio.muse.desktop.PkgViewModel;
import com.belbevio.muse.desktop.PresentationManager;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.common.view.recyclerview.MyRecyclerView;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用商店 Fragment
 *
 * <p>提供应用浏览、安装、升级和卸载功能，以 GridLayout 列表展示。
 */
public class AppStoreFragment extends BaseFragment {

    private PkgViewModel appStoreViewModel;
    private AppStoreAdapter adapter;

    /**
     * Set by AppStoreFragmentInjector; uninstallApp sends its uninstall command through it.
     */
    SystemCtrlManager systemService;

    PresentationManager appStoreController;

    /**
     * Every row action checks isBlocked() first and does nothing while it returns true.
     */
    MainHelper operationGuard;

    /** The page's hold on the screen chrome; its controller is the shared dialogQueue. */
    private final PageChrome presentationImpl = new PageChrome();

    private final class PageChrome {
        LoadingView2 getController() {
            return dialogQueue;
        }
    }

    /**
     * An empty Bundle is attached so getArguments() returns non-null.
     */
    public static AppStoreFragment newInstance() {
        AppStoreFragment fragment = new AppStoreFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initView() {
        // Always true here; subclasses can override shouldInitData to skip the controller's
        // initData.
        if (shouldInitData()) {
            presentationImpl.getController().initData();
        }
        appStoreViewModel = getViewModel(PkgViewModel.class);
        appStoreViewModel.clearItems();
    }

    @Override
    protected void initData() {
        if (getView() != null) {
            // bg_app is used only when backgrounds are enabled and the screen is not wide;
            // otherwise the page is transparent.
            getView().setBackgroundResource(AppConfig2.backgroundEnabled && !AppConfig2.isWideScreen()
                    ? R.drawable.bg_app : R.color.color_transparent);
        }
    }

    @Override
    protected void initLazy() {
        // Margins are applied before the list is built, while the list container is still laid out
        // with its original parameters.
        applyListMargins();
        setupRecyclerView();
    }

    /**
     * 按需为列表增加左、上边距
     */
    private void applyListMargins() {
        ConstraintLayout appList = (ConstraintLayout) findViewById(R.id.appstore_list_bg);
        if (shouldApplyMargin()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appList.getLayoutParams();
            // The content offsets are added to the layout's existing margins, so this must run
            // only once per view or the offsets stack up.
            params.leftMargin += dialogQueue.getContentLeft();
            params.topMargin += dialogQueue.getContentTop();
            appList.setLayoutParams(params);
        }
        // The container becomes visible whether or not margins were applied.
        appList.setVisibility(View.VISIBLE);
    }

    /**
     * 配置 RecyclerView 和 Adapter
     */
    private void setupRecyclerView() {
        MyRecyclerView appList = (MyRecyclerView) findViewById(R.id.appstore_list);
        RecyclerView rv = appList.recyclerView;
        rv.setLayoutManager(new GridLayoutManager(application, getSpanCount()));
        // With no item animator, the frequent notifyItemChanged calls from progress updates redraw
        // rows without the default change animation.
        rv.setItemAnimator(null);

        adapter = new AppStoreAdapter(application, ComponentProvider.getInstance().getImageLoader(), new AppStoreAdapter.OnPkgActionListener() {
            @Override
            public void onItemClick(Pkg pkg) {
                if (!operationGuard.isBlocked()) {
                    onAppClick(pkg);
                }
            }

            @Override
            public void onItemLongClick(Pkg pkg) {
                // A long press does nothing on packages that are not installed. Installed ones get
                // either an uninstall confirmation or a notice that they cannot be removed.
                if (pkg.isInstalled() && !operationGuard.isBlocked()) {
                    if (pkg.isUninstallable()) {
                        showUninstallConfirm(pkg);
                    } else {
                        showNotUninstallable(pkg);
                    }
                }
            }

            @Override
            public void onRetryClick(Pkg pkg) {
                if (!operationGuard.isBlocked()) {
                    // Retry marks the package as waiting (status 1) on the Pkg object itself, then
                    // queues it again.
                    pkg.setStatus(1);
                    appStoreViewModel.addPkg(pkg);
                }
            }
        });
        rv.setAdapter(adapter);

        // Paired with removeItem in onDestroyView; each view creation registers the listener once.
        appStoreViewModel.addItem(downloadListener);
        // Observing with the view's lifecycle owner stops updates once this view is destroyed.
        appStoreViewModel.getPkgList().observe(getViewLifecycleOwner(), pkgs -> updateList(appList, pkgs));
    }

    /**
     * 下载进程监听器，桥接 ViewModel 响应到 Adapter 更新 UI
     */
    private final DownloadListener downloadListener = new DownloadListener() {
        // Each callback below writes the status code that AppStoreViewHolder.updateStatus switches
        // on (1 waiting, 2 downloading, 3 installing, 4 success, 5 failure, 0 cancelled). It then
        // calls updatePkg, which changes a row only if the adapter already holds a Pkg with the
        // same package name. onAppListUpdate only logs; the list itself arrives through the
        // LiveData observer.
        @Override
        public void onAppListUpdate(List<Pkg> pkgList) {
            Logger2.info("AppStore onAppListUpdate size: %s", pkgList.size());
        }

        @Override
        public void onWaiting(Pkg pkg) {
            Logger2.info("AppStore onWaiting: %s", pkg.getName());
            pkg.setStatus(1);
            adapter.updatePkg(pkg);
        }

        @Override
        public void onDownloading(Pkg pkg) {
            Logger2.info("AppStore onDownloading: %s, progress: %s", pkg.getName(), pkg.getProgress());
            pkg.setStatus(2);
            adapter.updatePkg(pkg);
        }

        @Override
        public void onInstalling(Pkg pkg) {
            Logger2.info("AppStore onInstalling: %s", pkg.getName());
            pkg.setStatus(3);
            adapter.updatePkg(pkg);
        }

        @Override
        public void onSuccess(Pkg pkg) {
            Logger2.info("AppStore onSuccess: %s", pkg.getName());
            // Status 4 has no case of its own in updateStatus and falls to the default branch,
            // which hides both the info text and the retry area.
            pkg.setStatus(4);
            adapter.updatePkg(pkg);
        }

        @Override
        public void onFail(Pkg pkg) {
            Logger2.error("AppStore onFail: %s", pkg.getName());
            pkg.setStatus(5);
            adapter.updatePkg(pkg);
        }

        @Override
        public void onCancel(Pkg pkg) {
            Logger2.info("AppStore onCancel: %s", pkg.getName());
            pkg.setStatus(0);
            adapter.updatePkg(pkg);
        }
    };

    /**
     * 更新列表数据设置空视图
     */
    private void updateList(MyRecyclerView appList, List<Pkg> pkgs) {
        if (pkgs == null || pkgs.size() == 0) {
            appList.showEmptyView();
            // A fresh empty list is passed rather than null, so getItemCount and updatePkg's loop
            // keep working.
            adapter.setPkgList(new ArrayList<>());
        } else {
            appList.showContentView();
            // The adapter keeps this emitted list itself, so updatePkg later writes into it.
            adapter.setPkgList(pkgs);
        }
    }

    private void onAppClick(Pkg pkg) {
        // An empty result means the package is not installed on the device; otherwise it is
        // compared with the catalogue entry to decide between upgrade and open.
        Pkg installedPkg = SystemHelper.getPackageInfo(application, pkg.getPkg());
        if (installedPkg.isEmpty()) {
            // 未安装
            Logger2.info("AppStore start install: %s", pkg.getName());
            showInstallConfirm(pkg);
        } else if (appStoreViewModel.canMergePkg(pkg, installedPkg)) {
            // 可升级
            Logger2.info("AppStore start upgrade: %s", pkg.getName());
            // needUpgrade is set before queuing, so the downloading text reads as upgrading. The
            // row is then shown as waiting at once, without waiting for onWaiting.
            pkg.setNeedUpgrade(true);
            appStoreViewModel.addPkg(pkg);
            pkg.setStatus(1);
            adapter.updatePkg(pkg);
        } else {
            // 已安装
            Logger2.info("AppStore open app: %s", pkg.getLaunchActivity());
            appStoreViewModel.togglePkg(pkg);
        }
    }

    private void showInstallConfirm(Pkg pkg) {
        // Without an attached activity there is no window for the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }

        new ConfirmDialog.ConfirmDialogBuilder(getActivity())
                .setLayout(R.layout.ott_dialog_confirm)
                .setMessage(R.string.appstore_install_confirm, pkg.getName())
                .setCancelable(true)
                .setButtons()
                .setOnConfirm(dialog -> installApp(pkg, dialog))
                .build()
                .show();
    }

    private void installApp(Pkg pkg, Dialog dialog) {
        appStoreViewModel.addPkg(pkg);
    }

    private void showUninstallConfirm(Pkg pkg) {
        if (getActivity() == null) {
            return;
        }

        new ConfirmDialog.ConfirmDialogBuilder(getActivity())
                .setLayout(R.layout.ott_dialog_confirm)
                .setMessage(R.string.appstore_uninstall_hint, pkg.getName())
                .setCancelable(true)
                .setButtons()
                .setOnConfirm(dialog -> uninstallApp(pkg, dialog))
                .build()
                .show();
    }

    private void uninstallApp(Pkg pkg, Dialog dialog) {
        // The loading view shown here is hidden by both the success path and the error path.
        dialogQueue.showLoading(R.string.appstore_uninstalling);
        systemService.uninstallPackage(pkg.getPkg(), new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                // The callback hops to the UI thread before hiding the loading view and touching
                // the adapter.
                hostActivity.runOnUiThread(() -> onUninstallSuccess(pkg));
            }

            private void onUninstallSuccess(Pkg pkg) {
                dialogQueue.hideLoading();
                ToastUtils.show(application, R.string.appstore_uninstall_success);
                // Redraws the row from the Pkg the adapter already holds; the list is not reloaded
                // here.
                adapter.refreshPkg(pkg);
            }

            @Override
            public void onError(int code) {
                // The error code is not used; every failure shows the same toast.
                hostActivity.runOnUiThread(() -> onUninstallFail());
            }

            private void onUninstallFail() {
                dialogQueue.hideLoading();
                ToastUtils.show(application, R.string.appstore_uninstall_fail);
            }
        });
    }

    /**
     * 显示不可卸载提示
     */
    private void showNotUninstallable(Pkg pkg) {
        if (getActivity() == null) {
            return;
        }

        // A single-button dialog with no confirm handler: it only tells the user and changes
        // nothing.
        new ConfirmDialog.ConfirmDialogBuilder(getActivity())
                .setLayout(R.layout.ott_dialog_confirm)
                .setMessage(R.string.appstore_not_uninstallable, pkg.getName())
                .setCancelable(true)
                .setSingleButton()
                .setButtons()
                .build()
                .show();
    }

    /**
     * 获取列数
     */
    public int getSpanCount() {
        // Fixed at four columns; subclasses can override this to change the grid width.
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.appstore_fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.appstore;
    }

    protected boolean shouldInitData() {
        return true;
    }

    /**
     * 是否需要应用边距
     */
    protected boolean shouldApplyMargin() {
        return true;
    }

    /**
     * When true, onSupportVisible applies getDefaultPadding to the content area.
     */
    protected boolean shouldAttachRouter() {
        return true;
    }

    protected int[] getDefaultPadding() {
        // Four zero values, handed to dialogQueue.setContentPadding.
        return new int[]{0, 0, 0, 0};
    }

    /**
     * 初始化路由栏
     */
    public void attachRouterView() {
        // Runs on every onSupportVisible, so the shared router view is claimed by this page each
        // time it becomes visible.
        RouterView routerView = dialogQueue.routerView;
        routerView.setFragmentHost(this);
        routerView.setVisibility(View.VISIBLE);
        // Replaces any earlier focus listener. Focus gained forwards to onRouterFocused; focus
        // lost is ignored.
        routerView.setOnFocusChangeListener((view, hasFocus) -> onRouterFocusChanged(view, hasFocus));
    }

    private void onRouterFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            dialogQueue.onRouterFocused();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // prepareShow and finishShow bracket the chrome changes: the router is attached, the
        // content is reset, and padding is applied only when shouldAttachRouter allows it.
        dialogQueue.prepareShow();
        attachRouterView();
        dialogQueue.resetContent();
        if (shouldAttachRouter()) {
            dialogQueue.setContentPadding(this, getDefaultPadding());
        }
        dialogQueue.finishShow();
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed; pop runs only when the base class did not handle it.
        if (!super.onBackPressed()) {
            pop();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops download callbacks from reaching an adapter whose view is gone.
        appStoreViewModel.removeItem(downloadListener);
    }
}
