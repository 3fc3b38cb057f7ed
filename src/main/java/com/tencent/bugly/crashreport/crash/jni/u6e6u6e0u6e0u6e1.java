/*
 * Offers one argument-free static method that always returns the constant 1.
 */
package com.tencent.bugly.crashreport.crash.jni;

public class u6e6u6e0u6e0u6e1 {

    public static int _۟۟ۥۣۡ() {
        return 1;
    }
}
