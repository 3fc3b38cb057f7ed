package com.belbevio.muse.desktop.network.httpserver.request;

import com.belbevio.muse.desktop.common.bean.media.PubPlay;

import java.util.List;

/**
 * The public-play (公播) list pushed by the local server.
 */
public class PubPlayUpdateRequest {
    public List<PubPlay> pub_plays;
}
