/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.x509.util;

public class _u6e8u6e3u6e4u6e2 {
    public static int _۟۟ۢۤۦ = 102;
}
