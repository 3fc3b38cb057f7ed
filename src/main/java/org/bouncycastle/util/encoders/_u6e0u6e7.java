/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.util.encoders;

public class _u6e0u6e7 {
    public static int _۟۟۟ۧۨ = 588;
}
