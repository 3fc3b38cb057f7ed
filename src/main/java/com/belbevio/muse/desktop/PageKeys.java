package com.belbevio.muse.desktop;

/**
 * Keys of the pages of a paged list screen: one key per list tag and page flag (1 first page,
 * 2 next page, 3 previous page), so a view model can tell whether a request differs from the one
 * it last served.
 */
public final class PageKeys {

    private PageKeys() {
    }

    /** "tag#flag", e.g. keyOf(2, "hot") is "hot#2"; a null tag counts as "". */
    public static String keyOf(int pageFlag, String tag) {
        return (tag == null ? "" : tag) + "#" + pageFlag;
    }
}
