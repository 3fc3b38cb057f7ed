/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package tv.danmaku.ijk.media.player.misc;

public class _u6e3u6e3u6e1u6e6 {

    public static int _۟۟ۧۤۢ() {
        return -1;
    }
}
