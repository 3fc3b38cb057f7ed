package com.belbevio.muse.desktop;

/**
 * Posted after the output device (player type) was saved in the settings: the player-type change
 * that the main page takes (EventPlayerTypeChanged), under the name the settings post it by.
 */
public class DeviceChangedEvent extends EventPlayerTypeChanged {

    public DeviceChangedEvent(PlayerType type) {
        super(type);
    }
}
