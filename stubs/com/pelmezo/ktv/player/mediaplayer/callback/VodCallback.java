/* Stand-in for the thunder player SDK's VOD callback (the SDK itself is native and not rebuilt). */
package com.pelmezo.ktv.player.mediaplayer.callback;

import com.pelmezo.ktv.player.mediaplayer.listener.VodListener;
import com.pelmezo.ktv.player.vod.VodReponseAction;
import com.pelmezo.ktv.player.vod.VodRequestAction;

/**
 * What the SDK tells the app about its VOD side: that it started (with the listener to reach it),
 * and each action it was asked for or finished.
 */
public interface VodCallback {

    void onStartUpComplete(VodListener vodListener);

    void onActionComplete(VodReponseAction vodReponseAction);

    void onAction(VodRequestAction vodRequestAction);
}
