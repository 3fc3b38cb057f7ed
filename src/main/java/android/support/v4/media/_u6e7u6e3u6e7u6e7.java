package android.support.v4.media;

public class _u6e7u6e3u6e7u6e7 {
    public static int ۦۣۥۤ() {
        return -1;
    }
}
