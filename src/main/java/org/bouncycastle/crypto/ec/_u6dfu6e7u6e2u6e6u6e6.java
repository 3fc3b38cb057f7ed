/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.crypto.ec;

public class _u6dfu6e7u6e2u6e6u6e6 {

    public static int _ۨ۠ۥۨ() {
        return 1;
    }
}
