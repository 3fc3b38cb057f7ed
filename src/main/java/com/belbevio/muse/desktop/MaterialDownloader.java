/*
 * Downloads one material file at a time, to a path given by downloadTo or to the store folder
 * under external storage, and reports the result once through the callback. download checks the
 * target first and skips the network when a file there already has the expected MD5; otherwise
 * startDownload fetches on the IO scheduler, saveResponseBody writes the body, and onDownloaded
 * checks the MD5 on the main thread. An empty path or MD5 mismatch goes to retryDownload, which
 * waits 5 seconds between tries and gives up after four retries. The material, callback, path and
 * disposables are shared, so a new download cancels any request or retry still running.
 */
package com.belbevio.muse.desktop;

import android.os.Environment;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.StoreMaterial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MaterialDownloader {
    private MuseHttpService api;
    /**
     * Retries already started for the current material; each download call resets it.
     */
    private int retryCount = 0;
    private StoreMaterial material;
    private DownloadCallback callback;
    private Disposable retryDisposable;
    private Disposable requestDisposable;
    /**
     * 指定下载的路径
     */
    private String localPath;

    public MaterialDownloader(MuseHttpService api) {
        this.api = api;
    }

    /**
     * 下载到指定的文件路径
     */
    public void downloadTo(StoreMaterial material, String absolutePath, DownloadCallback callback) {
        // The path stays set until notifySuccess or notifyFailure clears it, so it also governs
        // every retry of this download.
        this.localPath = absolutePath;
        download(material, callback);
    }

    /**
     * 下载到默认的store目录
     */
    public void download(StoreMaterial material, DownloadCallback callback) {
        // An empty material fails before callback is stored, so the field keeps the previous
        // callback.
        if (material.isEmpty()) {
            Logger2.error("MaterialDownload empty material!");
            this.localPath = "";
            callback.onFail();
            return;
        }
        this.material = material;
        this.callback = callback;

        // Cancelling the old request and pending retry keeps a late result for an earlier material
        // from reaching this callback.
        retryCount = 0;
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        File target;
        if (!TextUtils.isEmpty(localPath)) {
            target = new File(localPath);
        } else {
            String storeDirectory = getStoreDirectory();
            target = new File(storeDirectory + File.separator + material.getFileName());
            // Example: with store folder /sdcard/muse/store, a file name of ../x resolves outside
            // it and is refused before any request.
            if (!isInsideDirectory(new File(storeDirectory), target)) {
                Logger2.error("MaterialDownload invalid file name!");
                callback.onFail();
                return;
            }
        }

        // A file already present with the right MD5 is reported as success without downloading and
        // without setting the material's path.
        if (target.exists() && Md5Utils.checkMd5(target.getPath(), material.getMd5())) {
            notifySuccess(target.getPath());
            return;
        }

        startDownload();
    }

    private void startDownload() {
        if (material == null) return;
        // Results are observed on the main thread, so onDownloaded, onDownloadError and the
        // callbacks all run there.
        requestDisposable = buildDownloadRequest(material)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloaded, this::onDownloadError);
    }

    private void onDownloaded(String path) {
        // An empty path stands for any request or save failure mapped to "" in
        // buildDownloadRequest or saveResponseBody.
        if (TextUtils.isEmpty(path)) {
            Logger2.debug("MaterialDownload download error retry...");
            retryDownload();
            return;
        }

        if (!Md5Utils.checkMd5(path, material.getMd5())) {
            Logger2.error("MaterialDownload file md5 invalid!");
            retryDownload();
            return;
        }
        // Only a fresh download records its path on the material.
        material.setPath(path);
        notifySuccess(path);
    }

    private void onDownloadError(Throwable e) {
        Logger2.error(e, "MaterialDownload download fail.");
        retryDownload();
    }

    private Single<String> buildDownloadRequest(StoreMaterial material) {

        final String url = resolveUrl(material.getUrl());

        final String targetDir;
        final String targetFile;

        if (TextUtils.isEmpty(localPath)) {
            targetDir = getStoreDirectory();
            targetFile = material.getFileName();
        } else {
            File file = new File(localPath);
            // With an explicit path, the file is written into its parent folder under its own
            // name.
            targetDir = file.getParentFile().getPath();
            targetFile = file.getName();
        }

        Logger2.debug("MaterialDownload downloadFromServer url: %s", url);

        return api.downloadFile(url)
                .map(res -> saveBodyFile(targetDir, targetFile, res))
                .onErrorResumeNext(MaterialDownloader::onRequestError);
    }

    private String saveBodyFile(String targetDir, String targetFile, ResponseBody res) {
        return saveResponseBody(targetDir, targetFile, res);
    }

    private static SingleSource<String> onRequestError(Throwable e) {
        Logger2.error(e, "MaterialDownload downloadFile error");
        return Single.just("");
    }

    private void retryDownload() {
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }

        // Failures seen at retryCount 0 to 3 each schedule a retry whose tick raises the count;
        // the failure after the fourth retry finds 4 and ends with onFail, five attempts in all.
        if (retryCount > 3) {
            Logger2.error("MaterialDownload retryDownload max count!");
            notifyFailure();
            return;
        }

        retryDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRetryTick, Logger2::debug);
    }

    private void onRetryTick(Long l) {
        Logger2.debug("MaterialDownload retryDownload");
        retryCount++;
        startDownload();
    }

    private void notifySuccess(String path) {
        // Clearing localPath sends the next plain download back to the store folder.
        this.localPath = "";
        if (callback != null) {
            callback.onSuccess(path);
        }
    }

    private void notifyFailure() {
        this.localPath = "";
        if (callback != null) {
            callback.onFail();
        }
    }

    private String saveResponseBody(String targetDir, String targetFile, ResponseBody body) {
        try {
            File target = new File(targetDir + File.separator + targetFile);
            // Checked again as the last step before anything is written to disk.
            if (!isInsideDirectory(new File(targetDir), target)) {
                Logger2.error("MaterialDownload invalid file name!");
                return "";
            }
            if (!target.getParentFile().exists()) {
                target.getParentFile().mkdirs();
            }
            // Any existing file, such as one that failed the MD5 check, is deleted before writing.
            if (target.exists()) {
                target.delete();
            }
            InputStream is = null;
            OutputStream fos = null;
            String path;
            try {
                // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
                byte[] buf = new byte[4096];
                is = body.byteStream();
                fos = new FileOutputStream(target);
                while (true) {
                    int len = is.read(buf);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buf, 0, len);
                }
                fos.flush();
                path = target.getPath();
            } catch (IOException e) {
                Logger2.debug(e);
                path = "";
            } finally {
                //关闭失败时由外层捕获并返回空路径
                if (is != null) is.close();
                if (fos != null) fos.close();
            }
            return path;
        } catch (IOException e) {
            Logger2.debug(e);
            return "";
        }
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            // The trailing separator keeps a sibling such as /sdcard/muse/store2/a from matching
            // /sdcard/muse/store, and makes the folder itself fail the check.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            Logger2.debug(e);
            return false;
        }
    }

    public String resolveUrl(String url) {
        // A URL starting with http, https included, is used as is; any other, such as img/a.png,
        // is appended to AppConfig2.cdnPath.
        return url.startsWith("http") ? url : AppConfig2.cdnPath + url;
    }

    private String getStoreDirectory() {
        final String folder = "/muse/store";
        return new File(Environment.getExternalStorageDirectory(), folder).getPath();
    }

    public interface DownloadCallback {
        void onSuccess(String path);

        void onFail();
    }

}
