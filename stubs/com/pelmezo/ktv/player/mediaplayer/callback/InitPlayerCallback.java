/* Stand-in for the thunder player SDK's init callback (the SDK itself is native and not rebuilt). */
package com.pelmezo.ktv.player.mediaplayer.callback;

/**
 * Outcome of FactoryMediaPlayer.initPlayer / reInitPlayer: onComplete once the player is ready,
 * reInitComplete after a re-init, onError with the SDK's result, sub-code and message.
 */
public interface InitPlayerCallback {

    void onComplete();

    void onError(int result, int subCode, String message);

    void reInitComplete();
}
