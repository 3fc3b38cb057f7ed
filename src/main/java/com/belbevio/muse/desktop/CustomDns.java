/*
 * Resolves host names for OkHttp through a DnsResolver chosen from the connection domain parse
 * result, falling back to the system resolver. The constructor picks the providers. successType 0
 * or 2 uses the default provider, and 1 uses a custom provider built from the result's dns. A
 * failed parse uses the default provider plus two from HostConfig2.dnses. If building throws, or
 * successType has another value, dnsResolver stays null and every lookup goes to Dns.SYSTEM. For
 * successType 2 the parsed domain is pinned to the parsed ip.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import com.belbevio.muse.desktop.network.domain.AcraDomainParserController;
import com.belbevio.muse.desktop.network.domain.DomainParseResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class CustomDns implements Dns {
    private DnsResolver dnsResolver;

    /**
     * Read once in the constructor, and consulted again on each lookup for the pinned-address
     * case.
     */
    private final DomainParseResult domainResult;

    public CustomDns(Context context) {
        domainResult = AcraDomainParserController.getInstance().getConnDomainResult();
        Logger2.debug("DomainParser AcraDns result: %s", domainResult.toString());
        if (domainResult.isSuccess) {
            switch (domainResult.successType) {
                // Types 0 and 2 share the default provider. Type 2 differs only in the pinned
                // lookup below.
                case 0:
                case 2: {
                    try {
                        DefaultDnsProvider dnsProvider = DefaultDnsProvider.create(context);
                        dnsResolver = new DnsResolver(DnsStrategy.DEFAULT, new DnsProvider[]{dnsProvider});
                    } catch (Exception e) {
                        Logger2.info("DomainParser AcraDns 1: %s", e.getMessage());
                    }
                    break;
                }
                case 1: {
                    try {
                        CustomDnsProvider customDnsProvider = new CustomDnsProvider(domainResult.dns);
                        dnsResolver = new DnsResolver(DnsStrategy.DEFAULT, new DnsProvider[]{customDnsProvider});
                    } catch (Exception e) {
                        Logger2.info("DomainParser AcraDns 2 : %s", e.getMessage());
                    }
                    break;
                }
            }
        } else {
            // Without a parse result, the default provider is tried alongside the first two
            // resolvers of HostConfig2.dnses.
            try {
                DefaultDnsProvider dnsProvider = DefaultDnsProvider.create(context);
                CustomDnsProvider customDnsProvider = new CustomDnsProvider(HostConfig2.dnses[0]);
                CustomDnsProvider customDnsProvider2 = new CustomDnsProvider(HostConfig2.dnses[1]);
                dnsResolver = new DnsResolver(DnsStrategy.DEFAULT,
                        new DnsProvider[]{dnsProvider, customDnsProvider, customDnsProvider2});
            } catch (Exception e) {
                Logger2.info("DomainParser AcraDns 3: %s", e.getMessage());
            }
        }
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        // A null host is rejected before any resolver is touched.
        if (host == null) throw new UnknownHostException("hostname == null");

        if (dnsResolver == null) {
            return Dns.SYSTEM.lookup(host);
        } else {
            // The pin applies only when a resolver was built. For example, successType 2 with
            // domain equal to the host returns just the address parsed from domainResult.ip,
            // skipping the resolver.
            if (domainResult.isSuccess && domainResult.successType == 2 && domainResult.domain.equals(host)) {
                List<InetAddress> dnsResults = new ArrayList<>();
                InetAddress inetAddress = InetAddress.getByName(domainResult.ip);
                dnsResults.add(inetAddress);
                Logger2.info("DomainParser AcraDns lookup force ip : %s, %s", host, dnsResults);
                return dnsResults;
            }
            try {
                DnsRecord[] dnsRecords = dnsResolver.resolve(host);
                // No records from the resolver means the system resolver answers instead.
                if (dnsRecords == null || dnsRecords.length == 0) {
                    return Dns.SYSTEM.lookup(host);
                }
                List<InetAddress> dnsResults = new ArrayList<>();
                // Addresses from all records are appended in record order.
                for (DnsRecord dnsRecord : dnsRecords) {
                    dnsResults.addAll(Arrays.asList(InetAddress.getAllByName(dnsRecord.address)));
                }
                Logger2.info("DomainParser AcraDns lookup: %s, %s", host, dnsResults);
                return dnsResults;
            } catch (Exception e) {
                // Any failure, including from getAllByName, falls back to the system lookup, which
                // may throw UnknownHostException to the caller.
                return Dns.SYSTEM.lookup(host);
            }
        }
    }
}
