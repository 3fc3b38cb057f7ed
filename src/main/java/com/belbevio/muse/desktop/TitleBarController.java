package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

/**
 * The system bars around the app (status bar on top, navigation bar below): the box shows them
 * only when the configuration asks for them (songConfig.ui.statusBar / navigationBar). init sets
 * the system's bar switches through the system control service accordingly.
 */
public class TitleBarController {
    static final String PROP_STATUS_BAR = "persist.sys.statusbar.show";
    static final String PROP_NAVIGATION_BAR = "persist.sys.navbar.show";

    private final SystemCtrlManager systemCtrlManager;

    public TitleBarController(SystemCtrlManager systemCtrlManager) {
        this.systemCtrlManager = systemCtrlManager;
    }

    public void init() {
        apply(PROP_STATUS_BAR, AppConfig2.songConfig.ui.statusBar);
        apply(PROP_NAVIGATION_BAR, AppConfig2.songConfig.ui.navigationBar);
    }

    private void apply(String key, boolean show) {
        systemCtrlManager.setSystemProperty(key, show ? "1" : "0", new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger2.d("TitleBar %s = %s", key, show);
            }

            @Override
            public void onError(int errorCode) {
                Logger2.w("TitleBar set %s failed: %s", key, errorCode);
            }
        });
    }
}
