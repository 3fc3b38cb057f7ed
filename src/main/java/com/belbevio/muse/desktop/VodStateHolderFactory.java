/*
 * Dagger factory kept as one shared INSTANCE. The factory is shared, but each get() or create()
 * call builds a new VodStateHolder with its own started state machine.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;

public final class VodStateHolderFactory implements Factory {
    private static final VodStateHolderFactory INSTANCE = new VodStateHolderFactory();

    public Object O00000Oo() {
        return get();
    }

    public VodStateHolder get() {
        return create();
    }

    public static VodStateHolder create() {
        return new VodStateHolder();
    }

    public static VodStateHolderFactory getInstance() {
        return INSTANCE;
    }
}
