/*
 * Dagger factory that builds a KeyCtrlManager with its constructor, then passes it a
 * DoubleCheck-wrapped PlayerManager provider through KeyCtrlManagerInjector; each get call creates
 * a new manager.
 */
package com.belbevio.muse.desktop;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeyCtrlManagerProvider implements Factory {
    private final Provider<PlayerManager> provider;

    /**
     * Returns a new manager, exactly as get() does.
     */
    public Object O00000Oo() {
        return get();
    }

    public KeyCtrlManagerProvider(Provider<PlayerManager> provider) {
        this.provider = provider;
    }

    public KeyCtrlManager get() {
        return newManager(this.provider);
    }

    public static KeyCtrlManager newManager(Provider<PlayerManager> provider) {
        KeyCtrlManager manager = new KeyCtrlManager();
        // DoubleCheck.lazy resolves the PlayerManager at most once, on first use, and caches it.
        KeyCtrlManagerInjector.inject(manager, DoubleCheck.lazy(provider));
        return manager;
    }

    public static KeyCtrlManagerProvider create(Provider<PlayerManager> provider) {
        return new KeyCtrlManagerProvider(provider);
    }
}
