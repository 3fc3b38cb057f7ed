package com.belbevio.muse.desktop;

public final class KeyCtrlManagerInjector {
    /**
     * Writes the package-private field directly, so this class must stay in the same package.
     */
    public static void inject(KeyCtrlManager Manager, buv<PlayerManager> eventSource) {
        Manager.eventSource = eventSource;
    }
}
