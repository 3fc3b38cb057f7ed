/*
 * Resolves hostnames for OkHttp from the domain parse result that DomainParserController holds,
 * read once at construction. The constructor picks the resolver's providers from that result: a
 * custom server from the result for successType 1, the context-based default for 0 and 2, and the
 * default plus the first two HostConfig2 servers when parsing did not succeed. At lookup, a host
 * the controller reports as a connection domain is pinned to the result's IP when successType is
 * 2. Every other case goes through the resolver, and the system resolver is used when there is no
 * resolver, an empty answer or an exception.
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

public class ParsedDns implements Dns {
    private DnsResolver dnsResolver;
    /**
     * Read once in the constructor; lookup consults the same object again for the forced-IP case.
     */
    private final DomainParseResult parseResult;

    public ParsedDns(Context context) {
        parseResult = DomainParserController.getInstance().getConnDomainResult();
        if (parseResult.isSuccess) {
            switch (parseResult.successType) {
                case 1:
                    try {
                        DnsProvider[] dnsProviders = new DnsProvider[]{
                                new CustomDnsProvider(parseResult.dns),
                        };
                        dnsResolver = new DnsResolver(DnsStrategy.DEFAULT, dnsProviders);
                    } catch (Exception e) {
                        Logger2.info("DomainParser MyDns 2 : %s", e.getMessage());
                    }
                    break;
                case 0:
                case 2:
                    try {
                        DnsProvider[] dnsProviders = new DnsProvider[]{
                                DefaultDnsProvider.create(context),
                        };
                        dnsResolver = new DnsResolver(DnsStrategy.DEFAULT, dnsProviders);
                    } catch (Exception e) {
                        Logger2.info("DomainParser MyDns 1: %s", e.getMessage());
                    }
                    break;
                // Any other successType builds no resolver, so every lookup goes to the system
                // resolver.
                default:
            }
        } else {
            try {
                // When parsing failed, the context provider is tried first and then the first two
                // servers of HostConfig2.dnses.
                DnsProvider[] dnsProviders = new DnsProvider[]{
                        DefaultDnsProvider.create(context),
                        new CustomDnsProvider(HostConfig2.dnses[0]),
                        new CustomDnsProvider(HostConfig2.dnses[1]),
                };
                dnsResolver = new DnsResolver(DnsStrategy.DEFAULT, dnsProviders);
            } catch (Exception e) {
                Logger2.info("DomainParser MyDns 3: %s", e.getMessage());
            }
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        // Null when no resolver was built for the successType or its construction threw.
        if (dnsResolver == null) {
            return SYSTEM.lookup(hostname);
        } else {
            if (DomainParserController.getInstance().isConnDomain(hostname)) {
                // Only successType 2 pins an IP; types 0 and 1 fall through to the resolver below.
                // Example: a connection domain with successType 2 returns a one-element list built
                // from parseResult.ip and skips the resolver. This sits outside the try, so an
                // UnknownHostException from getByName reaches the caller.
                if (parseResult.isSuccess && parseResult.successType == 2) {
                    List<InetAddress> eds = new ArrayList<>();
                    eds.add(InetAddress.getByName(parseResult.ip));
                    Logger2.info("DomainParser MyDns lookup force ip : %s, %s", hostname, eds);
                    return eds;
                }
            }

            try {
                DnsRecord[] list = dnsResolver.resolve(hostname);
                if (list != null && list.length != 0) {
                    List<InetAddress> eds = new ArrayList<>();

                    for (DnsRecord addr : list) {
                        eds.addAll(Arrays.asList(InetAddress.getAllByName(addr.address)));
                    }
                    Logger2.info("DomainParser MyDns lookup: %s, %s", hostname, eds);
                    return eds;
                } else {
                    return SYSTEM.lookup(hostname);
                }
            } catch (Exception e) {
                // Any resolver failure, including an UnknownHostException from getAllByName, is
                // retried with the system resolver, which may itself throw to the caller.
                return SYSTEM.lookup(hostname);
            }
        }
    }
}
