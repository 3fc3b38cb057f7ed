/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.jcajce.provider.asymmetric.ies;

public class _u6dfu6e6u6e8u6e3 {
    public static int _ۣۢ۠ۢ = 388;
}
