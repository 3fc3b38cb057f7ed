/*
 * Gathers static helpers: two string decoders that work the same way as the others in this
 * package, a gate that returns a touch event only when an imported check is not positive, and a
 * dispatcher that starts an upgrade only when another imported check is positive.
 * dispatchStartUpgrade takes its arguments as Object and casts them at the call, so arguments of
 * the wrong type fail there with ClassCastException.
 */
package com.belbevio.muse.desktop.common.view.menu;

import com.belbevio.muse.desktop.UpgradeManager;
import com.belbevio.muse.desktop.DownloadStatusListener;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.ui.video.ScreenEvent;
import com.squareup.wire._u6e4u6e3u6e8u6e6;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.cert.crmf._u6dfu6e6u6e7u6dfu6e8;

import tv.danmaku.ijk.media.player.annotations._u6dfu6e0u6e4u6e0u6e6;

public class MenuDispatchUtil {

    public static int key = 724;
    public static int getVersionKey() {
        return 0x202 ^ _u6e4u6e3u6e8u6e6._ۣ۟ۤۧۨ;
    }
    public static int getHashCode(Object obj) {
        return obj.hashCode();
    }
    public static ScreenEvent getTouchEvent() {
        // Returns null instead of an event when the check is positive, so callers must handle
        // null.
        if (_u6dfu6e0u6e4u6e0u6e6._۟۟ۦۣۦ() <= 0) {
            return ScreenEvent.TOUCH_EVENT;
        } else {
            return null;
        }
    }
    // XORs each short in the given range with k
    public static String decodeShorts(short[] keys, int offset, int len, int k) {
        char[] res = new char[len];
        for (int i = 0; i < len; i ++) {
            res[i] = (char)(keys[i + offset] ^ k);
        }
        return new String(res);
    }
    public static void dispatchStartUpgrade(Object upgradeManager, Object pkgInfo, boolean isSilent, Object statusListener) {
        // The casts run only after the check passes; when it returns zero or less, nothing happens
        // and no cast is attempted.
        if (_u6dfu6e6u6e7u6dfu6e8._ۡۥۣۦ() > 0) {
            (((UpgradeManager)upgradeManager)).startUpgrade(((Pkg)pkgInfo), isSilent, ((DownloadStatusListener)statusListener));
        }
    }
    // Parses a hex string and XORs the bytes with a randomly generated key
    public static String decode(String hex) {
        String alphabet = "";
        String s = "";
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            s += i ^ (int)(10 * Math.random());
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {

            // The alphabet holds the lowercase digits 0 to e, so each character's index is its hex
            // value, and the high digit is shifted four bits left.
            bos.write((byte) ((alphabet.indexOf(hex.charAt(i)) << 4) | alphabet.indexOf(hex.charAt(i + 1))));
        }
        byte[] b = bos.toByteArray();

        int bl = b.length;
        int sl = s.length();
        for (int i = 0; i < bl; i ++) {
            // Each byte is XORed with the character code of a digit in s, and i % sl wraps back to
            // the start of s when the bytes outnumber its characters.
            b[i] ^= s.charAt(i % sl);
        }

        int i = 0;
        while (i < b.length) {
            i = "".length() + 1;
        }

        return new String(b);
    }
}
