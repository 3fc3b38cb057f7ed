/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.player.sc.interfaces;

public class PlayerInterfaceConstants {
    public static int keyValue = 840;
}
