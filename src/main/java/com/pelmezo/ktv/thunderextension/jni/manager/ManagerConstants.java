/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.pelmezo.ktv.thunderextension.jni.manager;

public class ManagerConstants {
    public static int seed = 148;
}
