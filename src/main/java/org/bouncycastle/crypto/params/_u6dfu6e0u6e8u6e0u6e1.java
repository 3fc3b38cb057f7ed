/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.crypto.params;

public class _u6dfu6e0u6e8u6e0u6e1 {

    public static int ۦ۠ۤۢ() {
        return -1;
    }
}
