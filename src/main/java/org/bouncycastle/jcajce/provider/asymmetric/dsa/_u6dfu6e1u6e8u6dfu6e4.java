/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.jcajce.provider.asymmetric.dsa;

public class _u6dfu6e1u6e8u6dfu6e4 {
    public static int _۟ۧ۠ۥۨ = -273;
}
