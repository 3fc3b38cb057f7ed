package com.belbevio.muse.desktop;

/**
 * Builds a fresh KeyCtrlManager on every request, not a shared instance.
 */
public final class KeyCtrlManagerProvider implements bvh {
    private final cci<PlayerManager> provider;

    @Override
    public Object O00000Oo() {
        return get();
    }

    public KeyCtrlManagerProvider(cci<PlayerManager> provider) {
        this.provider = provider;
    }

    public KeyCtrlManager get() {
        return newManager(this.provider);
    }

    public static KeyCtrlManager newManager(cci<PlayerManager> provider) {
        // eventSource is set only after construction, so it is still null inside the
        // KeyCtrlManager constructor.
        KeyCtrlManager manager = new KeyCtrlManager();
        KeyCtrlManagerInjector.inject(manager, bvg.O00000Oo(provider));
        return manager;
    }

    public static KeyCtrlManagerProvider create(cci<PlayerManager> provider) {
        return new KeyCtrlManagerProvider(provider);
    }
}
