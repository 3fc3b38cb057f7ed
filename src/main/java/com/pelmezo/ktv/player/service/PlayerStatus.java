/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package com.pelmezo.ktv.player.service;

public class PlayerStatus {

    public static int getStatus() {
        return 1;
    }
}
