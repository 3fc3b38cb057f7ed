package com.belbevio.muse.desktop;

import java.io.File;
import java.util.Locale;

/**
 * One storage volume of the box: the built-in storage, a hard disk or a U-disk plugged into a USB
 * port. Sizes are read when the object is made (PlaylistRepository builds a fresh list on every
 * scan). checked is the selection mark of the device-select dialog.
 */
public class DiskInfo {

    public enum DiskType {
        /** The box's own storage. */
        INTERNAL,
        /** A removable volume of HARD_DISK_MIN_BYTES or more. */
        HARD_DISK,
        /** A smaller removable volume. */
        U_DISK
    }

    /** Removable volumes from this size on count as a hard disk: 256 GB. */
    static final long HARD_DISK_MIN_BYTES = 256L * 1024 * 1024 * 1024;

    private final String path;
    private final DiskType type;
    private final boolean available;
    private final long totalBytes;
    private final long usedBytes;
    private boolean checked;

    public DiskInfo(String path, boolean removable, boolean mounted) {
        this.path = path;
        File dir = new File(path);
        this.available = mounted && dir.isDirectory() && dir.canRead();
        this.totalBytes = available ? dir.getTotalSpace() : 0;
        this.usedBytes = available ? totalBytes - dir.getFreeSpace() : 0;
        if (!removable) {
            type = DiskType.INTERNAL;
        } else {
            type = totalBytes >= HARD_DISK_MIN_BYTES ? DiskType.HARD_DISK : DiskType.U_DISK;
        }
    }

    public String getPath() {
        return path;
    }

    public DiskType getType() {
        return type;
    }

    /**
     * Mounted and readable, so songs can be read from it.
     */
    public boolean isAvailable() {
        return available;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getUsedBytes() {
        return usedBytes;
    }

    /**
     * Display text of the used space, such as "120.5G".
     */
    public String getUsedSpace() {
        return formatSize(usedBytes);
    }

    public String getTotalSpace() {
        return formatSize(totalBytes);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Binary units with one decimal: 1536 gives "1.5K", 0 gives "0B".
     */
    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    @Override
    public String toString() {
        return "DiskInfo{path='" + path + "', type=" + type + ", available=" + available
                + ", used=" + getUsedSpace() + ", total=" + getTotalSpace() + '}';
    }
}
