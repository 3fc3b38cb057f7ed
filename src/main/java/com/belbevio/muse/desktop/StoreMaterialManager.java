/*
 * Brings a store's branding onto the device in a fixed chain: launch logo, main logo, boot
 * animation, boot logo, then template reload and a restart or reboot hint. applyStore fills the
 * four material fields through prepareMaterials, then starts updateLaunchLogo. Each stage checks
 * an md5, downloads on mismatch and calls the next stage from its callbacks, so a failed stage
 * still hands on to the next. Stages that remount /system set systemRemounted. finishUpdates sets
 * rebootNeeded, and with languageChanged these flags decide in promptReboot between stopping the
 * system service and restarting the app.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.common.bean.StoreMaterial;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.huiaichang.sdm.desktoq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One chain runs per applyStore call; the material fields and flags are shared across its
 * asynchronous callbacks, so overlapping calls overwrite each other's state.
 */
public class StoreMaterialManager {

    private Context context;
    private Database materialDb;
    private SystemCtrlManager systemCommander;
    private MaterialDownloader downloader;

    private StoreMaterial bootLogo;
    private StoreMaterial bootAnimation;
    private StoreMaterial launchLogo;
    private StoreMaterial mainLogo;
    /**
     * Gets "" posted when the store has no main logo and the new file path after a successful
     * download; an md5 match posts nothing.
     */
    private MutableLiveData<String> mainLogoPath = new MutableLiveData<>();

    /**
     * Becomes true after the first bind callback and stays true, so later applyStore calls start
     * the chain at once.
     */
    private boolean launchLogoDone = false;
    /**
     * Reset by applyStore and set after a successful remount or partition write; it picks the
     * system-level branch in promptReboot.
     */
    private boolean systemRemounted = false;
    /**
     * Holds the boolean reported by the last template load in finishUpdates; applyStore does not
     * reset it.
     */
    private boolean rebootNeeded = false;
    private boolean languageChanged = false;
    private String filesDir;
    private TemplateManager templateManager;

    public StoreMaterialManager(Application application,
                                MuseHttpService museHttpService,
                                Database materialDb,
                                SystemCtrlManager systemCommander,
                                TemplateManager templateManager) {
        context = application;
        this.materialDb = materialDb;
        this.systemCommander = systemCommander;
        this.templateManager = templateManager;
        this.downloader = new MaterialDownloader(museHttpService);
        this.filesDir = context.getFilesDir().getPath();
    }

    public void applyStore(Store store, boolean languageChanged) {
        if (store == null) {
            return;
        }

        // Cleared per run so a remount from an earlier store does not force the system-level
        // reboot path.
        this.systemRemounted = false;
        this.languageChanged = languageChanged;
        prepareMaterials(store);
        // Waits for the bind listener only on the first run of a desktop build whose model check
        // is false; in every other case the chain starts immediately.
        if (launchLogoDone
                || !AppConfig2.songConfig.isDesktop
                || PlayerManager.isS200TwModel()) {
            updateLaunchLogo();
        } else {
            systemCommander.addBindListener(() -> onRemountDone());
        }
    }

    private void onRemountDone() {
        launchLogoDone = true;
        updateLaunchLogo();
    }

    public String getMainLogoPath() {
        return mainLogo == null ? "" : mainLogo.getPath();
    }

    public LiveData<String> getMainLogoLiveData() {
        return mainLogoPath;
    }

