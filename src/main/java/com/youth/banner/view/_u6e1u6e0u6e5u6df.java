/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package com.youth.banner.view;

public class _u6e1u6e0u6e5u6df {
    public static int ۦۧۡ = 522;
}
