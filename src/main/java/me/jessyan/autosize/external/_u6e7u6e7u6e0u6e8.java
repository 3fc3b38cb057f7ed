/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package me.jessyan.autosize.external;

public class _u6e7u6e7u6e0u6e8 {

    public static int ۦ۟ۥ۟() {
        return -1;
    }
}
