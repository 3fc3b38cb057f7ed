/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.math.ec.custom.gm;

public class _u6dfu6e2u6e6u6e5u6e1 {
    public static int _ۣۤ۟() {
        return 1;
    }
}
