package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.media.CustomPubPlay;
import java.util.ArrayList;
import java.util.List;

/**
 * The songs the room added to its own public-play list.
 */
public class CustomPubPlayResponse extends BaseResponse {
    public List<CustomPubPlay> list = new ArrayList<>();
}
