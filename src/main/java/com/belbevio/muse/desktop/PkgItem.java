package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pkg;

import java.util.List;

/**
 * Callbacks of the app store's packages (AppModule): the package list changed, and each state a
 * package goes through on its way to being installed. Every callback is optional.
 */
public interface PkgItem {
    /** The app store's package list changed. */
    default void onAppListUpdate(List<Pkg> pkgList) {
    }

    default void onWaiting(Pkg pkg) {
    }

    default void onDownloading(Pkg pkg) {
    }

    default void onInstalling(Pkg pkg) {
    }

    default void onSuccess(Pkg pkg) {
    }

    default void onFail(Pkg pkg) {
    }

    default void onCancel(Pkg pkg) {
    }
}
