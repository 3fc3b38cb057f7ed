/*
 * Fetches a binary patch for an installed package, rebuilds the newer APK from it and reports
 * progress, success or failure through PatchDownloadListener. download validates the request and
 * fixes targetVersion; startDownload reuses a cached patch whose MD5 matches or fetches one with
 * FileDownloader; onDownloadSuccess then runs applyPatch on a new thread, which patches a copy of
 * the installed APK and checks the result's MD5. Download errors, bad checksums and failed patches
 * all pass through scheduleNextDownload for delayed retries. Listener, target version and retry
 * state live in fields, so a new download call replaces the current run's state.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.text.TextUtils;

import com.cundong.utils.PatchUtils;
import com.belbevio.muse.desktop.common.bean.Patch;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.feature.system.SystemHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PatchDownloader {
    /**
     * Version code of the APK being built; 0 until download accepts a request, and read by
     * getPatchFileName, getNewApkPath and the patch lookup in startDownload.
     */
    private int targetVersion;
    private Context context;
    private File patchDir;
    /**
     * Set only once download passes its checks; the async download, patch and retry callbacks all
     * report through it, and each use is null-checked.
     */
    private PatchDownloadListener listener;
    private FileDownloader patchDownloader;
    /**
     * Pending retry timer; disposed before a new one is scheduled, so at most one retry waits at a
     * time.
     */
    private Disposable retryDisposable;
    /**
     * Failures counted since the last download call; it drives both the retry delay and the
     * give-up point in scheduleNextDownload.
     */
    private int retryCount = 0;

    public PatchDownloader(Context context, File patchDir, FileDownloader patchDownloader) {
        this.context = context;
        this.patchDir = patchDir;
        this.patchDownloader = patchDownloader;
    }

    /**
     * Checks run in order: oldPkg present and non-empty, a non-empty Patch keyed by newPkg's
     * version code, and, when AppConfig2.isFeatureN() holds, an installed APK that is a regular
     * file no larger than 125829120 bytes. Early failures go to the listener argument, which may
     * be null, because the field is not set yet.
     */
    public void download(Pkg oldPkg, Pkg newPkg, PatchDownloader.PatchDownloadListener listener) {
        // Reset first so a rejected request keeps no version from an earlier run.
        this.targetVersion = 0;
        if (oldPkg != null && !oldPkg.isEmpty()) {
            Patch oldPatch = oldPkg.getPatch(newPkg.getVc());
            if (oldPatch != null && !oldPatch.isEmpty()) {
                if (AppConfig2.isFeatureN()) {
                    String path = SystemHelper.getApkPath(this.context, oldPkg.getPkg());
                    if (!this.isValidFile(path)) {
                        if (listener != null) {
                            listener.onPatchFailure(oldPkg, "PatchDownloader old apk path invalid!");
                        }

                        return;
                    }

                    if (isLargeFile(path)) {
                        if (listener != null) {
                            listener.onPatchFailure(oldPkg, "PatchDownloader old apk too large!");
                        }

                        return;
                    }
                }

                Logger2.d("PatchDownloader download start. pkg: %s", new Object[]{oldPkg.getPkg()});
                this.listener = listener;
                this.retryCount = 0;
                // Must come before getPatchFileName, which embeds targetVersion; otherwise the
                // name would carry the 0 set above.
                this.targetVersion = newPkg.getVc();
                this.startDownload(oldPkg, this.getPatchFileName(oldPkg));
            } else {
                Logger2.e("PatchDownloader patch invalid!");
                if (listener != null) {
                    listener.onPatchFailure(oldPkg, "PatchDownloader not valid patch!");
                }

            }
        } else {
            Logger2.e("PatchDownloader invalid pkg! isNull: %s", new Object[]{oldPkg == null});
            if (listener != null) {
                listener.onPatchFailure(oldPkg, "PatchDownloader invalid pkg!");
            }

        }
    }

    private void startDownload(final Pkg oldPkg, final String patchName) {
        Logger2.d("PatchDownloader download start, patch: %s", new Object[]{patchName});
        // targetVersion equals newPkg's version code here, so this is the same Patch that download
        // found.
        final Patch oldPatch = oldPkg.getPatch(this.targetVersion);
        String patchPath = this.patchDir.getPath() + File.separator + patchName;
        File patchFile = new File(patchPath);
        // A patch left by an earlier attempt is reused only if its MD5 matches, which skips the
        // network entirely.
        if (patchFile.exists() && Md5Utils.checkMd5(patchFile.getPath(), oldPatch.getMd5())) {
            Logger2.d("PatchDownloader patch exist, download success");
            this.onDownloadSuccess(oldPkg, patchFile.getPath());
        } else {
            this.patchDownloader.download(oldPatch.getUrl(), this.patchDir, patchName, new FileDownloadListener() {
                @Override
                public void onStart(long loadedBytes, long totalBytes) {
                    Logger2.d("PatchDownloader onStart");
                }

                @Override
                public void onProgress(long loadedBytes, long totalBytes, String speed) {
                    Logger2.d("PatchDownloader onProgress soFar: %s, total: %s, speed: %s", new Object[]{loadedBytes, totalBytes, speed});
                    if (PatchDownloader.this.listener != null) {
                        // Fraction of bytes loaded, floored at 0.01 so listeners never see 0; for
                        // example 0 of 2000 bytes reports 0.01 and 500 of 2000 reports 0.25.
                        PatchDownloader.this.listener.onProgress(Math.max(0.01F, (float)loadedBytes / (float)totalBytes));
                    }

                }

                @Override
                public void onSuccess(String path) {
                    Logger2.d("PatchDownloader onCompleted, path: %s", new Object[]{path});
                    // A checksum mismatch deletes the file so the retry cannot pick it up through
                    // the cache check in startDownload.
                    if (Md5Utils.checkMd5(path, oldPatch.getMd5())) {
                        PatchDownloader.this.onDownloadSuccess(oldPkg, path);
                    } else {
                        FileUtils2.delete(path);
                        PatchDownloader.this.onDownloadFail(oldPkg, patchName, "Patch invalid Md5.");
                    }

                }

                @Override
                public void onCancel() {
                    Logger2.d("PatchDownloader onCancel");
                    if (PatchDownloader.this.listener != null) {
                        PatchDownloader.this.listener.onPatchFailure(oldPkg, "Download Cancel.");
                    }

                }

                @Override
                public void onError(String message) {
                    Logger2.e("PatchDownloader onError: %s", new Object[]{message});
                    PatchDownloader.this.onDownloadFail(oldPkg, patchName, message);
                }
            });
        }
    }

    private void onDownloadSuccess(final Pkg oldPkg, final String patchPath) {
        Logger2.d("PatchDownloader onDownloadSuccess: %s", new Object[]{patchPath});
        // Target for the rebuilt APK, inside patchDir under the name
        // UpgradeDownloader.getApkFileName gives.
        final String newApkPath = this.getPatchFilePath(oldPkg);
        // subscribeOn moves applyPatch to a fresh thread; with no observeOn, the callbacks below
        // and the listener calls they make also run on that thread.
        this.createPatchObservable(oldPkg, patchPath, newApkPath).subscribeOn(Schedulers.newThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                // applyPatch emits one String: the rebuilt APK path, or an empty string when any
                // step failed.
                onPatchFinish((String) o);
            }

            public void onPatchFinish(String patchedApkPath) {
                Logger2.d("PatchDownloader onPatchFinish, newApkPath: %s", new Object[]{patchedApkPath});
                // The patch is deleted on both outcomes, so a retry after a failed patch downloads
                // it again.
                FileUtils2.delete(patchPath);
                if (!TextUtils.isEmpty(patchedApkPath)) {
                    if (PatchDownloader.this.listener != null) {
                        PatchDownloader.this.listener.onPatchSuccess(oldPkg, patchedApkPath);
                    }
                } else {
                    Logger2.e("PatchDownloader clear cache and retry download");
                    FileUtils2.delete(newApkPath);
                    // Only the file name is passed on, because startDownload rebuilds the full
                    // path from patchDir.
                    PatchDownloader.this.scheduleNextDownload(oldPkg, (new File(patchPath)).getName(), "PatchDownloader clear cache and retry download");
                }

            }

            @Override
            public void onError(Throwable e) {
                Logger2.e(e, "PatchDownloader patch fail, clear cache and retry download");
                FileUtils2.delete(patchPath);
                FileUtils2.delete(newApkPath);
                PatchDownloader.this.scheduleNextDownload(oldPkg, (new File(patchPath)).getName(), "PatchDownloader patch fail, clear cache and retry download");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private Observable<String> createPatchObservable(Pkg oldPkg, String patchPath, String newApkPath) {
        // Deferred: nothing runs until the observable is subscribed.
        return Observable.create((e) -> {
            this.applyPatch(oldPkg, patchPath, newApkPath, e);
        });
    }

    /**
     * The installed APK is copied first, and that copy is deleted after patching whatever the
     * result. PatchUtils.patch returning 0 counts as success, and the output must also match the
     * MD5 held by oldPkg; every other path emits an empty string.
     */
    private void applyPatch(Pkg oldPkg, String patchPath, String newApkPath, ObservableEmitter e) {
        String oldPath = this.getOldApkPath(oldPkg);
        Logger2.d("PatchDownloader patch old: %s, path: %s new: %s", new Object[]{oldPath, patchPath, newApkPath});
        if (!this.isValidFile(oldPath)) {
            Logger2.e("Upgrade PatchDownloader oldApkPath not exists: %s", new Object[]{oldPath});
            e.onNext("");
        } else if (!this.isValidFile(patchPath)) {
            Logger2.e("Upgrade PatchDownloader patchPath not exists: %s", new Object[]{patchPath});
            e.onNext("");
        } else {
            int result = PatchUtils.patch(oldPath, newApkPath, patchPath);
            Logger2.d("PatchDownloader patch result: %s", new Object[]{result});
            FileUtils2.delete(oldPath);
            if (result == 0) {
                if (Md5Utils.checkMd5(newApkPath, oldPkg.getMd5())) {
                    e.onNext(newApkPath);
                } else {
                    e.onNext("");
                }
            } else {
                e.onNext("");
            }

        }
    }

    private void onDownloadFail(Pkg oldPkg, String patchName, String message) {
        Logger2.e("PatchDownloader %s onDownloadFail: %s", new Object[]{patchName, message});
        this.scheduleNextDownload(oldPkg, patchName, message);
    }

    /**
     * Each failure raises retryCount. Counts 1 and 2 schedule startDownload after retryCount times
     * 5 seconds, so 5 s then 10 s, with the tick delivered on the main thread; count 3 reports the
     * message and stops, giving a run at most three download attempts.
     */
    private void scheduleNextDownload(final Pkg oldPkg, final String patchName, final String message) {
        // Cancels a timer still pending so two retries cannot overlap.
        if (this.retryDisposable != null && !this.retryDisposable.isDisposed()) {
            this.retryDisposable.dispose();
        }

        ++this.retryCount;
        Logger2.d("PatchDownloader scheduleNextDownload retryCount: %s", new Object[]{this.retryCount});
        if (this.retryCount > 2) {
            if (this.listener != null) {
                this.listener.onPatchFailure(oldPkg, message);
            }
        } else {
            this.retryDisposable = Observable.timer((long)(this.retryCount * 5), TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe((tick) -> {
                this.retryDownload(oldPkg, patchName, tick);
            }, (e) -> {
                // A timer error also restarts the download rather than giving up.
                this.retryDownloadOnError(oldPkg, patchName, e);
            });
        }
    }

    private void retryDownload(Pkg oldPkg, String patchName, Long aLong) {
        Logger2.d("PatchDownloader retry download...");
        this.startDownload(oldPkg, patchName);
    }

    private void retryDownloadOnError(Pkg oldPkg, String patchName, Throwable e) {
        Logger2.e(e, "PatchDownloader retry error");
        this.startDownload(oldPkg, patchName);
    }

    /**
     * Returns the path of a private copy of the installed APK, or an empty string if the system
     * path is not a regular file or two copy attempts both fail.
     */
    private String getOldApkPath(Pkg oldPkg) {
        String fromPath = SystemHelper.getApkPath(this.context, oldPkg.getPkg());
        Logger2.d("Upgrade PatchDownloader getCurrentVersionApk fromPath: %s", new Object[]{fromPath});
        if (!this.isValidFile(fromPath)) {
            Logger2.e("Upgrade PatchDownloader not such app: %s in system.", new Object[]{oldPkg.getPkg()});
            return "";
        } else {
            String oldPath = this.getNewApkPath(oldPkg);
            if (!FileUtils2.copy(fromPath, oldPath)) {
                // retry the copy once
                return FileUtils2.copy(fromPath, oldPath) ? oldPath : "";
            } else {
                return oldPath;
            }
        }
    }

    private String getPatchFileName(Pkg oldPkg) {
        // Name keyed on both versions: simple name player, targetVersion 12 and old version code
        // 10 give player-12_to_10.sdm.ott.patch; retries reuse the same name so the cache check
        // can find it.
        return oldPkg.getSimplePkgName() + "-" + this.targetVersion + "_to_" + oldPkg.getVc() + ".sdm.ott.patch";
    }

    private String getPatchFilePath(Pkg oldPkg) {
        String patchFileName = UpgradeDownloader.getApkFileName(oldPkg);
        return this.patchDir.getPath() + File.separator + patchFileName;
    }

    private String getNewApkPath(Pkg oldPkg) {
        // Path where the installed APK is copied, for example player-12.apk in patchDir; it
        // carries targetVersion, not the installed version.
        String apkName = oldPkg.getSimplePkgName() + "-" + this.targetVersion + ".apk";
        return this.patchDir.getPath() + File.separator + apkName;
    }

    private static boolean isLargeFile(String path) {
        File file = new File(path);
        Logger2.d("PatchDownloader path: %s, size: %sB", new Object[]{path, file.length()});
        // 125829120 bytes is 120 MiB; a file of exactly that size still passes.
        return file.length() > 125829120L;
    }

    /**
     * True only for a non-empty path naming an existing regular file; directories fail.
     */
    private boolean isValidFile(String oldPath) {
        if (TextUtils.isEmpty(oldPath)) {
            return false;
        } else {
            File file = new File(oldPath);
            return !file.isFile() ? false : file.exists();
        }
    }

    /**
     * Events from one download run; onProgress gets loaded over total bytes floored at 0.01, and
     * onPatchSuccess the path of an APK that passed the MD5 check.
     */
    public interface PatchDownloadListener {
        void onProgress(float progress);

        void onPatchSuccess(Pkg pkg, String apkPath);

        void onPatchFailure(Pkg pkg, String message);
    }
}
