package com.belbevio.muse.desktop;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The signing-certificate digests (MD5 of the SHA-1 fingerprint, as SignatureVerifier computes
 * them) that a genuine build of the app may carry. The release certificates' digests are not part
 * of this source, so the list is empty and SignatureVerifier finds no match unless the build is in
 * compact mode: the check stays in force.
 */
public class AllowedSignatures {

    private static final String[] RELEASE_SIGNATURES = {};

    private final List<String> signatures = Collections.unmodifiableList(Arrays.asList(RELEASE_SIGNATURES));

    /** The digest of the main release certificate, or null when none is known. */
    public String getPrimarySignature() {
        return signatures.isEmpty() ? null : signatures.get(0);
    }

    /** The digest of the backup release certificate, or null when none is known. */
    public String getBackupSignature() {
        return signatures.size() < 2 ? null : signatures.get(1);
    }

    /** Every accepted digest (used when feature G allows more than the two). */
    public List<String> getSignatureList() {
        return signatures;
    }
}
