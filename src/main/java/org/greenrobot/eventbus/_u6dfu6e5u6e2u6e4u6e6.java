/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package org.greenrobot.eventbus;

public class _u6dfu6e5u6e2u6e4u6e6 {
    public static int _۟ۤ۟۠ۥ = -742;

    public static int _ۣۨۡۦ() {
        return 1;
    }
}
