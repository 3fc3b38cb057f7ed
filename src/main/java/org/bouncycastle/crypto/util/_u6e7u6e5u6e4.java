/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.crypto.util;

public class _u6e7u6e5u6e4 {
    public static int _۟۟ۧ۟ = 474;
}
