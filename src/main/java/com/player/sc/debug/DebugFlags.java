/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.player.sc.debug;

public class DebugFlags {
    public static int seed = 637;
}
