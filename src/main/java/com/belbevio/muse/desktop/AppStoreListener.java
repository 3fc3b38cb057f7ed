package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pkg;

/**
 * Told by AppModule when a package of the app center finished installing.
 */
public interface AppStoreListener {

    void onSuccess(Pkg pkg);
}
