/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package org.bouncycastle.jcajce.provider.asymmetric.elgamal;

public class _u6e1u6e2u6e3u6e1 {
    public static int _۟ۥۣۨۢ = -542;

    public static int _ۣ۟۟ۢۧ() {
        return 1;
    }
}
