package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.media.Song;
import java.util.ArrayList;
import java.util.List;

/**
 * The songs of the public-play queue.
 */
public class PubPlaySongsResponse extends BaseResponse {
    public List<Song> list = new ArrayList<>();
}
