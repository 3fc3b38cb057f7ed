package com.belbevio.muse.desktop;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives (boot logos, the pinyin dictionary, the wake-up model) into a folder.
 */
public final class ZipExtractor {

    private static final int BUFFER_SIZE = 64 * 1024;

    private ZipExtractor() {
    }

    /**
     * Unpacks the archive at zipPath into the folder destDir (made when missing), replacing
     * files of the same names, and returns the files and folders it wrote, in archive order. An
     * entry that would land outside destDir stops the unpacking with an IOException.
     */
    public static List<File> unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        if (!dest.isDirectory() && !dest.mkdirs()) {
            throw new IOException("cannot make folder " + destDir);
        }
        String destPath = dest.getCanonicalPath() + File.separator;
        List<File> files = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("zip entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("cannot make folder " + target.getPath());
                    }
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("cannot make folder " + parent.getPath());
                    }
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(zip, out, buffer);
                    }
                }
                files.add(target);
                zip.closeEntry();
            }
        }
        return files;
    }

    /** Same as unzip. */
    public static List<File> extract(String zipPath, String destDir) throws IOException {
        return unzip(zipPath, destDir);
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
