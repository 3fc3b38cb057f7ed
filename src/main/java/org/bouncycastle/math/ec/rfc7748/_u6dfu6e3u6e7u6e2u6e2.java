/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.math.ec.rfc7748;

public class _u6dfu6e3u6e7u6e2u6e2 {
    public static int ۦۧۨ = -726;
}
