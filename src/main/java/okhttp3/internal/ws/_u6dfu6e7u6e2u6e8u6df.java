/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package okhttp3.internal.ws;

public class _u6dfu6e7u6e2u6e8u6df {
    public static int _۟ۥۣۦ۟ = -509;
}
