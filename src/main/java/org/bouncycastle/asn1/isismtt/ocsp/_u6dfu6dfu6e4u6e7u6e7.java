/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.asn1.isismtt.ocsp;

public class _u6dfu6dfu6e4u6e7u6e7 {
    public static int ۦۧۦۢ = 366;
}
