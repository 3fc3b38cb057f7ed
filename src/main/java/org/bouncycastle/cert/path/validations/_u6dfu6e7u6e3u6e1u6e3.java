/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.cert.path.validations;

public class _u6dfu6e7u6e3u6e1u6e3 {

    public static int _ۡۦۢۤ() {
        return 1;
    }
}
