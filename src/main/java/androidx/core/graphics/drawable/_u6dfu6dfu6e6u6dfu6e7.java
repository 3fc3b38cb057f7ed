package androidx.core.graphics.drawable;

public class _u6dfu6dfu6e6u6dfu6e7 {
    public static int ۥۢ = 186;
}
