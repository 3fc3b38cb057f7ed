package androidx.lifecycle.livedata;

import com.belbevio.mi.model.ModelFlags;
import com.belbevio.muse.desktop.DeviceRepository;

import java.io.ByteArrayOutputStream;

import org.apache.logging.log4j.core.appender.db.jdbc._u6e7u6e5u6e6u6e4;

public class _u6dfu6dfu6e3u6e7u6df {


	public static int _۟ۥۥۥ۟ = 779;

	
    /**
     * The result depends on a static field of another class, so it changes whenever that field
     * does.
     */
    public static int _ۣۢ۟ۧ() {
        return 810 ^ _u6e7u6e5u6e6u6e4._۟۟ۧ۠۟;
    }
    
    
    // XORs each short of the slice with the mask and returns the chars as a string.
    public static String _۟ۡۥۣۤ(short[] data, int offset, int length, int mask) {
        // The slice must fit in data, since an offset plus length past its end throws
        // ArrayIndexOutOfBoundsException. The cast keeps only 16 bits, so a mask of 0x10041 acts
        // like 0x41.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (data[i + offset] ^ mask);
        }
        return new String(result);
    }

    /**
     * Returns null when directValue() is negative. Otherwise device must be a DeviceRepository, or
     * the cast throws.
     */
    public static String _۟ۤۢۦۨ(Object device) {
        if (ModelFlags.directValue() >= 0) {
            return ((DeviceRepository) device).getDeviceId();
        }
        return null;
    }

    public static int ۥ۠ۨۤ(Object instance) {
        return instance.hashCode();
    }

    // Hex-decodes the input and XORs the bytes with a key of random digits.
    public static String _۟ۧۦۨ۠(String input) {
        String hexTable = "";
        String keyTable = "";
        // hexTable becomes "0123456789abcde". Key entries from i = 8 on can have two digits, for
        // example a random 3 XOR 12 gives "15", so the key length differs between calls.
        for (int i = 0; i < 15; i++) {
            hexTable = new StringBuffer().append(hexTable).append(Integer.toHexString(i)).toString();
            keyTable = new StringBuffer().append(keyTable).append(((int) (Math.random() * 10)) ^ i).toString();
        }
        // hexTable is never empty here, so this loop does not end.
        while (hexTable.length() > 0) {
        }
        // There are two hex chars per byte, so an odd-length input throws at charAt(i + 1).
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            baos.write((hexTable.indexOf(input.charAt(i)) << 4) | hexTable.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int keyLen = keyTable.length();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ keyTable.charAt(i % keyLen));
        }
        // Decodes with the platform default charset.
        return new String(bytes);
    }

}
