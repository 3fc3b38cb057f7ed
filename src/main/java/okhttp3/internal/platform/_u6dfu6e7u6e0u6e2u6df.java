/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package okhttp3.internal.platform;

public class _u6dfu6e7u6e0u6e2u6df {
    public static int _ۣ۟ۧۨ = 257;
}
