package com.belbevio.mi.wakeup;

import com.belbevio.muse.desktop.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipHelper {
    /**
     * Returns the bytes of the last non-empty file entry named path, or null if none matches. Both
     * streams, including is, are closed before returning.
     */
    public static byte[] readZipEntry(InputStream is, String path) {
        byte[] targetData = null;
        if (null == is) return targetData;
        ZipInputStream zipIn = new ZipInputStream(is);
        try {
            ZipEntry entry;
            while ((entry = zipIn.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                if (!entry.getName().equals(path)) continue;
                // Entries of unknown size (getSize returns -1) are skipped as well.
                if (entry.getSize() <= 0) continue;

                byte[] data = new byte[100];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int nRead = 0;
                while ((nRead = zipIn.read(data)) > 0) {
                    out.write(data, 0, nRead);
                }
                targetData = out.toByteArray();
            }
        } catch (Exception e) {
            // After a read error, any entry matched earlier is still returned.
            Logger2.error(e, "ZipHelper read error");
        }

        try {
            zipIn.close();
        } catch (Exception e) {
            Logger2.error(e, "ZipHelper zipIn error");
        }

        try {
            is.close();
        } catch (Exception e) {
            Logger2.error(e, "ZipHelper in error");
        }

        return targetData;
    }

    public static byte[] readZipEntry(byte[] zip, String path) {
        // zip must not be null; ByteArrayInputStream throws on null.
        return readZipEntry(new ByteArrayInputStream(zip), path);
    }
}
