/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package okhttp3.internal.cache2;

public class _u6e8u6e6 {
    public static int _۟ۦۨۢۢ = -573;
}
