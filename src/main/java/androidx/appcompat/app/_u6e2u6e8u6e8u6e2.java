package androidx.appcompat.app;

public class _u6e2u6e8u6e8u6e2 {
    public static int _۟ۦۣۣۥ = 149;
}
