package com.belbevio.muse.desktop;

/**
 * One address a DnsProvider found for a host name.
 */
public class DnsRecord {
    /** The address as text, e.g. "10.0.0.5"; callers turn it into an InetAddress. */
    public final String address;

    public DnsRecord(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}
