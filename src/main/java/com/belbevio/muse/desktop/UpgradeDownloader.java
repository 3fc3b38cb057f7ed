/*
 * Downloads an upgrade APK described by a Pkg into a fixed external-storage directory and reports
 * progress, success or failure to one DownloadCallback. download() resets state and returns at
 * once if a file with the expected MD5 already exists. Otherwise it tries a patch through
 * PatchDownloader or starts a full FileDownloader transfer, and a failed patch falls back to the
 * full path. The full path is guarded by a 25-second watchdog restarted on every callback, and
 * timeouts, errors and MD5 mismatches all go through scheduleRetry, which re-runs downloadFull
 * after a delay. The downloading flag, retryCount, pkg and listener are shared by all callbacks,
 * so a new download() replaces them for the whole object.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.os.Environment;

import com.belbevio.muse.desktop.common.bean.Patch;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.huiaichang.sdm.desktoq.R;

import java.io.File;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Apk下载类
 * 一次只能下载一个文件， 如果有新的文件下载，先停止当前下载的文件
 * 下载完成回调{@link DownloadCallback}
 * 下载失败回调{@link DownloadCallback}
 * 若下载失败，会自动重试两次，超过次数之后以下载失败回调
 */
public class UpgradeDownloader {

    /**
     * Also handed to patchDownloader, and cancelled by stopCurrent, scheduleRetry and onTimeout.
     */
    private FileDownloader fileDownloader;

    private Context context;
    /**
     * True from download() until success, final failure or stopCurrent; onCancel checks it to
     * decide whether to notify the listener.
     */
    private boolean downloading = false;
    /**
     * Watchdog for the full download; each startTimeoutTimer call disposes the old one, so only
     * the latest 25-second countdown can fire.
     */
    private Disposable timeoutTimer;
    /**
     * Pending delayed retry; disposed before a new one is scheduled and in stopCurrent, so at most
     * one retry waits at a time.
     */
    private Disposable retryTimer;
    /**
     * Failed attempts of the current download() call; reset to 0 there and pre-incremented in
     * scheduleRetry.
     */
    private int retryCount = 0;

    private DownloadCallback listener;
    /**
     * The package being downloaded; downloadFull and the retry path read it from here rather than
     * taking it as an argument.
     */
    private Pkg pkg;
    private PatchDownloader patchDownloader;

    public UpgradeDownloader(Context context) {
        this.context = context;

        fileDownloader = new FileDownloader();
        // Both downloaders write into the same APK directory, which getApkDir creates if missing.
        patchDownloader = new PatchDownloader(context, getApkDir(), fileDownloader);
    }

    /**
     * 下载制定的apk文件
     *
     * @param pkg      {@link Pkg}
     * @param listener {@link DownloadCallback}
     */
    public void download(final Pkg pkg, DownloadCallback listener) {
        Logger2.info("UpgradeDownload download.");
        // stop current task
        if (downloading) {
            Logger2.info("UpgradeDownload task is running, cancel......");
            // The old task is stopped before pkg and listener are overwritten, so its pending
            // retry is disposed and its transfer cancelled.
            stopCurrent();
        }

        // setup current params
        downloading = true;
        this.pkg = pkg;
        this.listener = listener;
        // Each new download starts with the full retry budget.
        this.retryCount = 0;

        // prepare download dir and file name
        File dir = getApkDir();
        String fileName = getApkFileName(pkg);
        File file = new File(dir.getPath() + File.separator + fileName);

        // check exist, if exist return
        if (file.exists() && Md5Utils.verify(file.getPath(), pkg.getMd5())) {
            // A file with the same name counts only when its MD5 matches, so a stale or partial
            // file is downloaded again.
            Logger2.info("UpgradeDownload apk exist, download success, pkg: %s, path: %s", pkg.getPkg(), file.getPath());
            onDownloadSuccess(file.getPath());
            return;
        }

        // The installed copy of the same package name; its version code selects the patch in
        // canPatch.
        Pkg installedPkg = SystemHelper.getPackageInfo(context, pkg.getPkg());

        // check patchable
        if (canPatch(pkg, installedPkg)) {
            downloadPatch(pkg, installedPkg);
        } else {
            downloadFull();
        }
    }

