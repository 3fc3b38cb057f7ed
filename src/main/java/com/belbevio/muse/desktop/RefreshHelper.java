package com.belbevio.muse.desktop;

/**
 * Something that reloads what it shows on request (StoreCodecUtil.refreshHelperIfNeeded).
 */
public interface RefreshHelper {

    void refresh();
}
