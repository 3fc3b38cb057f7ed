package com.belbevio.muse.desktop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Resolves a host name through a list of DnsProviders (used by the app's OkHttp Dns classes). An
 * address literal is its own answer and no provider is asked.
 */
public class DnsResolver {
    private final DnsStrategy strategy;
    private final List<DnsProvider> providers;

    public DnsResolver(DnsStrategy strategy, DnsProvider[] providers) {
        if (strategy == null || providers == null) {
            throw new NullPointerException("strategy and providers are required");
        }
        this.strategy = strategy;
        this.providers = new ArrayList<>(Arrays.asList(providers));
    }

    /**
     * The first non-empty answer of the providers, asked in order (DnsStrategy.DEFAULT). A provider
     * that fails is skipped. When none answers, the result is empty, or the last failure is thrown
     * if every provider failed.
     */
    public DnsRecord[] resolve(String host) throws IOException {
        if (host == null || host.isEmpty()) {
            throw new IOException("empty host name");
        }
        if (HostUtils.isValidIp(host) || host.indexOf(':') >= 0) {
            return new DnsRecord[]{new DnsRecord(host)};
        }
        IOException failure = null;
        int failed = 0;
        for (DnsProvider provider : providers) {
            try {
                DnsRecord[] records = provider.resolve(host);
                if (records != null && records.length > 0) {
                    return records;
                }
            } catch (IOException e) {
                failed++;
                failure = e;
                Logger2.debug("DnsResolver %s: %s failed: %s", strategy, host, e.getMessage());
            }
        }
        if (failure != null && failed == providers.size()) {
            throw failure;
        }
        return new DnsRecord[0];
    }
}
