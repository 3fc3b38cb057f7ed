package com.belbevio.muse.desktop;

/**
 * The built-in host lists, used until the cloud sends its own (network.domain.HostConfig) and as
 * the fallback when none of those answers. AppConfig2 takes its first base URLs from the first
 * entry of connDomains and wssDomains, so set these before AppConfig2 is first used to point the
 * app at other servers. The DNS and forced-IP lists start empty: no address is built in.
 */
public class HostConfig2 {
    /** API hosts, tried in order: "https://" + host is the API base URL. */
    public static String[] connDomains = {"api.vendor.example"};
    /** Web-socket hosts: "wss://" + host. */
    public static String[] wssDomains = {"ws.vendor.example"};
    /** DNS servers to try a host with after the system resolver fails. */
    public static String[] dnses = {};
    /** Addresses to reach the first API host at when no resolver finds it. */
    public static String[] ips = {};
}
