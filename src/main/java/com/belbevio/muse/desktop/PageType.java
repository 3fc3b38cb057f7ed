package com.belbevio.muse.desktop;

/**
 * The pages of the settings tree: the root page and its sub-pages. A settings fragment is opened
 * for one page type and titled after it.
 */
public enum PageType {
    PAGE_SETTING,
    PAGE_COMMON,
    PAGE_ABOUT,
    PAGE_DEVICE,
    PAGE_DATABASE,
    PAGE_PLAYER,
    PAGE_DISPLAY,
    PAGE_ABOUT_THIS,
    PAGE_UI,
    PAGE_AUDIO,
    PAGE_NETWORK,
}
