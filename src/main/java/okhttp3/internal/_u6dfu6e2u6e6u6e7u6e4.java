/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package okhttp3.internal;

public class _u6dfu6e2u6e6u6e7u6e4 {
    public static int _۟ۥۤۨۥ = 562;
}
