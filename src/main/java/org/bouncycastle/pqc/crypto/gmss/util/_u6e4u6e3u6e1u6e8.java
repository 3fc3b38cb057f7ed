/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package org.bouncycastle.pqc.crypto.gmss.util;

public class _u6e4u6e3u6e1u6e8 {
    public static int _۠ۥۤۢ = 25;

    public static int _ۣۣۨۨ() {
        return 1;
    }
}
