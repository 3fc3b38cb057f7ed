package com.belbevio.muse.desktop.ui.ott.udiskplay;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevio.muse.desktop.DiskInfo;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.RoomViewModel;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.huiaichang.sdm.desktoq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The U-disk play page: the video and audio files on the U-disks and hard disks plugged into the
 * box (the disks of RoomViewModel's playlists, without the box's own storage), in one list. A
 * chosen file plays at once as a user video (PlaybackController.play(path)): the song server
 * has no such song to order. The list follows the disks as they are plugged in and out. The
 * tradition page changes the layout, the margins and leaves full screen.
 */
public class OttUDiskPlayFragment extends BaseEventFragment {

    /** The file endings the players take. */
    static final String[] MEDIA_EXTENSIONS = {".mp4", ".mkv", ".avi", ".mpg", ".mpeg", ".ts",
            ".vob", ".mov", ".wmv", ".flv", ".dat", ".mp3", ".wav", ".aac", ".flac", ".m4a", ".wma"};
    /** How deep below a disk's root the scan goes. */
    static final int MAX_DEPTH = 4;

    protected RoomViewModel roomViewModel;
    protected ListView fileList;
    protected TextView emptyText;
    private ArrayAdapter<String> adapter;
    private final List<File> files = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getTitleResId() {
        return R.string.song_area_udisk;
    }

    /** The OTT page has no layout file: its root is a plain frame. */
    @Override
    protected View createCustomView() {
        return new FrameLayout(context);
    }

    /** Left, top, right and bottom margins of the list, in px; unused in full screen. */
    protected int[] getMargins() {
        if (AppConfig2.isMobile()) {
            return new int[]{0, DensityUtils.dp2px(context, 831), DensityUtils.dp2px(context, 20), 0};
        }
        return new int[]{0, DensityUtils.dp2px(context, 100), DensityUtils.dp2px(context, 30), DensityUtils.dp2px(context, 105)};
    }

    /** The list fills the whole page. */
    protected boolean isFullscreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        ViewGroup root = (ViewGroup) getView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!isFullscreenMode()) {
            int[] margins = getMargins();
            params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        fileList = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        fileList.setAdapter(adapter);
        fileList.setOnItemClickListener(this::onFileClick);
        root.addView(fileList, params);

        emptyText = new TextView(context);
        emptyText.setText(R.string.usb_device_not_found);
        emptyText.setGravity(Gravity.CENTER);
        root.addView(emptyText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fileList.setEmptyView(emptyText);
    }

    @Override
    protected void initData() {
        roomViewModel = getViewModel(RoomViewModel.class);
        roomViewModel.observePlaylists().observe(this, this::loadFiles);
        loadFiles(roomViewModel.getPlaylists());
    }

    @Override
    protected void initLazy() {
        fileList.requestFocus();
    }

    /**
     * Scans the plugged-in disks for media files on the io scheduler and shows them, sorted by
     * path.
     */
    protected void loadFiles(List<DiskInfo> disks) {
        if (disks == null) {
            return;
        }
        addDisposable(Observable.fromCallable(() -> scan(disks))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFiles, e -> Logger2.error(e, "UDiskPlay scan failed")));
    }

    static List<File> scan(List<DiskInfo> disks) {
        List<File> found = new ArrayList<>();
        for (DiskInfo disk : disks) {
            if (disk.getType() != DiskInfo.DiskType.INTERNAL && disk.isAvailable()) {
                collect(new File(disk.getPath()), 0, found);
            }
        }
        Collections.sort(found);
        return found;
    }

    private static void collect(File dir, int depth, List<File> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isHidden()) {
                continue;
            }
            if (child.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    collect(child, depth + 1, found);
                }
            } else if (isMediaFile(child.getName())) {
                found.add(child);
            }
        }
    }

    static boolean isMediaFile(String name) {
        String lower = name.toLowerCase(Locale.US);
        for (String extension : MEDIA_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private void showFiles(List<File> result) {
        Logger2.info("UDiskPlay files: %d", result.size());
        files.clear();
        files.addAll(result);
        List<String> names = new ArrayList<>();
        for (File file : result) {
            names.add(file.getName());
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }

    private void onFileClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= files.size()) {
            return;
        }
        File file = files.get(position);
        if (!file.exists()) {
            // The disk was pulled out: scan again.
            loadFiles(roomViewModel.getPlaylists());
            return;
        }
        Logger2.info("UDiskPlay play %s", file.getPath());
        roomViewModel.playFile(file.getPath());
    }
}
