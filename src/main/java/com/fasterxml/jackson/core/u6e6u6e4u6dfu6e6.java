/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package com.fasterxml.jackson.core;

public class u6e6u6e4u6dfu6e6 {
    public static int _ۣ۟ۢۧۢ = -646;

    public static int _۟ۡۥۤۥ() {
        return 1;
    }
}
