package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.media.Song;
import java.util.ArrayList;
import java.util.List;

/**
 * The default songs the song server offers for the queue.
 */
public class SongDefaultResponse extends BaseResponse {
    public List<Song> list = new ArrayList<>();
}
