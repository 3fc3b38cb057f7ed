/*
 * Holds song URL domains and their DNS servers; both lists start empty rather than null.
 */
package com.belbevio.muse.desktop.network.domain;

import java.util.ArrayList;
import java.util.List;

public class SongUrlDomainConfig {

    /** 歌曲url域名配置 */
    public List<String> song_url_domain_list = new ArrayList<>();
    public List<String> song_url_dns_list = new ArrayList<>();

}
