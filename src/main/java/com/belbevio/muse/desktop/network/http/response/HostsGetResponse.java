package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.network.domain.HostConfig;
import com.belbevio.muse.desktop.network.domain.SongUrlDomainConfig;

/**
 * The domain configuration the DNS service hands out. Read through Gson, by field name as well.
 */
public class HostsGetResponse extends BaseResponse {
    private HostConfig host_config;
    private SongUrlDomainConfig song_url_config;

    public HostConfig getHostConfig() {
        return host_config;
    }

    public SongUrlDomainConfig getSongUrlConfig() {
        return song_url_config;
    }
}
