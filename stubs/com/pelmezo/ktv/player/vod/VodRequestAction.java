/* Stand-in for the thunder player SDK's VOD request action (the SDK itself is native and not rebuilt). */
package com.pelmezo.ktv.player.vod;

/**
 * An action the SDK's VOD side was asked for, as handed to VodCallback.onAction. The app reads
 * nothing from it.
 */
public class VodRequestAction {
}
