/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package org.bouncycastle.i18n;

public class _u6dfu6e4u6e6u6e2u6e5 {
    public static int _ۣۣ۟ۡۤ = -19;
}
