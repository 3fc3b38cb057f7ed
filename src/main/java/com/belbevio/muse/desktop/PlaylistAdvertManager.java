/*
 * Fetches playlist adverts, downloads each advert's image one at a time into a cache directory,
 * and hands ready adverts out in shuffled round-robin order. updateAdverts requests the list on
 * the io scheduler and handles the reply on the main thread. setAdverts then starts a download
 * chain in which each callback starts the next item. When the queue empties, the ready list is
 * shuffled, and a background pass deletes cached files that belong to no ready advert. keptAdverts
 * is volatile because that pass reads it on an io thread.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.os.Environment;

import com.belbevio.muse.desktop.common.bean.PlaylistAdvert;
import com.belbevio.muse.desktop.common.bean.PlaylistAdvertImage;
import com.belbevio.muse.desktop.common.bean.StoreMaterial;
import com.belbevio.muse.desktop.network.http.request.GetPlaylistAdvertRequest;
import com.belbevio.muse.desktop.network.http.response.GetPlaylistAdvertResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlaylistAdvertManager {

    private MaterialDownloader advertDownloader;
    private MuseHttpService advertService;

    /**
     * Stays 0 until the first successful response, which is what ensureAdverts checks.
     */
    private long lastFetchTime;
    /**
     * Set when a request is sent, whether or not it later succeeds. It drives the 5-second
     * throttle.
     */
    private long lastUpdateTime;

    /**
     * Sent as 1 or 0 with the next request.
     */
    private int vipFlag = 0;
    /**
     * Next position in toShowAdverts to hand out.
     */
    private int advertIndex = 0;
    private List<PlaylistAdvert> toShowAdverts = new ArrayList<>();
    /**
     * The identity of this list marks the current download round.
     */
    private List<PlaylistAdvert> toDownloadAdverts = new ArrayList<>();
    private volatile List<PlaylistAdvert> keptAdverts = new ArrayList<>();

    private File saveDir;
    private Disposable updateDisposable;

    public PlaylistAdvertManager(Application context, MuseHttpService advertService) {
        this.advertService = advertService;
        advertDownloader = new MaterialDownloader(advertService);
        lastFetchTime = 0L;

        String saveDirPath;
        File externalCacheDir = context.getExternalCacheDir();
        // Without a usable external cache dir, images go to "muse/playlistAdvert" under external
        // storage.
        if (externalCacheDir == null || !externalCacheDir.exists()) {
            saveDirPath = Environment.getExternalStorageDirectory().getPath() + "/muse/playlistAdvert";
        } else {
            saveDirPath = externalCacheDir.getPath() + "/playlistAdvert";
        }
        saveDir = new File(saveDirPath);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        Logger2.info("PlaylistAdvert init isSingleLine: %s, saveDirPath: %s",
                AppConfig2.songConfig.ui.songSingleColumn, saveDir.getPath());
    }

    /**
     * 确保有广告能展示
     */
    public void ensureAdverts() {
        // Retries after failed fetches too, because lastFetchTime only changes on success. Retries
        // are still subject to the throttle.
        if (lastFetchTime == 0) {
            updateAdverts();
        }
    }

    /**
     * 更新歌单广告消息
     */
    public void updateAdverts() {
        Logger2.info("PlaylistAdvert updateAdverts");
        // For example, calls at 0 ms and 3000 ms: the second is dropped.
        if (System.currentTimeMillis() - lastUpdateTime < 5000) {
            Logger2.info("PlaylistAdvert updateAdverts too frequent, abort!!!");
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        // Cancels an in-flight request so an older reply cannot replace a newer list.
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
        updateDisposable = advertService.getPlaylistAdvert(new GetPlaylistAdvertRequest(vipFlag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAdvertResponse, PlaylistAdvertManager::logAdvertError);
    }

    private void handleAdvertResponse(GetPlaylistAdvertResponse getPlaylistAdvertResponse) {
        if (getPlaylistAdvertResponse.isOK()) {
            Logger2.info("PlaylistAdvert getPlaylistAdvert OK");
            lastFetchTime = System.currentTimeMillis();
            setAdverts(getPlaylistAdvertResponse.getList());
        } else {
            Logger2.error("PlaylistAdvert getPlaylistAdvert fail code: %s, %s",
                    getPlaylistAdvertResponse.getErrcode(), getPlaylistAdvertResponse.getErrdetail());
        }
    }

    private static void logAdvertError(Throwable e) {
        Logger2.error(e, "PlaylistAdvert getPlaylistAdvert error");
    }

    /**
     * 设置vip状态有效
     */
    public void setVipValid(boolean vipFlag) {
        Logger2.info("PlaylistAdvert isVipValid: %s", vipFlag);
        // Takes effect at the next updateAdverts call.
        this.vipFlag = vipFlag ? 1 : 0;
    }

    /**
     * 获取当前展示的广告
     */
    public PlaylistAdvert getToShowAdvert() {
        // Returns null until at least one image of the current round has downloaded.
        if (toShowAdverts.size() == 0)  return null;

        Logger2.info("PlaylistAdvert getToShowAdvert index: %s", advertIndex);
        PlaylistAdvert advert = toShowAdverts.get(advertIndex);
        advertIndex++;
        // With 3 adverts, calls return positions 0, 1 and 2. The index then resets and the list is
        // reshuffled, so the next cycle may repeat the last advert first.
        if (advertIndex >= toShowAdverts.size()) {
            advertIndex = 0;
            Collections.shuffle(toShowAdverts);
        }
        return advert;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    private void setAdverts(List<PlaylistAdvert> adverts) {
        // A new queue object starts a new round. Callbacks from the previous round see a different
        // list and stop.
        toDownloadAdverts = adverts == null ? new ArrayList<>() : adverts;
        // Emptied so nothing from the previous round is shown while new images download.
        toShowAdverts = new ArrayList<>();
        advertIndex = 0;
        downloadNextAdvert();
    }

    private void downloadNextAdvert() {
        // End of the chain: schedule cleanup of files, then shuffle the ready adverts.
        if (toDownloadAdverts.size() == 0) {
            Logger2.info("PlaylistAdvert not more toDownload advert");
            scheduleStaleFileCleanup();
            Collections.shuffle(toShowAdverts);
            Logger2.info("PlaylistAdvert current adverts: %s", new JsonParser().toJson(toShowAdverts));
            return;
        }
        PlaylistAdvert advert = toDownloadAdverts.get(0);
        toDownloadAdverts.remove(0);
        PlaylistAdvertImage advertImage = advert.getImage(AppConfig2.songConfig.ui.songSingleColumn);
        // Adverts with no image for the current column layout are skipped.
        if (advertImage == null) {
            Logger2.error("PlaylistAdvert null advertImage, startNext...");
            downloadNextAdvert();
            return;
        }
        StoreMaterial storeMaterial = new StoreMaterial(AppConfig2.cdnPath + advertImage.getImage(), advertImage.getImageMd5());
        storeMaterial.setName(advert.getId());
        storeMaterial.setExt("png");
        // Saved as "<id>.png" in saveDir, so a later round overwrites the same file for the same
        // id.
        String advertLocalPath = getAdvertLocalPath(advert.getId());
        // Captured so a callback can tell whether setAdverts replaced the queue while this
        // download ran. In that case the result is dropped.
        final List<PlaylistAdvert> queue = toDownloadAdverts;
        advertDownloader.downloadTo(storeMaterial, advertLocalPath, new MaterialDownloader.DownloadCallback() {

            @Override
            public void onSuccess(String s) {
                Logger2.info("PlaylistAdvert download success: %s", s);
                if (queue != toDownloadAdverts) return;
                // This path is what deleteStaleFiles compares against to keep the file.
                advert.setImagePath(s);
                toShowAdverts.add(advert);
                downloadNextAdvert();
            }

            @Override
            public void onFail() {
                Logger2.error("PlaylistAdvert download fail, startNext...");
                if (queue != toDownloadAdverts) return;
                downloadNextAdvert();
            }
        });
    }

    private String getAdvertLocalPath(String advertId) {
        return saveDir.getPath() + File.separator + advertId + ".png";
    }

    private void scheduleStaleFileCleanup() {
        // The copy freezes the set of files to keep, independent of later changes to
        // toShowAdverts.
        keptAdverts = new ArrayList<>(toShowAdverts);
        // Runs deleteStaleFiles on an io thread at subscription. The observer ignores every event
        // and error.
        Observable.just(0)
                .doOnSubscribe(this::deleteStaleFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer tick) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A file survives only if its path string equals a ready advert's image path exactly. Every
     * other file in saveDir is deleted.
     */
    private void deleteStaleFiles(Disposable disposable) {
        File[] filesInDir = saveDir.listFiles();
        List<PlaylistAdvert> kept = keptAdverts;
        if (filesInDir != null) {
            for (File file : filesInDir) {
                boolean mustKeep = false;
                for (PlaylistAdvert advert : kept) {
                    if (file.getPath().equals(advert.getImagePath())) {
                        mustKeep = true;
                        break;
                    }
                }
                if (!mustKeep) {
                    file.delete();
                }
            }
        }
    }

}
