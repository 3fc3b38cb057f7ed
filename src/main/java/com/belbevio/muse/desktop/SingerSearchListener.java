/*
 * Receives a first page's total, matched area and type, and initials.
 */
package com.belbevio.muse.desktop;

import java.util.List;

public interface SingerSearchListener {
    void onPageChanged(int total);

    void onAreaTypeMatched(String area, String type);

    void onCharsLoaded(List<String> keywords);
}
