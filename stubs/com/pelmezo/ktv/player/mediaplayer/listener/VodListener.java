/* Stand-in for the thunder player SDK's VOD listener type (the SDK itself is native and not rebuilt). */
package com.pelmezo.ktv.player.mediaplayer.listener;

/**
 * The SDK's VOD side as handed to VodCallback.onStartUpComplete. The app calls nothing on it.
 */
public interface VodListener {
}
