package android.support.v4.graphics.drawable;

public class _u6e1u6dfu6e4u6df {
    public static int _ۡۡۨۡ = 162;
}
