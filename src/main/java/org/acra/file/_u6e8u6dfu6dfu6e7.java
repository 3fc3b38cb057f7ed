/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.acra.file;

public class _u6e8u6dfu6dfu6e7 {
    public static int ۥۡۦۤ = -713;
}
