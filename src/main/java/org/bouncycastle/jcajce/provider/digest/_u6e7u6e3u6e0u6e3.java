/*
 * Holds a mutable public static int and a static method always returning -1.
 */
package org.bouncycastle.jcajce.provider.digest;

public class _u6e7u6e3u6e0u6e3 {
    public static int _ۣ۟ۨۦۥ = 214;

    public static int _۠۠ۥۡ() {
        return -1;
    }
}
