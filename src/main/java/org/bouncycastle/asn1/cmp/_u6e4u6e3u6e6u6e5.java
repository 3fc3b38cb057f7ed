/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.asn1.cmp;

public class _u6e4u6e3u6e6u6e5 {
    public static int _ۣ۠ۨۦ = -77;
}
