package com.belbevio.muse.desktop;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The box's hardware as reported to the cloud: the CPU's hardware name from /proc/cpuinfo, the
 * size of the internal storage and of the memory.
 */
public final class CpuInfo {

    private static final String CPU_INFO = "/proc/cpuinfo";

    private CpuInfo() {
    }

    /** A size in bytes. */
    public static final class Capacity {
        private final long total;

        Capacity(long total) {
            this.total = total;
        }

        /** The total size, in bytes. */
        public long getTotal() {
            return total;
        }
    }

    /**
     * The "Hardware" line of /proc/cpuinfo, e.g. "rk30board" or "sun50iw1p1"; null when the file
     * has no such line or cannot be read.
     */
    public static String getHardware() {
        try (BufferedReader reader = new BufferedReader(new FileReader(CPU_INFO))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Hardware")) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            Logger2.error(e, "CpuInfo getHardware");
        }
        return null;
    }

    /** The size of the internal storage (the data partition); total 0 when it cannot be read. */
    public static Capacity getStorageInfo() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return new Capacity(statFs.getTotalBytes());
        } catch (IllegalArgumentException e) {
            Logger2.error(e, "CpuInfo getStorageInfo");
            return new Capacity(0);
        }
    }

    /** The memory the system reports; total 0 when it has no activity service. */
    public static Capacity getMemoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return new Capacity(0);
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return new Capacity(info.totalMem);
    }
}
