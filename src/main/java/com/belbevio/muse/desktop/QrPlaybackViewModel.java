/*
 * Ties an AskState to playback. registerQrListener installs callbacks that stop playback and set
 * the QR visibility, both on the shared AppConfig2.songConfig flag and on the VideoController; the
 * other methods expose disk data or forward queue and dismiss calls. The five fields are
 * package-visible and never assigned in this class, so they must be set from outside before any
 * method runs.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.VideoController;

import java.util.List;

public class QrPlaybackViewModel extends ViewModel {

    AskState qrController;

    VideoController videoPlayer;

    PlaybackController playbackController;

    PlaylistRepository dataSource;

    Database database;


    public void registerQrListener() {

        // Both callbacks stop playback first. Confirming always hides the QR, while cancelling
        // shows it again only when the database setting asks for it.
        qrController.setCallback(new AskState.Callback() {
            @Override
            public void onConfirm() {
                playbackController.stop();

                AppConfig2.songConfig.qrCode.show = false;
                videoPlayer.setQrShowing(false);
            }

            @Override
            public void onCancel() {
                playbackController.stop();

                // When this setting is false, neither the config flag nor the player is touched,
                // so the earlier visibility stays.
                boolean show = database.isShowMobileQrcode();

                if (show) {
                    AppConfig2.songConfig.qrCode.show = true;
                    videoPlayer.setQrShowing(true);
                }
            }
        });
    }

    public String getFirstTitle() {
        // Requires at least one item.
        return dataSource.getDisks().get(0).getPath();
    }

    /**
     * Passes the repository's LiveData straight through; this class keeps no copy of the disk
     * list.
     */
    public LiveData<List<DiskInfo>> getItemsLiveData() {
        return dataSource.observeDisks();
    }


    public boolean isQrShowing() {
        return qrController.isShowing();
    }


    public void setQueue(List<Song> songs) {
        qrController.setQueue(songs);
    }

    public void cancelPlayback() {
        qrController.dismiss();

    }
}
