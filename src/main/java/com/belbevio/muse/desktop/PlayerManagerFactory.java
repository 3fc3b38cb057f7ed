/*
 * Dagger factory that builds a new PlayerManager each time get is called, passing it the Database
 * taken from the Provider.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerManagerFactory implements Factory {
    private final Provider<Database> provider;

    public PlayerManagerFactory(Provider<Database> provider) {
        this.provider = provider;
    }

    public Object O00000Oo() {
        return get();
    }

    public PlayerManager get() {
        return provider(this.provider);
    }

    public static PlayerManagerFactory create(Provider<Database> provider) {
        return new PlayerManagerFactory(provider);
    }

    /**
     * Static so generated code can construct the manager without a factory instance.
     */
    public static PlayerManager provider(Provider<Database> provider) {
        return new PlayerManager(provider.get());
    }
}
