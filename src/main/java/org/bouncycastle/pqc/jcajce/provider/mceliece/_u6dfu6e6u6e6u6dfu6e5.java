/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.pqc.jcajce.provider.mceliece;

public class _u6dfu6e6u6e6u6dfu6e5 {
    public static int _۟ۡۨۨۥ = 717;
}
