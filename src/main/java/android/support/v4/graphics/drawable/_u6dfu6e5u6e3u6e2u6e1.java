package android.support.v4.graphics.drawable;

public class _u6dfu6e5u6e3u6e2u6e1 {
    public static int _ۣۥ۟۟ = -687;
}
