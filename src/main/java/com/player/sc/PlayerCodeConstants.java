/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.player.sc;

public class PlayerCodeConstants {
    public static int KEY_RIGHT = -640;
}
