/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.math;

public class u6e6u6dfu6e6u6e6 {
    public static int ۥۡۦۦ = -398;
}
