/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.operator.jcajce;

public class _u6dfu6e3u6e0u6e8u6e2 {
    public static int _۟ۧۧۦۥ = -194;
}
