package com.belbevio.muse.desktop.network.http.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts (ctl 1) or stops (ctl 0) the downloads of several medias.
 */
public class SongDownloadListCtrlRequest {
    public List<DownloadMedia> medias = new ArrayList<>();
    public int ctl;

    public static class DownloadMedia {
        public String media_id;
        public int media_type;
    }
}
