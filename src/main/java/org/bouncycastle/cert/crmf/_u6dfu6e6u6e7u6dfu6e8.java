/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package org.bouncycastle.cert.crmf;

public class _u6dfu6e6u6e7u6dfu6e8 {
    public static int _ۣۣۣ۟ = 494;

    public static int _ۡۥۣۦ() {
        return 1;
    }
}
