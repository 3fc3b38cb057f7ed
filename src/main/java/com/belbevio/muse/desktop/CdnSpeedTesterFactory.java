/*
 * Dagger factory that builds a new CdnSpeedTester on each get call; the tester has no
 * dependencies, so one static factory instance is shared.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;

public final class CdnSpeedTesterFactory implements Factory {

    private static final CdnSpeedTesterFactory INSTANCE = new CdnSpeedTesterFactory();

    @Override
    public Object get() {
        return createTester();
    }

    public CdnSpeedTester createTester() {
        return newTester();
    }

    public static CdnSpeedTester newTester() {
        CdnSpeedTester instance = new CdnSpeedTester();
        return instance;
    }

    public static CdnSpeedTesterFactory getInstance() {
        return INSTANCE;
    }
}
