package com.belbevio.muse.desktop;

/**
 * Posted after the output device (player type) was saved in the settings.
 */
public class DeviceChangedEvent {
    public final PlayerType type;

    public DeviceChangedEvent(PlayerType type) {
        this.type = type;
    }

    public PlayerType getType() {
        return type;
    }
}
