package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import java.util.ArrayList;
import java.util.List;

/**
 * The video broadcast texts of the box.
 */
public class VideoBroadcastResponse extends BaseResponse {
    public List<VideoBroadcast> list = new ArrayList<>();
}
