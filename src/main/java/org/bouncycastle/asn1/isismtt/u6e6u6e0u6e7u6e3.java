/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.asn1.isismtt;

public class u6e6u6e0u6e7u6e3 {
    public static int _۟ۧۥۣۨ = -32;
}
