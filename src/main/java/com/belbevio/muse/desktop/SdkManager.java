package com.belbevio.muse.desktop;

import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;

/**
 * Owns the song SDK's lifetime on the app's side. MuseHttpServer initialises the SDK through
 * FactoryMediaPlayer and hands it back here when the server is destroyed.
 */
public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Releases the SDK's player: its init state and screen cast end, so the next server start
     * authenticates again.
     */
    public void release() {
        FactoryMediaPlayer player = FactoryMediaPlayer.getInstance();
        Logger2.info("SdkManager release, initialized: %s", player.isInitialized());
        player.release();
    }
}