    /**
     * The store's four materials must be non-null, since their setters are called without a check;
     * name and extension are set here before any getFileName or md5 use.
     */
    public void prepareMaterials(Store store) {
        bootLogo = store.getBootLogo();
        bootLogo.setName("bootlogo");
        if (RomSupport.usesImageBootLogo()) {
            bootLogo.setExt("img");
        } else {
            bootLogo.setExt("zip");
        }

        bootAnimation = store.getBootAnimation();
        bootAnimation.setName("bootanimation");
        bootAnimation.setExt("zip");

        launchLogo = store.getAppLaunchLogo();
        launchLogo.setName("muse_store_launch_logo");
        launchLogo.setExt("png");

        mainLogo = store.getAppMainLogo();
        mainLogo.setName("muse_store_main_logo");
        mainLogo.setExt("png");
        String imgPath = getStoreDir() + File.separator + mainLogo.getFileName();
        File file = new File(imgPath);
        // An empty main logo removes any cached file; otherwise the path is set only when the file
        // is already on disk, leaving it unchanged when absent.
        if (mainLogo.isEmpty()) {
            mainLogo.setPath("");
            file.delete();
        } else if (file.exists()) {
            mainLogo.setPath(imgPath);
        }
    }

    private void updateLaunchLogo() {
        Logger2.i("StoreMaterialManager updateAppLaunchLogo.");
        // Skips to the main logo when the launch animation is disabled or the store has no launch
        // logo, and removes the cached launch logo file.
        if (!AppConfig2.songConfig.ui.launchAnimation
                || launchLogo == null || launchLogo.isEmpty()) {
            Logger2.i("StoreMaterialManager none launchLogo.");
            updateMainLogo();
            deleteLaunchLogo();
            return;
        }

        downloadLaunchLogo();
    }

