/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.math.ec.tools;

public class _u6e7u6e6u6e8u6e8 {
    public static int _۟ۥۨۦ = 249;
}
