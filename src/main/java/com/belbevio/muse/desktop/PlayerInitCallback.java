package com.belbevio.muse.desktop;

/**
 * Told by AbstractPlayer.initPlayer once the player's engines are created and their listeners
 * set, so a source may be given to it.
 */
public interface PlayerInitCallback {

    void onInit();
}
