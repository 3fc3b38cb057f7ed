package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pack;

/**
 * Posted when the login brought the box's service pack, for the pages that show it.
 */
public class PackEvent {
    private final Pack pack;

    public PackEvent(Pack pack) {
        this.pack = pack;
    }

    public Pack getPack() {
        return pack;
    }
}
