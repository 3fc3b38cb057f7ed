/*
 * Holds a mutable public static int and a static method always returning 1.
 */
package org.bouncycastle.util.io.pem;

public class u6e6u6e1u6e0 {
    public static int _ۣ۟ۨ۟ۧ = 724;

    public static int ۦۧۧ۟() {
        return 1;
    }
}
