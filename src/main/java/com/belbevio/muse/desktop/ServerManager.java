package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pack;

/**
 * The messages the box's server connection (web socket) hands to the main page.
 */
public final class ServerManager {

    private ServerManager() {
    }

    public interface Callback {
        void onMessage(String message);

        void onNotice(String notice);

        void onAlert(String title, String message);

        void onMessageClear();

        void onError(String message);

        /**
         * The server announced an upgrade pack.
         */
        void onUpgrade(Pack data);

        /**
         * The server asks this app to step aside (another app of the family takes over).
         */
        void onForceExit();

        void onNasChanged();

        void onLanChanged();

        void onConnected();

        void onDisconnected();

        void onCode(String code);
    }
}
