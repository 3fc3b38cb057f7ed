/*
 * Dagger-style factory that builds a HardwareMuteController around the SystemCtrlManager its
 * provider yields; get and createHardwareMute return a new controller on every call, and the
 * static helpers build one from a provider without keeping a factory instance.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HardwareMuteProvider implements Factory {
    public HardwareMuteProvider(Provider<SystemCtrlManager> provider2) {
        this.systemProvider = provider2;
    }

    private final Provider<SystemCtrlManager> systemProvider;

    public HardwareMuteController createHardwareMute() {
        return createHardwareMuteFrom(systemProvider);
    }

    public static HardwareMuteController createHardwareMuteFrom(Provider<SystemCtrlManager> provider2) {
        return new HardwareMuteController(provider2.get());
    }

    public static HardwareMuteProvider of(Provider<SystemCtrlManager> provider2) {
        return new HardwareMuteProvider(provider2);
    }

    @Override
    public Object get() {
        return createHardwareMute();
    }
}
