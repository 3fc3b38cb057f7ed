/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.acra.sender;

public class _u6dfu6e0u6e2u6e7u6e1 {
    public static int _۟ۧۧۡ۠ = -757;
}
