/* Stand-in for the thunder player SDK's VOD response action (the SDK itself is native and not rebuilt). */
package com.pelmezo.ktv.player.vod;

/**
 * An action the SDK's VOD side finished, as handed to VodCallback.onActionComplete. The app reads
 * nothing from it.
 */
public class VodReponseAction {
}
