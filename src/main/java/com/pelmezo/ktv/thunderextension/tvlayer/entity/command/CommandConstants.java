/*
 * Holds three mutable public static int fields, each with a fixed starting value.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.command;

public class CommandConstants {
    public static int SEED = 455;
    public static int seed = -192;
    public static int commandMask = 523;
}