    private void downloadLaunchLogo() {
        // The md5 check and the download both target store/logo.png, so the cached file is reused
        // whenever its hash still matches.
        String launchLogoPath = getLaunchLogoPath();
        // No scheduler is given, so the hash is computed on the calling thread before subscribe
        // returns.
        verifyMd5Async(launchLogoPath, launchLogo.getMd5())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            Logger2.i("StoreMaterialManager AppLaunchLogo no update.");
                            launchLogo.setPath(launchLogoPath);
                            updateMainLogo();
                        } else {
                            Logger2.i("StoreMaterialManager updateAppLaunchLogo start download");
                            launchLogo.setPath("");
                            String path = getStoreDir() + File.separator + "logo.png";
                            downloader.downloadTo(launchLogo, path, new MaterialDownloader.DownloadCallback() {

                                @Override
                                public void onSuccess(String path) {
                                    Logger2.i("StoreMaterialManager updateAppLaunchLogo  onSuccess: %s", path);
                                    launchLogo.setPath(path);
                                    updateMainLogo();
                                }

                                @Override
                                public void onFail() {
                                    Logger2.e("StoreMaterialManager updateAppLaunchLogo onFail");
                                    updateMainLogo();
                                }
                            });
                        }
                    }

                    // A failed hash check still moves on to the main logo.
                    @Override
                    public void onError(Throwable e) {
                        updateMainLogo();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void deleteLaunchLogo() {
        File file =  new File(getLaunchLogoPath());
        file.delete();
    }

    /**
     * Stage two: an empty main logo clears the LiveData; otherwise the file is reused on md5 match
     * or downloaded to the same path.
     */
    private void updateMainLogo() {
        Logger2.i("StoreMaterialManager updateAppMainLogo.");
        if (mainLogo == null || mainLogo.isEmpty()) {
            mainLogoPath.postValue("");
            updateBootAnimation();
            return;
        }

        String imgPath = getStoreDir() + File.separator + mainLogo.getFileName();
        // Runs synchronously on whichever thread reached this stage.
        if (Md5Utils.checkMd5(imgPath, mainLogo.getMd5())) {
            Logger2.i("StoreMaterialManager AppMainLogo no update.");
            mainLogo.setPath(imgPath);
            updateBootAnimation();
        } else {
            Logger2.i("StoreMaterialManager updateAppMainLogo start download");
            mainLogo.setPath("");
            downloader.downloadTo(mainLogo, imgPath, new MaterialDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String path) {
                    Logger2.i("StoreMaterialManager updateAppMainLogo  onSuccess: %s", path);
                    mainLogo.setPath(path);
                    mainLogoPath.postValue(mainLogo.getPath());
                    updateBootAnimation();
                }

                @Override
                public void onFail() {
                    // On failure the path stays "" and nothing is posted, but the chain still
                    // continues to the boot animation.
                    Logger2.e("StoreMaterialManager updateAppMainLogo onFail");
                    updateBootAnimation();
                }
            });
        }
    }

    private String getSystemMediaDir() {
        return "/system/media";
    }

    /**
     * Stage three compares the installed file under /system/media with the store md5 on a new
     * thread, and on mismatch downloads and copies it in.
     */
    private void updateBootAnimation() {
        if (bootAnimation == null || bootAnimation.isEmpty()) {
            updateBootLogo();
            return;
        }

        String filePath = getSystemMediaDir() + File.separator + bootAnimation.getFileName();
        verifyMd5Async(filePath, bootAnimation.getMd5())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            Logger2.i("StoreMaterialManager BootAnimation no update.");
                            updateBootLogo();
                        } else {
                            Logger2.i("StoreMaterialManager updateBootAnimation start download");
                            bootAnimation.setPath("");
                            downloader.download(bootAnimation, new MaterialDownloader.DownloadCallback() {
                                @Override
                                public void onSuccess(String path) {
                                    Logger2.i("StoreMaterialManager updateBootAnimation  onSuccess: %s", path);
                                    // The next stage runs from copyBootAnimation's callbacks, not
                                    // here.
                                    copyBootAnimation(path, filePath);
                                }

                                @Override
                                public void onFail() {
                                    Logger2.e("StoreMaterialManager updateBootAnimation onFail");
                                    updateBootLogo();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateBootLogo();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Order matters: /system must be remounted before cp can write there; chmod 644 then sets the
     * copied file's mode, and the downloaded source is deleted whether or not the copy worked.
     */
    private void copyBootAnimation(String path, String filePath) {
        systemCommander.remountSystem(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger2.i("StoreMaterialManager remount success");
                // Set as soon as the remount succeeds, so a later copy failure still leads to the
                // system-level prompt.
                systemRemounted = true;
                String command = "cp " + path + " " + filePath;
                systemCommander.runCommand(command, new CommandCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Logger2.i("StoreMaterialManager BootAnimation copy success");
                        systemRemounted = true;
                        String chmod = "chmod 644 " + filePath;
                        systemCommander.applyCommand(chmod);
                        File sourceFile = new File(path);
                        sourceFile.delete();
                        updateBootLogo();
                    }

                    @Override
                    public void onError(int errorCode) {
                        Logger2.e("StoreMaterialManager updateBootAnimation copy fail");
                        File sourceFile = new File(path);
                        sourceFile.delete();
                        updateBootLogo();
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                Logger2.e("StoreMaterialManager remountSystemDir error: %s", errorCode);
                updateBootLogo();
            }
        });
    }

    /**
     * Stage four also rejects a boot logo whose URL does not end with the extension chosen in
     * prepareMaterials, e.g. a ".zip" URL when the ROM expects "img".
     */
    private void updateBootLogo() {
        if (bootLogo == null || bootLogo.isEmpty() || !bootLogo.getUrl().endsWith(bootLogo.getExt())) {
            Logger2.e("StoreMaterialManager updateBootLogo invalid bootLogo");
            finishUpdates();
            return;
        }

        // Skip when the stored md5 already matches the store's boot logo
        String md5 = materialDb.getBootAnimationMd5();
        // An empty md5 on the store side also counts as no update, so such a logo is never
        // downloaded by this path.
        if (TextUtils.isEmpty(bootLogo.getMd5())
                || (!TextUtils.isEmpty(md5) && md5.equals(bootLogo.getMd5()))) {
            Logger2.i("StoreMaterialManager BootLogo no update.");
            finishUpdates();
            return;
        }

        Logger2.i("StoreMaterialManager updateBootLogo start download");
        bootLogo.setPath("");
        // After download the ROM decides the install route: raw image write or zip of bitmaps
        // copied into /system/media.
        downloader.download(bootLogo, new MaterialDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                Logger2.i("StoreMaterialManager updateBootLogo onSuccess: %s", path);
                if (RomSupport.usesImageBootLogo()) {
                    writeBootLogoImage(path);
                } else {
                    unzipBootLogo(path, false);
                }
            }

            @Override
            public void onFail() {
                Logger2.e("StoreMaterialManager updateBootLogo onFail");
                finishUpdates();
            }
        });
    }

    private void writeBootLogoImage(String path) {
        Logger2.i("StoreMaterialManager updateBootLogoImg");

        // Writes the image straight onto the boot logo partition
        String imageDDCommand = "busybox dd if=" + path + " of=/dev/block/mmcblk0p7";

        // On success the md5 is recorded so the next run skips; both outcomes delete the download
        // and continue to finishUpdates, whatever the caller's bootLogoChanged intent.
        systemCommander.runCommand(imageDDCommand, new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger2.i("StoreMaterialManager updateBootLogoImg onSuccess: %s", result);

                systemRemounted = true;
                materialDb.setBootAnimationMd5(bootLogo.getMd5());
                FileUtils2.deleteFile(new File(path));

                finishUpdates();
            }

            @Override
            public void onError(int errorCode) {
                Logger2.e("StoreMaterialManager updateBootLogo onFail: %s", errorCode);

                FileUtils2.deleteFile(new File(path));
                finishUpdates();
            }
        });
    }

    /**
     * For a download at "/a/b/x.zip" the archive is extracted to "/a/b/bootlogo", and only
     * regular, non-hidden files ending in "bmp" are kept.
     */
    private void unzipBootLogo(String path, boolean bootLogoChanged) {
        Logger2.i("StoreMaterialManager unzipBootLogo");

        File zipFile = new File(path);
        String unzipPath = zipFile.getParentFile().getPath();
        String extraPath = unzipPath + File.separator + "bootlogo";
        List<File> files = new ArrayList<>();
        try {
            List<File> unzipedFiles = ZipExtractor.unzip(path, extraPath);
            if (unzipedFiles == null) {
                Logger2.e("StoreMaterialManager unzip null list");
                zipFile.delete();
                finishUpdates();
                return;
            }

            for (File file : unzipedFiles) {
                String filePath = file.getPath();
                if (file.isFile()
                        && filePath.endsWith("bmp")
                        && !file.getName().startsWith(".")) {
                    files.add(file);
                }
            }
        } catch (Exception e) {
            // Extraction errors are logged and swallowed; the files kept so far are still passed
            // on, and an empty list ends in finishUpdates.
            Logger2.e(e, "StoreMaterialManager unzipBootLogo error");
        }

        // 解压完成清除老数据
        zipFile.delete();
        copyBootLogo(files, unzipPath, bootLogoChanged);
    }

    /**
     * With bootLogoChanged true, success and copy failure both go to promptReboot(true) and skip
     * template reloading; a remount failure then ends the chain with no prompt.
     */
    private void copyBootLogo(List<File> files, String unzipPath, boolean bootLogoChanged) {
        if (files.size() == 0) {
            finishUpdates();
            return;
        }

        systemCommander.remountSystem(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger2.i("StoreMaterialManager copyBootLogo remount success");
                systemRemounted = true;

                FileCopier fileCopier = new FileCopier(systemCommander);
                fileCopier.start(files, getSystemMediaDir(), new FileCopier.CopyListener() {
                    @Override
                    public void onComplete() {
                        Logger2.i("StoreMaterialManager copyBootLogo success");
                        materialDb.setBootAnimationMd5(bootLogo.getMd5());
                        // Deletes the zip's parent directory, which contains the extracted
                        // bootlogo folder.
                        FileUtils2.deleteFile(new File(unzipPath));

                        if (bootLogoChanged) {
                            promptReboot(true);
                        } else {
                            finishUpdates();
                        }
                    }

                    @Override
                    public void onError() {
                        Logger2.i("StoreMaterialManager copyBootLogo onFail");
                        FileUtils2.deleteFile(new File(unzipPath));
                        if (bootLogoChanged) {
                            promptReboot(true);
                        } else {
                            finishUpdates();
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                Logger2.e("StoreMaterialManager remountSystemDir error: %s", errorCode);
                if (!bootLogoChanged) {
                    finishUpdates();
                }
            }
        });
    }

    /**
     * Loads templates on an io thread; the load result becomes rebootNeeded before the templates
     * are refreshed and the prompt is decided.
     */
    private void finishUpdates() {
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer value) {
                        templateManager.loadTemplates(loaded -> onTemplatesLoaded(loaded));
                    }

                    private void onTemplatesLoaded(boolean loaded) {
                        rebootNeeded = loaded;
                        templateManager.refresh();
                        promptReboot(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        promptReboot(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A remount or partition write wins: a hint, then stopTs five seconds later. Otherwise a
     * reboot need or language change gives a hint, then an app restart; if neither holds, nothing
     * happens.
     */
    private void promptReboot(boolean bootLogoChanged) {
        if (systemRemounted) {
            // Observing on the main thread lets the toast be shown from a chain that may have
            // finished on a worker thread.
            Observable.just(0)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Integer value) {
                            showHint(value);
                        }

                        private void showHint(Integer value) {
                            ToastUtils.show(context,
                                    bootLogoChanged ? R.string.store_reboot_boot_logo_hint : R.string.store_reboot_hint);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

            // Fires once after 5 seconds
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Long value) {
                            onTimeout(value);
                        }

                        private void onTimeout(Long value) {
                            systemCommander.stopTs();
                        }

                        @Override
                        public void onError(Throwable e) {
                            systemCommander.stopTs();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else if (rebootNeeded || languageChanged) {
            Observable.just(0)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Integer value) {
                            showHint(value);
                        }

                        private void showHint(Integer value) {
                            // A language change takes priority over the template-update message
                            // when both flags are set.
                            int messageId = languageChanged ? R.string.setting_language_restart : R.string.skin_update_restart_app_hint;
                            ToastUtils.show(context, messageId);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

            // Fires once after 5 seconds
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Long value) {
                            onTimeout(value);
                        }

                        private void onTimeout(Long value) {
                            AppRestarter.restart(context, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppRestarter.restart(context, true);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Both getStoreDir and getLaunchLogoPath build on filesDir, so the launch logo always sits at
     * store/logo.png under the app's files directory.
     */
    private String getStoreDir() {
        return filesDir + File.separator + "store";
    }

    public String getLaunchLogoPath() {
        return filesDir + File.separator + "store" + File.separator + "logo.png";
    }

    // Emits whether the file at path matches the given md5
    private Observable<Boolean> verifyMd5Async(String path, String md5) {
        // The check runs on the subscribing thread unless the caller adds subscribeOn, as
        // updateBootAnimation does.
        return Observable.create(emitter -> checkMd5(path, md5, emitter));
    }

    private static void checkMd5(String path, String md5, ObservableEmitter<Boolean> emitter) {
        boolean result = Md5Utils.checkMd5(path, md5);
        emitter.onNext(result);
    }

    /**
     * Unlike updateBootLogo, this skips the stored-md5 comparison and always downloads, and a zip
     * logo then ends in the boot-logo reboot hint; a failed download ends with no further step.
     */
    public void forceUpdateBootLogo() {
        if (bootLogo == null || bootLogo.isEmpty() || !bootLogo.getUrl().endsWith(bootLogo.getExt())) {
            Logger2.e("StoreMaterialManager forceUpdateBootLogo invalid bootLogo");
            finishUpdates();
            return;
        }

        Logger2.i("StoreMaterialManager forceUpdateBootLogo start download");
        bootLogo.setPath("");
        downloader.download(bootLogo, new MaterialDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                Logger2.i("StoreMaterialManager forceUpdateBootLogo onSuccess: %s", path);
                if (RomSupport.usesImageBootLogo()) {
                    writeBootLogoImage(path);
                } else {
                    unzipBootLogo(path, true);
                }
            }

            @Override
            public void onFail() {
                Logger2.e("StoreMaterialManager forceUpdateBootLogo onFail");
            }
        });
    }
}
