package com.belbevio.muse.desktop;

/**
 * How DnsResolver uses its providers.
 */
public enum DnsStrategy {
    /** Ask the providers in the order given; the first one with an answer wins. */
    DEFAULT
}
