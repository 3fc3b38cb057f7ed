/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.asn1.isismtt;

public class u6e5u6dfu6e4u6e5 {
    public static int _۟ۦۨۥۤ = 12;
}
