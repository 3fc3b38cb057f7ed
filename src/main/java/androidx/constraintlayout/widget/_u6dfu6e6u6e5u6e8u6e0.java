package androidx.constraintlayout.widget;

public class _u6dfu6e6u6e5u6e8u6e0 {
    public static int _ۣ۟ۢۥۡ = 15;

    public static int _۟ۦۣۡۧ() {
        return -1;
    }
}
