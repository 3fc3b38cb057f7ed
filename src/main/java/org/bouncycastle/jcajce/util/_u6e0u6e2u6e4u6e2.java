/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package org.bouncycastle.jcajce.util;

public class _u6e0u6e2u6e4u6e2 {
    public static int _ۣۦۧۡ() {
        return -1;
    }
}
