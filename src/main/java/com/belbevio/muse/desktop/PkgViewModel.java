package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.Pkg;

import java.util.List;

/**
 * Forwards every package action to the injected AppModule. The field is package-private so the
 * members injector can set it after construction.
 */
public class PkgViewModel extends ViewModel {

    AppModule appModule;

    public void addPkgItem(PkgItem pkgItem) {
        appModule.addPkgItem(pkgItem);
    }

    public void removePkgItem(PkgItem pkgItem) {
        appModule.removePkgItem(pkgItem);
    }

    public void loadPkgs() {
        appModule.loadPkgs();
    }

    public LiveData<List<Pkg>> getPkgs() {
        return appModule.getPkgs();
    }

    public void openPkg(Pkg pkg) {
        appModule.openPkg(pkg);
    }

    public boolean isSamePkg(Pkg bkg, Pkg bkg1) {
        return appModule.isSamePkg(bkg, bkg1);
    }

    // Reloads a package that is already downloaded, otherwise starts its download.
    public void handlePkgClick(Pkg pkg) {
        if (appModule.isDownloaded(pkg)) {
            appModule.reload(true);
        } else {
            appModule.download(pkg);
        }
    }

    // The app store screen names the same actions its own way.

    /** Loads the store's package list again (getPkgList delivers it). */
    public void clearItems() {
        loadPkgs();
    }

    /** Queues the package for download, install or upgrade. */
    public void addPkg(Pkg pkg) {
        handlePkgClick(pkg);
    }

    public void addItem(DownloadListener listener) {
        addPkgItem(listener);
    }

    public void removeItem(DownloadListener listener) {
        removePkgItem(listener);
    }

    public LiveData<List<Pkg>> getPkgList() {
        return getPkgs();
    }

    /** Opens the installed app. */
    public void togglePkg(Pkg pkg) {
        openPkg(pkg);
    }

    /**
     * True when the store's package is an upgrade of the installed one: the same package name in a
     * higher version code.
     */
    public boolean canMergePkg(Pkg pkg, Pkg installedPkg) {
        return pkg != null && installedPkg != null && pkg.getPkg() != null
                && pkg.getPkg().equals(installedPkg.getPkg()) && pkg.getVc() > installedPkg.getVc();
    }
}
