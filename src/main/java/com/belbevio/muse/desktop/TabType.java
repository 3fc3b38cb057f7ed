package com.belbevio.muse.desktop;

/**
 * The tabs of the main tab bar that do something else than show a template page; a template's
 * cover names one of them by its key.
 */
public enum TabType {
    APP_STORE("app_store"),
    SETTING("setting"),
    AI_HELP("ai_help"),
    LANGUAGE("language"),
    MARKET("market");

    private final String key;

    TabType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTabName() {
        return key;
    }
}
