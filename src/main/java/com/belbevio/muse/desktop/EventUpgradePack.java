package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pack;

/**
 * Posted when the server announced an upgrade pack for this box.
 */
public class EventUpgradePack {
    private final Pack pack;

    public EventUpgradePack(Pack pack) {
        this.pack = pack;
    }

    public Pack getPack() {
        return pack;
    }
}
