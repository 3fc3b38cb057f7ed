package androidx.fragment.app;

public class _u6dfu6e4u6dfu6e6u6e7 {
    public static int ۦۨۧ۟ = -748;
}
