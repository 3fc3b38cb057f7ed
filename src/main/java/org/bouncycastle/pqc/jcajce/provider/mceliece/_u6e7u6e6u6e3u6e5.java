/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.pqc.jcajce.provider.mceliece;

public class _u6e7u6e6u6e3u6e5 {
    public static int _۟ۢ۠۟۟ = -653;
}
