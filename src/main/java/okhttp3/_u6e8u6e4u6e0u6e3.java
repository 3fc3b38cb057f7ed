/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package okhttp3;

public class _u6e8u6e4u6e0u6e3 {

    public static int _ۡۧۢ۟() {
        return 1;
    }
}
