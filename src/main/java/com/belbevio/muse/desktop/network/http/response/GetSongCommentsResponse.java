package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.SongComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the song comments query.
 * Callers read only the common part (error code and texts).
 */
public class GetSongCommentsResponse extends BaseResponse {
    public List<SongComment> list = new ArrayList<>();
}
