package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.List;

/**
 * Told when the list of songs being downloaded changed.
 */
public interface DownloadListListener {

    void onDownloadListChanged(List<Media> list);
}
