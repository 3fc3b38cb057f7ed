package com.belbevio.muse.desktop.network.http.request;

import java.util.List;

/**
 * Asks the song server to add the song files at these U-disk paths.
 */
public class UdiskAddSongRequest {
    public List<String> paths;

    public UdiskAddSongRequest(List<String> paths) {
        this.paths = paths;
    }
}
