/*
 * Lookups go through the platform resolver (InetAddress.getAllByName), with a connectivity check
 * before each call and a reordering of the answers afterwards. The ConnectivityManager is fetched
 * once in create and then kept. When that manager is null the check is skipped and the lookup runs
 * anyway.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform's own resolver (the hosts file, then the DNS servers of the active network), asked
 * only while a network is connected. IPv4 answers are listed first.
 */
public final class DefaultDnsProvider implements DnsProvider {
    private final ConnectivityManager connectivity;

    private DefaultDnsProvider(ConnectivityManager connectivity) {
        this.connectivity = connectivity;
    }

    /**
     * The application context is preferred so the provider does not keep a shorter-lived context;
     * the given context is used when that is null.
     */
    public static DefaultDnsProvider create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new DefaultDnsProvider((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    @Override
    public DnsRecord[] resolve(String host) throws IOException {
        if (connectivity != null) {
            NetworkInfo active = connectivity.getActiveNetworkInfo();
            if (active == null || !active.isConnected()) {
                throw new IOException("no connected network for " + host);
            }
        }
        List<DnsRecord> v4 = new ArrayList<>();
        List<DnsRecord> others = new ArrayList<>();
        // An unresolvable name throws UnknownHostException, an IOException, which reaches the
        // caller unchanged.
        for (InetAddress address : InetAddress.getAllByName(host)) {
            (address instanceof Inet4Address ? v4 : others).add(new DnsRecord(address.getHostAddress()));
        }
        // Each family keeps its resolver order, e.g. answers [v6a, v4a, v6b, v4b] come back as
        // [v4a, v4b, v6a, v6b].
        v4.addAll(others);
        return v4.toArray(new DnsRecord[0]);
    }
}
