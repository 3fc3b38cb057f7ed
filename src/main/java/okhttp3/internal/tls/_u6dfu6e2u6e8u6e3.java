/*
 * Holds a mutable public static int and a static method always returning -1.
 */
package okhttp3.internal.tls;

public class _u6dfu6e2u6e8u6e3 {
    public static int ۦۣۣۢ = -188;

    public static int _۠ۦ۟۟() {
        return -1;
    }
}
