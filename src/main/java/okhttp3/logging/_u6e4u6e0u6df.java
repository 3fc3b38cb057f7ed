/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package okhttp3.logging;

public class _u6e4u6e0u6df {
    public static int _۟ۤۦۥۢ = -211;
}
