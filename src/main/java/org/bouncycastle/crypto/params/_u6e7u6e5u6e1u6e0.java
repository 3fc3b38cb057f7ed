/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.crypto.params;

public class _u6e7u6e5u6e1u6e0 {
    public static int _۟ۢۨ۟ۤ = 23;
}
