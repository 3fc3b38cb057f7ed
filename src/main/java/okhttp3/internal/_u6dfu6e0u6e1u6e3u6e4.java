/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package okhttp3.internal;

public class _u6dfu6e0u6e1u6e3u6e4 {
    public static int _ۤۢۤۧ = -228;

    public static int _ۣۣۨۢ() {
        return 1;
    }
}
