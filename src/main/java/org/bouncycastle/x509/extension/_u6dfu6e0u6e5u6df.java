/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.x509.extension;

public class _u6dfu6e0u6e5u6df {
    public static int _۟ۥ۟ۤۨ = 179;
}
