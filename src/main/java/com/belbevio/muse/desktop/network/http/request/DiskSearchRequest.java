package com.belbevio.muse.desktop.network.http.request;

import java.util.List;

/**
 * Asks the song server to search disks for songs: all disks (is_all 1) or the given paths.
 */
public class DiskSearchRequest {
    public int is_all;
    public List<String> path_list;

    public DiskSearchRequest(int isAll, List<String> pathList) {
        this.is_all = isAll;
        this.path_list = pathList;
    }
}
