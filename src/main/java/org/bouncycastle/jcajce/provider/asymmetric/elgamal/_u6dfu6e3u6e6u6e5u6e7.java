/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.jcajce.provider.asymmetric.elgamal;

public class _u6dfu6e3u6e6u6e5u6e7 {
    public static int _ۣۣ۟ۢ۠ = 301;
}
