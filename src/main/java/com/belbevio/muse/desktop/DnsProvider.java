package com.belbevio.muse.desktop;

import java.io.IOException;

/**
 * One source of host name answers for DnsResolver: the platform resolver (DefaultDnsProvider) or
 * a given DNS server (CustomDnsProvider).
 */
public interface DnsProvider {
    /**
     * The addresses of host; an empty array when this source has none. Throws when the source
     * could not be asked.
     */
    DnsRecord[] resolve(String host) throws IOException;
}
