package com.belbevio.muse.desktop.network.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 域名配置
 */
public class HostConfig {
    /** conn域名列表 */
    public final List<String> mconn_domain_list = new ArrayList<>();
    /** WS域名列表 */
    public final List<String> mws_domain_list = new ArrayList<>();
    /** dns列表 */
    public final List<String> dns_list = new ArrayList<>();
    /** ip列表 */
    public final List<String> muse_ip_list = new ArrayList<>();
    /**
     * sdk域名地址
     */
    public String sdk_host = "";
}
