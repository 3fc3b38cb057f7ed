/*
 * Works through a queue of packages with SystemCtrlManager.uninstallPackage and waits for a
 * PackageRemovedEvent from the EventBus before moving on. startUninstall takes the list.
 * uninstallNext removes the head, requests its removal on a new thread and arms a 25-second timer.
 * Either a matching removal event or the timer firing cancels the timer and moves on to the next
 * entry. The instance registers itself on the default EventBus in its constructor.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Uninstalls the given packages one after another.
 */
public class PkgUninstaller {
    private List<Pkg> pkgQueue;
    private SystemCtrlManager appSystem;
    /**
     * Only the removal event for this package counts as success. Events for other packages are
     * ignored.
     */
    private Pkg currentPkg;
    private Disposable timeoutSubscription;
    private boolean running = false;

    public PkgUninstaller(SystemCtrlManager appSystem) {
        this.appSystem = appSystem;
        EventBus.getDefault().register(this);
    }

    public void startUninstall(List<Pkg> pkgs) {
        Logger2.info("Uninstaller start size: %s", pkgs.size());
        // The caller's list is used directly and shrinks as entries are removed from it.
        pkgQueue = pkgs;
        running = true;
        uninstallNext();
    }

    private void uninstallNext() {
        if (pkgQueue.size() == 0) {
            Logger2.info("Uninstaller uninstall finish.");
            return;
        }

        currentPkg = pkgQueue.get(0);
        pkgQueue.remove(0);
        Logger2.info("Uninstaller start uninstall: %s", currentPkg.getPkg());
        // The uninstall call runs on a fresh thread with a null callback, so the outcome is known
        // only through the removal event or the timeout.
        Observable.just("")
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(final Disposable d) {}

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onNext(final Object s) {
                        uninstallDone((String) s);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        appSystem.uninstallPackage(currentPkg.getPkg(), null);
                    }

                    public void uninstallDone(String errMsg) {
                        appSystem.uninstallPackage(currentPkg.getPkg(), null);
                    }
                });
        // Armed right after the request, so a package that never produces a removal event still
        // frees the queue after 25 seconds.
        startTimeout();
    }

    private void startTimeout() {
        // Disposing any earlier timer first keeps only one timeout live, so an old timer cannot
        // skip the package now in progress.
        cancelTimeout();

        timeoutSubscription = Observable.timer(25L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeout, Logger2::info);
    }

    private void onTimeout(Long aLong) {
        Logger2.error("Uninstaller uninstall timeout!");
        onUninstallFailed();
    }

    private void cancelTimeout() {
        if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
            timeoutSubscription.dispose();
        }
    }

    private void onUninstallSuccess() {
        Logger2.info("Uninstaller uninstall %s success", currentPkg.getPkg());
        running = false;
        cancelTimeout();
        uninstallNext();
    }

    private void onUninstallFailed() {
        running = false;
        cancelTimeout();
        uninstallNext();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppUninstall(PackageRemovedEvent broadcast) {
        // Failed events, and events that arrive when no package is current, are ignored. A success
        // for the current package ends its wait early.
        if (broadcast != null && !broadcast.isFailed()) {
            if (currentPkg != null && !currentPkg.isEmpty()) {
                if (currentPkg.getPkg().equals(broadcast.getPkgName())) {
                    onUninstallSuccess();
                }
            }
        }
    }
}
