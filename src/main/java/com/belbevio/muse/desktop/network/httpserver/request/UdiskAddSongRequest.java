package com.belbevio.muse.desktop.network.httpserver.request;

import java.util.List;

/**
 * Progress of adding songs from a U-disk: success 1 finished, 0 still running, -1 failed; code
 * and args give the text to show.
 */
public class UdiskAddSongRequest {
    public int success;
    public int code;
    public List<String> args;
}
