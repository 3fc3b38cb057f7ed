/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package org.bouncycastle.math.raw;

public class _u6e3u6dfu6e7 {
    public static int ۥۥۡۨ = 426;

    public static int _ۤۦۧۡ() {
        return 1;
    }
}
