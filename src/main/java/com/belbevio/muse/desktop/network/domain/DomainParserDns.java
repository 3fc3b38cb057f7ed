/*
 * OkHttp resolver whose mode is set by one of three use methods before lookups are made. Default
 * and custom modes resolve through a DnsResolver built around a single provider. Forced-IP mode
 * maps only the configured domain to the fixed IP and sends every other hostname to the system
 * resolver.
 */
package com.belbevio.muse.desktop.network.domain;

import android.content.Context;

import com.belbevio.muse.desktop.CustomDnsProvider;
import com.belbevio.muse.desktop.DefaultDnsProvider;
import com.belbevio.muse.desktop.DnsProvider;
import com.belbevio.muse.desktop.DnsRecord;
import com.belbevio.muse.desktop.DnsResolver;
import com.belbevio.muse.desktop.DnsStrategy;
import com.belbevio.muse.desktop.Logger2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class DomainParserDns implements Dns {

    /**
     * Defaults to default-DNS mode. A lookup before any use call reaches queryRecords with no
     * resolver and so falls back to the system resolver.
     */
    private int domainParseType = DomainParserController.DomainParseType.DEFAULT_DNS;
    private DnsResolver dnsManager;
    private String domain;
    private String dns;
    private String ip;

    public void useDefaultDns(final Context context) {
        domainParseType = DomainParserController.DomainParseType.DEFAULT_DNS;
        try {
            DnsProvider[] dnsProviders = {DefaultDnsProvider.create(context)};
            // If construction throws, the exception is only logged and dnsManager keeps its
            // previous value, possibly null.
            dnsManager = new DnsResolver(DnsStrategy.DEFAULT, dnsProviders);
        } catch (Exception e) {
            Logger2.info("DomainParser DomainParserDns: %s", e.getMessage());
        }
    }

    public void useCustomDns(String domain, String dns) {
        this.domain = domain;
        this.dns = dns;
        domainParseType = DomainParserController.DomainParseType.CUSTOM_DNS;
        try {
            DnsProvider[] dnsProviders = {new CustomDnsProvider(dns)};
            dnsManager = new DnsResolver(DnsStrategy.DEFAULT, dnsProviders);
        } catch (Exception e) {
            Logger2.info("DomainParser DomainParserDns: %s", e.getMessage());
        }
    }

    public void useForceIp(String domain, String ip) {
        this.domain = domain;
        this.ip = ip;
        // Leaves dnsManager untouched; forced-IP lookups do not use it.
        domainParseType = DomainParserController.DomainParseType.FORCE_IP;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Logger2.info("DomainParser Dns lookup: %s", hostname);
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }

        if (domainParseType == DomainParserController.DomainParseType.DEFAULT_DNS) {
            Logger2.info("DomainParser Dns lookup default dns: %s", hostname);
            return queryRecords(hostname);
        }

        // Default and custom modes share queryRecords; they differ only in the provider the
        // resolver was built with.
        if (domainParseType == DomainParserController.DomainParseType.CUSTOM_DNS) {
            Logger2.info("DomainParser Dns lookup custom dns: %s, dns: %s", hostname, dns);
            return queryRecords(hostname);
        }

        if (domainParseType == DomainParserController.DomainParseType.FORCE_IP) {
            Logger2.info("DomainParser Dns lookup force ip: %s, %s", hostname, ip);
            // The match is an exact, case-sensitive string comparison. Only the configured domain
            // is pinned, and any other hostname falls through to the system lookup below.
            if (domain.equals(hostname)) {
                List<InetAddress> list = new ArrayList<>();
                list.add(InetAddress.getByName(ip));
                Logger2.info("DomainParser Dns lookup force ip: %s, %s", hostname, list);
                return list;
            }
        }

        return Dns.SYSTEM.lookup(hostname);
    }

    private List<InetAddress> queryRecords(String hostname) throws UnknownHostException {
        // No resolver, because none was built or its construction failed, means system resolution.
        if(dnsManager == null){
            return Dns.SYSTEM.lookup(hostname);
        }

        try {
            DnsRecord[] records = dnsManager.resolve(hostname);
            // An empty result returns an empty list instead of throwing, and so does any exception
            // below.
            if (records == null || records.length == 0) {
                Logger2.info("DomainParser Dns lookup empty, hostname: %s", hostname);
                return new ArrayList<>();
            }

            List<InetAddress> ret = new ArrayList<>();
            for (DnsRecord r : records) {
                // Each record's address string is turned into addresses and all are appended in
                // record order.
                ret.addAll(Arrays.asList(InetAddress.getAllByName(r.address)));
            }

            Logger2.info("DomainParser Dns lookup hostname: %s, ret: %s", hostname, ret);
            return ret;
        } catch (Exception e) {
            Logger2.info("DomainParser Dns lookup error, hostname: %s, error: %s", hostname, e.getMessage());
        }

        return new ArrayList<>();
    }
}
