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
}
