package com.belbevio.muse.desktop;

/**
 * Posted after the player engine was switched in the settings; the main page hands the new
 * type to the playback controller.
 */
public class EventPlayerTypeChanged {
    private final PlayerType playerType;

    public EventPlayerTypeChanged(PlayerType playerType) {
        this.playerType = playerType;
    }

    public PlayerType getPlayerType() {
        return playerType;
    }
}
