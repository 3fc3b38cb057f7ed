/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.pqc.math.linearalgebra;

public class _u6e7u6e8u6e8u6e4 {
    public static int _۟ۤۥۧۦ = 860;
}
