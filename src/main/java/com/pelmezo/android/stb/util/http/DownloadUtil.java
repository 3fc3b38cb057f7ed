/*
 * Downloads a URL synchronously into a directory and resumes a partial ".part" file when the
 * server honours Range requests. Calls for the same directory and file name are serialized by a
 * StringLock keyed on location + "/" + fileName. One lazily created OkHttpClient is shared by all
 * calls and rebuilt with per-call timeouts when any are given. The body streams into the temp
 * file, which is renamed to the final name. The absolute path is returned, or null on any failure.
 */
package com.pelmezo.android.stb.util.http;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import com.pelmezo.android.stb.util.concurrent.StringLock;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.string.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载工具类，默认情况下支持断点续传
 */
public class DownloadUtil {

    private static final String TAG = "DownloadUtil";

    private static final StringLock LOCK = new StringLock();
    private static OkHttpClient sSharedClient;

    /**
     * Passing -1 for both timeouts makes the download use the shared client unchanged.
     */
    public static String downloadFileSync2(String location, String url) {
        return downloadFileSync2(location, url, null, -1, -1);
    }

    public static String downloadFileSync2(String location, String url, String fileName) {
        return downloadFileSync2(location, url, fileName, -1, -1);
    }

    /**
     * @param connectTimeout 连接超时毫秒
     * @param readTimeout    读取超时毫秒
     */
    public static String downloadFileSync2(String location, String url, String fileName, long connectTimeout, long readTimeout) {
        // A missing location or url gives null instead of an exception.
        if (StringUtil.isNull(location) || StringUtil.isNull(url)) return null;

        // try to get filename from url
        if (StringUtil.isNull(fileName)) {
            fileName = StringUtil.getUrlFileName(url);
        }
        // If the URL yields no file name, there is nothing to save to, so null is returned.
        if (StringUtil.isNull(fileName)) return null;

        File locationFile = new File(location);
        if (!locationFile.exists()) {
            boolean result = locationFile.mkdirs();
            // Returns null when the directory cannot be created.
            if (!result) return null;
        }

        StringLock lock = LOCK;
        String lockString = location + "/" + fileName;
        // Only callers for the same path wait on each other; different files can download in
        // parallel.
        lock.lock(lockString);
        try {
            File finalFile = new File(locationFile, fileName);
            // 如果filename已存在，说明已下载，并返回filename
            if (finalFile.exists()) {
                // An existing final file counts as complete, so no request is made.
                return finalFile.getAbsolutePath();
            } else {
                File tempFile = new File(locationFile, fileName + ".part");
                // Bytes already in the temp file are the resume offset; with 1024 bytes on disk
                // the range sent is "bytes=1024-".
                long fileCurrentLength = tempFile.exists() ? tempFile.length() : 0;
                OkHttpClient sharedClient;
                // Class-level synchronization makes sure parallel callers holding different path
                // locks create only one shared client.
                synchronized (DownloadUtil.class) {
                    if (sSharedClient == null) {
                        sSharedClient = new OkHttpClient();
                    }
                }
                // A timeout of 0 or less keeps the shared client's setting for that value; for
                // example connectTimeout 5000 with readTimeout -1 changes only the connect
                // timeout.
                if (readTimeout < 0 && connectTimeout < 0) {
                    sharedClient = sSharedClient;
                } else {
                    OkHttpClient.Builder builder = sSharedClient.newBuilder();
                    if (connectTimeout > 0) {
                        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
                    }
                    if (readTimeout > 0) {
                        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
                    }
                    sharedClient = builder.build();
                }

                // test range
                if (fileCurrentLength > 0) {
                    boolean isRangeSupported = false;
                    Request request = new Request.Builder()
                            .url(url)
                            .header("Range", "bytes=" + fileCurrentLength + "-")
                            .head()
                            .build();
                    try {
                        Response response = sharedClient.newCall(request).execute();
                        // Only a 206 counts as range support; a 200 means the server would send
                        // the whole file.
                        if (response.isSuccessful() && response.code() == 206) {
                            isRangeSupported = true;
                        }
                        response.close();
                    } catch (IOException e) {
                        // A failed probe leaves isRangeSupported false, so the temp file is
                        // discarded and the download starts over.
                        e.printStackTrace();
                    }
                    if (!isRangeSupported) {
                        // Range is not supported
                        Logger.error(TAG, "Range is not supported, deleting legacy temporary file");
                        if (!tempFile.delete()) {
                            Logger.error(TAG, "deleting legacy file error");
                            return null;
                        }
                        // The full file is requested from byte zero.
                        fileCurrentLength = 0;
                    }
                }

                // download
                Request.Builder builder = new Request.Builder().url(url);
                if (fileCurrentLength > 0) {
                    builder.header("Range", "bytes=" + fileCurrentLength + "-");
                }
                Request request = builder.build();
                try {
                    Response response = sharedClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        try (BufferedSource source = response.body().source();
                             BufferedSink sink = Okio.buffer(response.code() == 206
                                     ? Okio.appendingSink(tempFile) : Okio.sink(tempFile))) {
                            sink.writeAll(source);
                        }

                        // The rename happens only after the whole body is written, so a
                        // finished-looking file is never partial; if the rename fails, the temp
                        // file stays and null is returned.
                        if (tempFile.renameTo(finalFile)) {
                            return finalFile.getAbsolutePath();
                        } else {
                            return null;
                        }
                    } else {
                        response.close();
                        return null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // After an I/O error the partial temp file is kept, so a later call can resume
                    // from its length.
                    return null;
                }
            }
        } finally {
            // Released in finally so every return path and exception frees the per-path lock.
            lock.unlock(lockString);
        }
    }

}
