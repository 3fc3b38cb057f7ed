/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.crypto.commitments;

public class _u6dfu6e3u6e5u6e2u6e8 {
    public static int _ۣ۟ۡ۟ۨ = -413;
}
