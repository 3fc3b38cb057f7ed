/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package com.player.sc;

public class StateGuard {

    public static int current() {
        return 1;
    }
}
