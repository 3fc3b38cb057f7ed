/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.crypto.modes;

public class _u6dfu6dfu6e6u6e7u6e4 {
    public static int _۟ۡۡۡ۠() {
        return 1;
    }
}
