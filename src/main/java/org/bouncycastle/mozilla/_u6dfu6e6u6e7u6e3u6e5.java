/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.mozilla;

public class _u6dfu6e6u6e7u6e3u6e5 {

    public static int _ۣ۟ۧ۟ۦ() {
        return -1;
    }
}
