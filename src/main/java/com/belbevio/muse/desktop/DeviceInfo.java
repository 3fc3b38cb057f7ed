package com.belbevio.muse.desktop;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The box's identity and ROM, read from the system properties. Properties of the box ROM itself
 * are under "ro.box." and "persist.box."; on a device without them the readers return "" (or
 * false), and the rest come from the standard Android properties.
 */
public final class DeviceInfo {

    private static final Pattern LAST_NUMBER = Pattern.compile("(\\d+)(?!.*\\d)");

    private DeviceInfo() {
    }

    /**
     * The value of a system property, or "" when it is unset or cannot be read.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            return value != null ? value : "";
        } catch (Exception e) {
            Logger2.error(e, "DeviceInfo getSystemProperty %s", key);
            return "";
        }
    }

    /** The ROM version name, e.g. "SDM-V1.2.10023". */
    public static String getRomVersion() {
        return getSystemProperty("ro.build.display.id");
    }

    /** The ROM's incremental build number. */
    public static String getRomBuildVersion() {
        return getSystemProperty("ro.build.version.incremental");
    }

    /** The ROM build description: product, variant, Android version and build keys. */
    public static String getSystemRom() {
        return getSystemProperty("ro.build.description");
    }

    /**
     * The ROM's version code: the last number in its version name, e.g. 10023 for
     * "SDM-V1.2.10023"; 0 when the name has no number.
     */
    public static int getRomVersionCode(String romVersionName) {
        if (TextUtils.isEmpty(romVersionName)) {
            return 0;
        }
        Matcher matcher = LAST_NUMBER.matcher(romVersionName);
        if (!matcher.find()) {
            return 0;
        }
        try {
            return Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The box ROM's hardware code, e.g. "64" or "1"; "" on other ROMs. */
    public static String getRomCode() {
        return getSystemProperty("ro.box.rom.code");
    }

    /** ROMs with a version code of 10000 or below are the old generation. */
    public static boolean isLegacyRom() {
        return getRomVersionCode(getRomVersion()) <= 10000;
    }

    /** The box ROM's feature flag, set ("1") on ROMs that support the pitch-shifting surface. */
    public static boolean isRomFlagged() {
        return "1".equals(getSystemProperty("ro.box.rom.flag"));
    }

    /** The microphone switch: "1" on, "0" off, "" when the ROM does not report it. */
    public static String getMicSwitch() {
        return getSystemProperty("persist.box.mic.switch");
    }

    /** The touch device node the ROM reports, or "" when it has none. */
    public static String getPath() {
        return getSystemProperty("ro.box.touch.node");
    }

    public static String getSerialNumber() {
        return getSystemProperty("ro.serialno");
    }

    /** Maker, model and ROM version on one line, e.g. "rockchip rk312x SDM-V1.2.10023". */
    public static String getInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + getRomVersion();
    }

    /**
     * The device id DeviceRepository saved to the external storage (muse/device/.id.txt), or ""
     * before it has saved one.
     */
    public static String getDeviceId() {
        File file = new File(Environment.getExternalStorageDirectory(), "muse/device/.id.txt");
        if (!file.isFile()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line != null ? line.trim() : "";
        } catch (IOException e) {
            Logger2.error(e, "DeviceInfo getDeviceId");
            return "";
        }
    }
}
