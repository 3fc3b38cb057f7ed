package android.support.v4.app;

public class _u6dfu6e4u6e0u6e4u6e7 {

    public static int _۟ۦۦ۠۠() {
        return -1;
    }
}
