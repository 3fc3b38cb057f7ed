/*
 * Holds two mutable public static int fields, each with a fixed starting value.
 */
package com.pelmezo.ktv.player.mediaplayer.video;

public class PlayerConstants {
    public static int seed = -429;
    public static int mask = 46;
}
