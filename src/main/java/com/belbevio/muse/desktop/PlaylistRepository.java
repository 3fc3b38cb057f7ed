package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.network.http.request.DiskSearchRequest;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.DiskPathResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The storage volumes of the box: its own storage plus the hard disks and U-disks on its USB
 * ports, as DiskInfo. loadDisks scans the volumes the system reports, keeps the list, posts it to
 * observeDisks and tells the AppListListeners. The song server is asked for its disk paths and to
 * search the disks for songs through MuseHttpService.
 */
@Singleton
public class PlaylistRepository {

    private final Context context;
    private final MuseHttpService api;
    private final List<DiskInfo> disks = new CopyOnWriteArrayList<>();
    private final MutableLiveData<List<DiskInfo>> disksLive = new MutableLiveData<>();
    private final List<AppListListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> removedPaths = new CopyOnWriteArrayList<>();
    private boolean scanned;

    @Inject
    public PlaylistRepository(Application application, MuseHttpService api) {
        this.context = application;
        this.api = api;
    }

    public void addListener(AppListListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppListListener listener) {
        listeners.remove(listener);
    }

    /**
     * Scans the volumes on the io scheduler. Without force, a list scanned before is given again
     * without a new scan.
     */
    public Observable<List<DiskInfo>> loadDisks(boolean force) {
        if (!force && scanned) {
            return Observable.just(getDisks());
        }
        return Observable.fromCallable(this::scan)
                .subscribeOn(Schedulers.io())
                .doOnError(this::onScanError);
    }

    /**
     * The disks of the last scan; scans once first when there was none yet. A copy: changing it
     * leaves the repository's list alone.
     */
    public List<DiskInfo> getDisks() {
        if (!scanned) {
            scan();
        }
        return new ArrayList<>(disks);
    }

    /**
     * The hard disks and U-disks plugged into the box, without its own storage.
     */
    public List<DiskInfo> getDevices() {
        List<DiskInfo> devices = new ArrayList<>();
        for (DiskInfo disk : getDisks()) {
            if (disk.getType() != DiskInfo.DiskType.INTERNAL) {
                devices.add(disk);
            }
        }
        return devices;
    }

    public LiveData<List<DiskInfo>> observeDisks() {
        return disksLive;
    }

    /**
     * The disk the songs are kept on: the first available hard disk, else the first available
     * disk, else the box's own storage. Never null.
     */
    public DiskInfo getCurrentDisk() {
        List<DiskInfo> list = getDisks();
        for (DiskInfo disk : list) {
            if (disk.isAvailable() && disk.getType() == DiskInfo.DiskType.HARD_DISK) {
                return disk;
            }
        }
        for (DiskInfo disk : list) {
            if (disk.isAvailable()) {
                return disk;
            }
        }
        return new DiskInfo(Environment.getExternalStorageDirectory().getPath(), false, true);
    }

    /**
     * Bytes used on the current disk.
     */
    public long getDiskUsedSize() {
        return getCurrentDisk().getUsedBytes();
    }

    /**
     * The disk paths the song server keeps its songs under.
     */
    public Observable<DiskPathResponse> getDiskPaths() {
        return api.getDiskPaths();
    }

    /**
     * Asks the song server to search the available disks of the last scan for songs.
     */
    public Observable<BaseResponse> getPlaylistResult() {
        List<String> paths = new ArrayList<>();
        for (DiskInfo disk : disks) {
            if (disk.isAvailable()) {
                paths.add(disk.getPath());
            }
        }
        return api.diskSearch(new DiskSearchRequest(0, paths));
    }

    /**
     * Drops the disk with this path from the list until it shows up again after being plugged
     * back in (a scan that no longer finds it forgets the removal).
     */
    public void removePlaylist(String path) {
        if (path == null) {
            return;
        }
        removedPaths.add(path);
        for (DiskInfo disk : disks) {
            if (path.equals(disk.getPath())) {
                disks.remove(disk);
            }
        }
        publish(new ArrayList<>(disks));
    }

    private synchronized List<DiskInfo> scan() {
        List<DiskInfo> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> volumes = storageManager != null && Build.VERSION.SDK_INT >= 24
                ? storageManager.getStorageVolumes() : Collections.emptyList();
        for (StorageVolume volume : volumes) {
            String path = pathOf(volume);
            if (path == null || seen.contains(path)) {
                continue;
            }
            seen.add(path);
            boolean mounted = Environment.MEDIA_MOUNTED.equals(volume.getState())
                    || Environment.MEDIA_MOUNTED_READ_ONLY.equals(volume.getState());
            found.add(new DiskInfo(path, volume.isRemovable(), mounted));
        }
        if (found.isEmpty()) {
            // No volume list (old system or none reported): the box's own storage alone.
            found.add(new DiskInfo(Environment.getExternalStorageDirectory().getPath(), false,
                    Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())));
        }

        // A removed disk stays hidden only while it is still attached.
        List<String> stillRemoved = new ArrayList<>();
        List<DiskInfo> shown = new ArrayList<>();
        for (DiskInfo disk : found) {
            if (removedPaths.contains(disk.getPath())) {
                stillRemoved.add(disk.getPath());
            } else {
                shown.add(disk);
            }
        }
        removedPaths.retainAll(stillRemoved);

        disks.clear();
        disks.addAll(shown);
        scanned = true;
        Logger2.info("PlaylistRepository disks: %s", shown);
        publish(shown);
        return new ArrayList<>(shown);
    }

    private void publish(List<DiskInfo> list) {
        disksLive.postValue(list);
        for (AppListListener listener : listeners) {
            for (DiskInfo disk : list) {
                if (!disk.isAvailable()) {
                    listener.onWarning(disk.getPath());
                }
            }
            listener.onSuccess(list);
        }
    }

    private void onScanError(Throwable e) {
        Logger2.error(e, "PlaylistRepository scan failed");
        for (AppListListener listener : listeners) {
            listener.onFailure(e.getMessage());
        }
    }

    /**
     * The mount point of a volume: getDirectory from Android 11, the hidden getPath before.
     */
    private static String pathOf(StorageVolume volume) {
        if (Build.VERSION.SDK_INT >= 30) {
            File dir = volume.getDirectory();
            return dir != null ? dir.getPath() : null;
        }
        try {
            return (String) StorageVolume.class.getMethod("getPath").invoke(volume);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
