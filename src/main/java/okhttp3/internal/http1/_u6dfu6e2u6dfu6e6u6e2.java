/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package okhttp3.internal.http1;

public class _u6dfu6e2u6dfu6e6u6e2 {
    public static int _۟ۥۤۤ۟ = -207;
}
