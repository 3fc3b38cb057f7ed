/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.operator.bc;

public class u6e6u6e3u6e6u6e8 {
    public static int _۟ۥۦۨ۟ = 780;
}
