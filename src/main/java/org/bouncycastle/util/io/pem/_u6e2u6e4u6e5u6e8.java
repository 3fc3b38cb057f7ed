/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package org.bouncycastle.util.io.pem;

public class _u6e2u6e4u6e5u6e8 {
    public static int _۟ۤۦۨ = -298;

    public static int _۟ۤۨۤۢ() {
        return 1;
    }
}
