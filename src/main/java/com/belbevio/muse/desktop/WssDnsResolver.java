/*
 * Resolves host names for OkHttp with a resolver chosen once, from the WSS domain parse result
 * read at construction. Lookups fall back to system DNS when there is no resolver, when the
 * resolver finds no records, or when it throws. A host recognised as the WSS domain with success
 * type 2 is pinned to the IP in the result instead of being resolved.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.desktop.network.domain.DomainParseResult;
import com.belbevio.muse.desktop.network.domain.DomainParserController;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class WssDnsResolver implements Dns {

    /**
     * Read once here; createConnector builds a new instance on every call, which is how a newer
     * parse result gets picked up.
     */
    private final DomainParseResult wssDomainResult;
    /**
     * Stays null when building the resolver threw or the success type had no case, and lookup then
     * uses system DNS.
     */
    private DnsResolver dnsResolver;

    public WssDnsResolver(Context context) {
        wssDomainResult = DomainParserController.getInstance().getWssDomainResult();

        // Success type 1 uses the DNS server from the result, and types 0 and 2 use the default
        // provider. A failed parse uses the default provider, then HostConfig2.dnses[0] and [1]. If
        // building the resolver throws, it stays null and lookups go to system DNS.
        if (wssDomainResult.isSuccess) {
            switch (wssDomainResult.successType) {
                case 1:
                    try {
                        DnsProvider[] providers = {
                                new CustomDnsProvider(wssDomainResult.dns),
                        };
                        dnsResolver = new DnsResolver(DnsStrategy.DEFAULT, providers);
                    } catch (Exception e) {
                        Logger2.info("DomainParser WssDns 2 : %s", e.getMessage());
                    }
                    break;

                case 0:
                case 2:
                    try {
                        DnsProvider[] providers = {
                                DefaultDnsProvider.create(context),
                        };
                        dnsResolver = new DnsResolver(DnsStrategy.DEFAULT, providers);
                    } catch (Exception e) {
                        Logger2.info("DomainParser WssDns 1: %s", e.getMessage());
                    }
                    break;

                default:
                    // other types leave the resolver unset, so lookups use the system DNS
                    break;
            }
        } else {
            try {
                DnsProvider[] providers = {
                        DefaultDnsProvider.create(context),
                        new CustomDnsProvider(HostConfig2.dnses[0]),
                        new CustomDnsProvider(HostConfig2.dnses[1])
                };
                dnsResolver = new DnsResolver(DnsStrategy.DEFAULT, providers);
            } catch (Exception e) {
                Logger2.info("DomainParser WssDns 3: %s", e.getMessage());
            }
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // OkHttp's Dns contract reports a bad host name with UnknownHostException, so a null name
        // fails that way rather than with NullPointerException.
        if (null == hostname) {
            throw new UnknownHostException("hostname == null");
        }

        if (dnsResolver == null) {
            return Dns.SYSTEM.lookup(hostname);
        }

        // a parsed wss domain with success type 2 is forced to the given ip
        if (DomainParserController.getInstance().isWssDomain(hostname)
                && wssDomainResult.isSuccess
                && wssDomainResult.successType == 2) {
            List<InetAddress> addresses = new ArrayList<>();
            // This sits outside the try below, so if the stored ip cannot be turned into an
            // address, the UnknownHostException goes to OkHttp without falling back to system DNS.
            addresses.add(InetAddress.getByName(wssDomainResult.ip));
            Logger2.info("DomainParser WssDns lookup force ip : %s, %s", hostname, addresses);
            return addresses;
        }

        // try to resolve the domain
        try {
            DnsRecord[] records = dnsResolver.resolve(hostname);
            // A null or empty answer is treated like no resolver and handed to system DNS.
            if (records == null || records.length == 0) {
                return Dns.SYSTEM.lookup(hostname);
            }

            List<InetAddress> addresses = new ArrayList<>();
            for (DnsRecord record : records) {
                // Each record's address is expanded with getAllByName and the results are joined
                // in record order. For example, two records holding one IP literal each give a
                // list of two addresses.
                addresses.addAll(Arrays.asList(InetAddress.getAllByName(record.address)));
            }
            Logger2.info("DomainParser WssDns lookup: %s, %s", hostname, addresses);
            return addresses;
        } catch (Exception e) {
            // Any exception, including one record that fails to convert, discards the addresses
            // gathered so far and falls back to system DNS.
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
