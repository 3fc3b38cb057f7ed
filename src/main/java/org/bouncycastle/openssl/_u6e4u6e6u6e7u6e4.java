/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.openssl;

public class _u6e4u6e6u6e7u6e4 {

    public static int ۥۨ۟ۨ() {
        return 1;
    }
}