    private void downloadPatch(final Pkg pkg, Pkg installedPkg) {
        Logger2.info("UpgradeDownloader downloadPatch");
        // do patch download
        patchDownloader.download(pkg, installedPkg, new PatchDownloader.PatchDownloadListener() {
            @Override
            public void onProgress(float percent) {
                Logger2.info("UpgradeDownloader downloadPatch onProgress: %s", percent);
                // main thread
                Observable.just("").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onNext(Object o) {
                                updateProgress((String) o);
                            }

                            public void updateProgress(String unused) {
                                // Scales pkg.getSize() by percent and truncates to int; for a size
                                // of 40,000,000 and percent 0.25 the listener gets 10,000,000 of
                                // 40,000,000 bytes.
                                int progress = (int) (pkg.getSize() * percent);
                                if (listener != null) {
                                    listener.onProgressBytes(progress, pkg.getSize());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger2.error(e, "downloadPatch onProgress error");
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                        });
            }

            @Override
            public void onPatchSuccess(final Pkg pkg, final String apkPath) {
                Logger2.info("UpgradeDownloader 增量下载成功 ******");
                Logger2.info("UpgradeDownloader downloadPatch onSuccess: %s, path: %s", pkg.getPkg(), apkPath);
                // main thread
                Observable.just("").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onNext(Object o) {
                                // Runs onDownloadSuccess on the main thread; the emitted empty
                                // string is ignored.
                                deliverSuccess((String) o);
                            }

                            public void deliverSuccess(String unused) {
                                onDownloadSuccess(apkPath);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger2.error(e, "downloadPatch onSuccess error");
                                // On an error signal from this main-thread hop, the patched file
                                // is abandoned and a full download starts.
                                downloadFull();
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                        });
            }

            @Override
            public void onPatchFailure(final Pkg pkg, final String error) {
                Logger2.error("UpgradeDownloader downloadPatch onFail: %s, error: %s", pkg.getPkg(), error);
                // fall back to full download
                downloadFull();
            }
        });
    }

    /**
     * Starts a full download of this.pkg under the watchdog; called from download(), after a patch
     * failure and for each retry.
     */
    private void downloadFull() {
        // prepare download dir and file name
        File dir = getApkDir();
        String fileName = getApkFileName(pkg);

        // start timeout timer count
        startTimeoutTimer();

        // start download
        fileDownloader.download(pkg.getUrl(), dir, fileName, new FileDownloadListener() {
            @Override
            public void onStart(long soFar, long total) {
                Logger2.info("UpgradeDownload onStart");
                // Each onStart and onProgress restarts the 25-second countdown, so a timeout means
                // 25 seconds with no callback, not a limit on total time.
                startTimeoutTimer();
            }

            @Override
            public void onProgress(long soFar, long total, String speed) {
                Logger2.info("UpgradeDownload onProgress soFar: %s, total: %s, speed: %s", soFar, total, speed);

                if (listener != null) {
                    listener.onProgressBytes(soFar, total);
                }
                startTimeoutTimer();
            }

            @Override
            public void onSuccess(String path) {
                Logger2.info("UpgradeDownload download completed, path: %s", path);
                cancelTimeoutTimer();

                // check md5
                if (Md5Utils.verify(path, pkg.getMd5())) {
                    Logger2.info("UpgradeDownload check md5 finish");
                    onDownloadSuccess(path);
                } else {
                    // A mismatching file counts as a failed attempt and uses up one retry.
                    Logger2.error("UpgradeDownload invalid apk md5, expect: %s", pkg.getMd5());
                    scheduleRetry(context.getString(R.string.upgrade_invalid_md5));
                }
            }

            @Override
            public void onCancel() {
                Logger2.info("UpgradeDownload onCancel");
                cancelTimeoutTimer();
                // Only notifies while a download is active; a cancel arriving after stopCurrent
                // has cleared the flag does not reach the listener here.
                if (downloading) {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            }

            @Override
            public void onError(String error) {
                Logger2.info("UpgradeDownload onError: %s", error);
                cancelTimeoutTimer();
                scheduleRetry(error);
            }
        });
    }

    /**
     * 停止当前下载任务
     */
    public void cancel() {
        Logger2.info("UpgradeDownload cancel download");
        stopCurrent();
        if (listener != null) {
            // Unlike stopCurrent alone, the public cancel also notifies the listener through
            // onStart.
            listener.onStart();
        }
    }

    /**
     * 停止当前任务
     */
    private void stopCurrent() {
        downloading = false;

        if (retryTimer != null && !retryTimer.isDisposed()) {
            retryTimer.dispose();
        }

        if (null != fileDownloader) {
            fileDownloader.cancel();
        }
    }

    private void scheduleRetry(String reason) {
        // retryCount is incremented before the check: values 1 and 2 schedule a retry and 3 ends
        // the download, so at most two retries follow one download() call.
        Logger2.info("UpgradeDownload retryDownload: %s", ++retryCount);
        if (retryCount > 2) {
            onDownloadFail(reason);
            return;
        }
        if (listener != null) {
            // The listener receives the attempt number, 1 or 2, through onProgressPercent, not a
            // percentage.
            listener.onProgressPercent(retryCount);
        }
        // The current transfer is stopped before the delayed restart starts a new one.
        fileDownloader.cancel();

        if (retryTimer != null && !retryTimer.isDisposed()) {
            retryTimer.dispose();
        }

        // The delay runs on the io scheduler and onRetryDelayed is delivered on the main thread,
        // where downloadFull restarts the transfer.
        retryTimer = Observable.timer(retryDelay(retryCount), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRetryDelayed, this::onRetryError);
    }

    private void onRetryDelayed(Long delayed) {
        Logger2.info("UpgradeDownload retryDownload");
        downloadFull();
    }

    private void onRetryError(Throwable error) {
        Logger2.error(error, "UpgradeDownload retryDownload error.");

        // A timer error still restarts the download, so the attempt is not lost.
        downloadFull();
    }

    private void startTimeoutTimer() {
        // Disposing first keeps at most one watchdog pending.
        cancelTimeoutTimer();
        timeoutTimer = Observable.timer(25L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeout, UpgradeDownloader::onTimerError);
    }

    private void onTimeout(Long timeoutTimes) {
        Logger2.info("UpgradeDownload download timeout.");
        // A stalled transfer is cancelled and counted as a failed attempt with the generic failure
        // message.
        fileDownloader.cancel();
        scheduleRetry(context.getString(R.string.upgrade_download_fail));
    }

    private static void onTimerError(Throwable error) {
        // Only logged; no retry is scheduled from here.
        Logger2.error(error, "UpgradeDownload resetDownloadTimer error.");
    }

    private void cancelTimeoutTimer() {
        if (timeoutTimer != null && !timeoutTimer.isDisposed()) {
            timeoutTimer.dispose();
        }
    }

    private void onDownloadSuccess(String path) {
        Logger2.info("UpgradeDownload onDownloadSuccess: %s", path);

        // reset
        downloading = false;

        if (listener != null) {
            listener.onSuccess(path);
        }
    }

    private void onDownloadFail(String error) {
        Logger2.error("UpgradeDownload onFail: %s", error);
        downloading = false;
        if (listener != null) {
            listener.onError(error);
        }

        // Runs after the listener is told, removing whatever was written into the APK directory.
        clearApkFiles();
    }

    private void clearApkFiles() {
        Logger2.info("UpgradeDownload clearApkFile");
        // Same directory as getApkDir, so this deletes every cached APK, not only the one for this
        // pkg.
        File dir = new File(Environment.getExternalStorageDirectory(), "/muse/ott/apk");
        FileUtils2.deleteRecursively(dir);
    }

    private File getApkDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "/muse/ott/apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getApkFileName(Pkg pkg) {
        // Depends only on getVn(); for 2.1.0 this gives mad-2.1.0.sdm.ott.apk, so packages with
        // the same getVn() share a file and are told apart only by the MD5 check.
        return "mad-" + pkg.getVn() + ".sdm.ott.apk";
    }

    /**
     * check package can be upgraded by patch
     *
     * @param remotePkg    remote package
     * @param installedPkg installed package
     * @return boolean
     */
    private boolean canPatch(Pkg remotePkg, Pkg installedPkg) {
        // db版本不支持增量升级
        if (AppConfig2.isFeatureS()) {
            Logger2.info("UpgradeDownloader not patch upgrade, with_db version");
            return false;
        }

        // 未配置补丁信息
        if (remotePkg.getPatches().size() == 0) {
            return false;
        }

        // 获取对应版本的补丁
        Patch patch = remotePkg.getPatch(installedPkg.getVc());
        // Without a non-empty patch for the exact installed version code, the full APK is used.
        if (patch == null || patch.isEmpty()) {
            return false;
        }

        return true;
    }

    private int retryDelay(int retryCount) {
        // scheduleRetry reaches this only with counts 1 and 2, both giving 3 seconds.
        return retryCount > 2 ? 6 : 3;
    }
}
