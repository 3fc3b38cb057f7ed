/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.asn1.ntt;

public class _u6dfu6e0u6e3 {
    public static int _۟ۥۤۥۨ = -487;
}
