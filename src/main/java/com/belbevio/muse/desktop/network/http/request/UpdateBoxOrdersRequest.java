package com.belbevio.muse.desktop.network.http.request;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.List;

/**
 * Replaces the box's ordered songs on the server.
 */
public class UpdateBoxOrdersRequest {
    public int type;
    public List<Media> list;

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<Media> list) {
        this.list = list;
    }
}
