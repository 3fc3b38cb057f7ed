/*
 * Holds three public, mutable static int values that any code can read or overwrite.
 */
package com.belbevio.muse.desktop.db.entity;

public class DecodeKeys {
    public static int xorSeed = 388;
    public static int KEY2 = 143;
    public static int key = 388;
}
