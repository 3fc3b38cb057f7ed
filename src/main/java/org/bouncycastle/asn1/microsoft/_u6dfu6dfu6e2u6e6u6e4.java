/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.asn1.microsoft;

public class _u6dfu6dfu6e2u6e6u6e4 {
    public static int _ۧۢ۟ = 378;
}
