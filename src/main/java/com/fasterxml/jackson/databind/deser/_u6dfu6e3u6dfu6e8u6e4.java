/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package com.fasterxml.jackson.databind.deser;

public class _u6dfu6e3u6dfu6e8u6e4 {
    public static int _ۣۡۨۥ = -860;

    public static int _ۣ۟۠ۧۦ() {
        return 1;
    }
}
