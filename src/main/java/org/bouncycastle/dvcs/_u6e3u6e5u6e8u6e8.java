/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.dvcs;

public class _u6e3u6e5u6e8u6e8 {
    public static int _۠ۥ۟ۡ = -831;
}
