/*
 * Writes injected values directly into two AppInfoReporter fields, which must therefore be
 * accessible from this package; the factory calls both right after construction.
 */
package com.belbevio.muse.desktop;

import javax.inject.Provider;

public final class AppInfoReporterMembersInjector {
    public static void setListener(AppInfoReporter instance, Provider<PlayerManager> emitterProvider) {
        instance.eventSubject = emitterProvider;
    }
    public static void setHandler(AppInfoReporter instance, JsonParser handler) {
        instance.effectorNetwork = handler;
    }
}
