/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.asn1.x509;

public class _u6dfu6dfu6e2u6dfu6df {
    public static int _۟ۥۥۢۡ = 497;
}
