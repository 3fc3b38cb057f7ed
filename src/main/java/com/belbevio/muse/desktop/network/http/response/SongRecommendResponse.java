/*
 * Holds the recommended songs in a public list that starts empty; nothing keeps it non-null.
 */
package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.media.Song;
import java.util.ArrayList;
import java.util.List;

/**
 * The recommended songs.
 */
public class SongRecommendResponse extends BaseResponse {
    public List<Song> list = new ArrayList<>();
}
