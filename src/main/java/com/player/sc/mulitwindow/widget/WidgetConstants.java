/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.player.sc.mulitwindow.widget;

public class WidgetConstants {
    public static int value = -829;
}
