package com.belbevio.muse.desktop.network.httpserver.request;

import java.util.List;

/**
 * The local server's download notice for one song (posted to /api/v1/song/download/update):
 * progress 0 to 100, or -1 with errcode and the arguments of its message.
 */
public class SongDownloadUpdateRequest {
    public String media_id;
    public int progress;
    public int errcode;
    public List<String> args;
}
