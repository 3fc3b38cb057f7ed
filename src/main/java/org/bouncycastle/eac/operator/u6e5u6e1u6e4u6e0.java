/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package org.bouncycastle.eac.operator;

public class u6e5u6e1u6e4u6e0 {

    public static int _ۨۦۤ() {
        return 1;
    }
}
