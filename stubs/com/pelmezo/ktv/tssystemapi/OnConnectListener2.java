/* Stand-in for the box's system API (TS system service): the bind callbacks of its client. */
package com.pelmezo.ktv.tssystemapi;

import com.pelmezo.ktv.tssystemapi.api.ITSSystemApi2;

/** Called on the main thread, as a ServiceConnection is. */
public interface OnConnectListener2 {
    void onConnected(ITSSystemApi2 tsSystemApi);

    void onDisconnected();
}
