package com.belbevio.muse.desktop.common.bean.media;

/**
 * The advert card shown first in a song list. It plays nothing itself: a click opens the advert's
 * playlist.
 */
public class PlaylistAdvertMedia extends Song {
    public String playListAdvertId;
    public String playListAdvertName;
    // 广告图片的本地路径
    public String playlistAdvertImage;

    @Override
    public boolean isPlaylistAdvert() {
        return true;
    }
}
