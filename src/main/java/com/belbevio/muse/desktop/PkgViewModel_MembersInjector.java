/*
 * Sets PkgViewModel's AppModule field, overwriting any earlier value.
 */
package com.belbevio.muse.desktop;

public final class PkgViewModel_MembersInjector {
    public static void injectRepository(PkgViewModel instance, com.belbevio.muse.desktop.AppModule repository) {
        instance.appModule = repository;
    }
}
