/* Stand-in for the thunder player SDK's HiSilicon player config (the native player is not rebuilt). */
package com.pelmezo.ktv.player.mediaplayer.config;

/**
 * Which player the SDK drives (Config.setPlayerType): 0 ijk, 1 HiSilicon, 2 Android MediaPlayer.
 */
public class HiConfig {

    private int currentPlayerType;

    public void setCurrentPlayerType(int currentPlayerType) {
        this.currentPlayerType = currentPlayerType;
    }

    public int getCurrentPlayerType() {
        return currentPlayerType;
    }
}
