/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.cms.bc;

public class _u6dfu6e6u6e4u6e2u6e6 {
    public static int _ۣ۟۠۠ۦ() {
        return 1;
    }
}
