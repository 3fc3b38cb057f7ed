/*
 * Exposes the built-in host lists from HostConfig2 as lists: connection domains, websocket
 * domains, DNS servers and IPs.
 */
package com.belbevio.muse.desktop.network.domain;

import com.belbevio.muse.desktop.HostConfig2;

import java.util.Arrays;
import java.util.List;

public class DefaultHostConfig {

    /**
     * Arrays.asList wraps the array without copying it, so add and remove throw
     * UnsupportedOperationException and set writes through to the HostConfig2 array.
     */
    private final List<String> connDomains = Arrays.asList(HostConfig2.connDomains);


    private final List<String> wssDomains = Arrays.asList(HostConfig2.wssDomains);


    private final List<String> dnses = Arrays.asList(HostConfig2.dnses);

    private final List<String> ips = Arrays.asList(HostConfig2.ips);

    public List<String> getConnDomains() {
        return connDomains;
    }

    public List<String> getWssDomains() {
        return wssDomains;
    }

    public List<String> getDnses() {
        return dnses;
    }

    public List<String> getIps() {
        return ips;
    }
}
