package com.belbevio.muse.desktop;

/**
 * The hash BoxApiClient puts on the login request: the MD5 hex of the signing-certificate
 * fingerprint. A null text (no fingerprint) stays null, so the caller can tell it apart.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String hash(String text) {
        return text == null ? null : Md5Utils.md5(text);
    }
}
