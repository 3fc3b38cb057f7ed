/*
 * Resolves hostnames for an OkHttp client. Only hosts listed in the song URL domain config go
 * through a resolver built from a context-based provider plus the valid custom DNS servers from
 * that config; every other host goes to the system resolver. The resolver is built once by
 * initResolver from the constructor, and if that throws, it stays null and every lookup uses the
 * system resolver. Resolved records are expanded with InetAddress.getAllByName.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class DownloadDns implements Dns {
    private DnsResolver dnsResolver;

    public DownloadDns(Context context) {
        initResolver(context);
    }

    /**
     * Providers are ordered with the context-based default first, then each configured server that
     * passes HostUtils.isValidHost; invalid entries are dropped without notice. Any exception,
     * including a null config list, is only logged and leaves dnsResolver unchanged.
     */
    public void initResolver(Context context) {
        try {
            List<DnsProvider> dnsProviders = new ArrayList<>();
            dnsProviders.add(DefaultDnsProvider.create(context));
            List<String> song_url_dns_list = AppConfig2.songUrlDomainConfig.song_url_dns_list;
            for (int i = 0; i < song_url_dns_list.size(); i++) {
                String dns = song_url_dns_list.get(i);
                if(HostUtils.isValidHost(dns)){
                    dnsProviders.add(new CustomDnsProvider(dns));
                }
            }
            dnsResolver = new DnsResolver(DnsStrategy.DEFAULT, dnsProviders.toArray(new DnsProvider[0]));
        } catch (Exception e) {
            Logger2.info("OKDownloadDns: %s", e.getMessage());
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        // Null only when initResolver threw before assigning it.
        if (dnsResolver == null) {
            return SYSTEM.lookup(hostname);
        }
        try {
            if(AppConfig2.songUrlDomainConfig.song_url_domain_list.contains(hostname)) {
                DnsRecord[] list = dnsResolver.resolve(hostname);
                Logger2.info("NetworkTest OKDownloadDns lookup : %s, %s", hostname, "default0");
                if (list != null && list.length != 0) {
                    List<InetAddress> eds = new ArrayList<>();

                    for (DnsRecord addr : list) {
                        eds.addAll(Arrays.asList(InetAddress.getAllByName(addr.address)));
                    }
                    Logger2.info("NetworkTest OKDownloadDns lookup: %s, %s", hostname, eds);
                    return eds;
                } else {
                    // A null or empty answer from the resolver also falls back to the system
                    // resolver.
                    return SYSTEM.lookup(hostname);
                }
            }else {
                Logger2.info("NetworkTest OKDownloadDns lookup: %s, %s", hostname, "default1");
                return SYSTEM.lookup(hostname);
            }
        } catch (Exception e) {
            Logger2.info("NetworkTest OKDownloadDns lookup error: %s", e.getMessage());
            // Any failure inside the try returns an empty list instead of throwing
            // UnknownHostException, including failures of the system lookups made inside it.
            return new ArrayList<>();
        }
    }
}
