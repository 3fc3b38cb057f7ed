package com.belbevio.muse.desktop;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the app: reading and writing small text files (saved ids, domain results,
 * styles, lyrics, sysfs switches), deleting files and folders, listing and copying. Texts are
 * UTF-8 unless a charset is named. Failures are logged; readers then give "" and the others
 * false.
 */
public final class FileUtils2 {

    private static final int BUFFER_SIZE = 64 * 1024;

    private FileUtils2() {
    }

    /** True when something (a file or a folder) is at path. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    // ---- reading

    /** The text of the file at path, its lines joined by "\n" (no line break at the end). */
    public static String readText(String path) {
        return TextUtils.isEmpty(path) ? "" : readText(new File(path));
    }

    public static String readText(File file) {
        return readText(file, StandardCharsets.UTF_8);
    }

    /** The text of the file at path in the named charset, e.g. "GB2312" for lyric files. */
    public static String readText(String path, String charsetName) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            return readText(new File(path), Charset.forName(charsetName));
        } catch (IllegalArgumentException e) {
            Logger2.error(e, "FileUtils2 readText %s: charset %s", path, charsetName);
            return "";
        }
    }

    /**
     * The text of one of the app's assets, e.g. "udisk/add_song_notice.txt". With keepLineBreaks
     * its lines are joined by "\n", otherwise run together.
     */
    public static String readText(Context context, String assetName, boolean keepLineBreaks) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return readLines(in, StandardCharsets.UTF_8, keepLineBreaks ? "\n" : "");
        } catch (IOException e) {
            Logger2.error(e, "FileUtils2 readText asset %s", assetName);
            return "";
        }
    }

    /** Same as readText. */
    public static String readFile(String path) {
        return readText(path);
    }

    /** Same as readText. */
    public static String readFile(File file) {
        return readText(file);
    }

    private static String readText(File file, Charset charset) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return readLines(in, charset, "\n");
        } catch (IOException e) {
            Logger2.error(e, "FileUtils2 readText %s", file.getPath());
            return "";
        }
    }

    private static String readLines(InputStream in, Charset charset, String separator) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset));
        StringBuilder text = new StringBuilder();
        String line;
        boolean first = true;
        while ((line = reader.readLine()) != null) {
            if (!first) {
                text.append(separator);
            }
            text.append(line);
            first = false;
        }
        return text.toString();
    }

    // ---- writing

    /** Writes text to the file at path, replacing it; missing folders are made. */
    public static boolean writeText(String path, String text) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            Logger2.error("FileUtils2 writeText cannot make folder %s", parent.getPath());
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(text != null ? text : "");
            return true;
        } catch (IOException e) {
            Logger2.error(e, "FileUtils2 writeText %s", path);
            return false;
        }
    }

    /** Writes text to the file name in the folder dir. */
    public static boolean writeText(String dir, String name, String text) {
        return writeText(new File(dir, name).getPath(), text);
    }

    /** Creates the file name in the folder parent (a new file replaces an old one) with content. */
    public static boolean createFile(String parent, String name, String content) {
        return writeText(parent, name, content);
    }

    /**
     * Copies the file at fromPath to toPath, replacing it; missing folders are made. A copy that
     * fails half-way is removed.
     */
    public static boolean copy(String fromPath, String toPath) {
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath) || !new File(fromPath).isFile()) {
            return false;
        }
        File target = new File(toPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            Logger2.error("FileUtils2 copy cannot make folder %s", parent.getPath());
            return false;
        }
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Logger2.error(e, "FileUtils2 copy %s to %s", fromPath, toPath);
            target.delete();
            return false;
        }
    }

    /** Makes path a folder: a file standing there is deleted first. */
    public static boolean reset(File path) {
        if (path.isDirectory()) {
            return true;
        }
        if (path.exists() && !path.delete()) {
            Logger2.error("FileUtils2 reset cannot delete %s", path.getPath());
            return false;
        }
        return path.mkdirs();
    }

    // ---- listing and deleting

    /**
     * The files and folders in the folder dir; with recursive, also everything under its
     * folders (a folder comes before its content). Empty when dir is not a folder.
     */
    public static List<File> listFiles(String dir, boolean recursive) {
        List<File> files = new ArrayList<>();
        if (!TextUtils.isEmpty(dir)) {
            addFiles(new File(dir), recursive, files);
        }
        return files;
    }

    private static void addFiles(File dir, boolean recursive, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            files.add(child);
            if (recursive && child.isDirectory()) {
                addFiles(child, true, files);
            }
        }
    }

    /**
     * Deletes the file or the folder with everything in it. True when nothing is left there
     * (also when nothing was there).
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        if (file.exists() && !file.delete()) {
            Logger2.w("FileUtils2 cannot delete %s", file.getPath());
            return false;
        }
        return true;
    }

    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    /** Same as delete. */
    public static boolean deleteFile(File file) {
        return delete(file);
    }

    /** Same as delete. */
    public static boolean deleteDir(File dir) {
        return delete(dir);
    }

    /** Same as delete. */
    public static boolean deleteRecursively(File dir) {
        return delete(dir);
    }
}
