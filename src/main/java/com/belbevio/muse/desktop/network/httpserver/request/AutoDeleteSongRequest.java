package com.belbevio.muse.desktop.network.httpserver.request;

import com.belbevio.muse.desktop.common.bean.media.Song;

import java.util.List;

/**
 * The local server's notice that it removed songs on its own to free disk space.
 */
public class AutoDeleteSongRequest {
    public List<Song> songs;
}
