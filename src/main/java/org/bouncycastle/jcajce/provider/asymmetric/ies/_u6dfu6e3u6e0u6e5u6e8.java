/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.jcajce.provider.asymmetric.ies;

public class _u6dfu6e3u6e0u6e5u6e8 {
    public static int _ۣۤۧۡ = -480;
}
