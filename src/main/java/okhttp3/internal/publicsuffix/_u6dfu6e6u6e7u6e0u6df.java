/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package okhttp3.internal.publicsuffix;

public class _u6dfu6e6u6e7u6e0u6df {

    public static int _۟ۥۥۥۢ() {
        return -1;
    }
}
