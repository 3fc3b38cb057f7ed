/*
 * Assigns the lazily resolved PlayerManager to the manager's package-visible eventSource field.
 */
package com.belbevio.muse.desktop;

import dagger.Lazy;

public final class KeyCtrlManagerInjector {
    public static void inject(KeyCtrlManager Manager, Lazy<PlayerManager> eventSource) {
        Manager.eventSource = eventSource;
    }
}
