/*
 * Callbacks through which a song source reports a count, song name and keywords.
 */
package com.belbevio.muse.desktop;

import java.util.List;

public interface SongListener {
    void onPageChanged(int pageIndex);

    void onSongFound(String name);

    void onKeywordsLoaded(List<String> keywords);
}
