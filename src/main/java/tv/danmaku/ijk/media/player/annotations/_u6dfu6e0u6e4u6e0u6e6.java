/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package tv.danmaku.ijk.media.player.annotations;

public class _u6dfu6e0u6e4u6e0u6e6 {

    public static int _۟۟ۦۣۦ() {
        return -1;
    }
}
