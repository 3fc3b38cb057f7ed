/*
 * Holds a mutable public static int and a static method always returning -1.
 */
package org.bouncycastle.pqc.crypto.mceliece;

public class _u6dfu6e3u6e3u6e4u6e8 {
    public static int _ۤ۠ۢۨ = 774;

    public static int _ۣ۠ۨ۠() {
        return -1;
    }
}
