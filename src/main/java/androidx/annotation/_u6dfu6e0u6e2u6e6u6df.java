package androidx.annotation;

public class _u6dfu6e0u6e2u6e6u6df {

    public static int _۟ۤۤۨۤ() {
        return -1;
    }
}
