/*
 * Holds two mutable public static int fields, each with a fixed starting value.
 */
package com.player.sc.mulitwindow.gles;

public class GlesConstants {
    public static int seed = -360;
    public static int magicNumber = -346;
}
