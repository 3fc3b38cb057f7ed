/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.asn1.tsp;

public class _u6dfu6e5u6e0u6e2u6e2 {
    public static int ۦۣۧ۟ = -625;
}
