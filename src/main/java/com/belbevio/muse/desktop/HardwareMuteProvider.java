package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

public final class HardwareMuteProvider implements InstanceFactory {
    public HardwareMuteProvider(Provider2<SystemCtrlManager> provider2) {
        this.systemProvider = provider2;
    }

    private final Provider2<SystemCtrlManager> systemProvider;

    public HardwareMuteController createHardwareMute() {
        return createHardwareMuteFrom(systemProvider);
    }

    /**
     * Each call reads provider2 and builds a new controller, so every caller gets its own state.
     */
    public static HardwareMuteController createHardwareMuteFrom(Provider2<SystemCtrlManager> provider2) {
        return new HardwareMuteController(provider2.get());
    }

    public static HardwareMuteProvider of(Provider2<SystemCtrlManager> provider2) {
        return new HardwareMuteProvider(provider2);
    }

    @Override
    public Object get() {
        return createHardwareMute();
    }
}
