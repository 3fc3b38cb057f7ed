/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.util.test;

public class _u6dfu6e0u6dfu6e6u6e4 {
    public static int ۥۢۡۤ = -138;
}
