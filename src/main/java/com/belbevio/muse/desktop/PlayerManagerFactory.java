package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

/**
 * Builds a new PlayerManager on every call, so each call repeats the constructor's model detection
 * and table setup.
 */
public final class PlayerManagerFactory implements bvh {
    private final cci<Database> provider;

    public PlayerManagerFactory(cci<Database> provider) {
        this.provider = provider;
    }

    @Override
    public Object O00000Oo() {
        return get();
    }

    public PlayerManager get() {
        return provider(this.provider);
    }

    public static PlayerManagerFactory create(cci<Database> provider) {
        return new PlayerManagerFactory(provider);
    }

    public static PlayerManager provider(cci<Database> provider) {
        return new PlayerManager(provider.O00000Oo());
    }
}
