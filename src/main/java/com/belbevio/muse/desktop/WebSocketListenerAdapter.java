/*
 * Implements every callback of WebSocketManager.WebSocketListener2 with an empty body, so a
 * subclass overrides only the events it cares about and gets no-ops for the rest. WebSocketManager
 * calls four of these callbacks itself, and it hands the same listener list to each message
 * handler it registers.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.DoorLight;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.SoundLightConf;
import com.belbevio.muse.desktop.network.websocket.message.MsgAddMedia;
import com.belbevio.muse.desktop.network.websocket.message.MsgCavcaPayed;
import com.belbevio.muse.desktop.network.websocket.message.MsgDelMedia;
import com.belbevio.muse.desktop.network.websocket.message.MsgExpression;
import com.belbevio.muse.desktop.network.websocket.message.MsgSongTitled;
import com.belbevio.muse.desktop.network.websocket.message.MsgSwitchDiscoMode;
import com.belbevio.muse.desktop.network.websocket.message.MsgSwitchLight;
import com.belbevio.muse.desktop.network.websocket.message.MsgSwitchSound;
import com.belbevio.muse.desktop.network.websocket.message.MsgTopMedia;

/**
 * WebSocket Listener 适配器
 * 提供空实现，方便只需要关注部分方法的场景
 */
public class WebSocketListenerAdapter implements WebSocketManager.WebSocketListener2 {

    /**
     * The message handlers receive the listener list, so they, not WebSocketManager, are where
     * events such as this one can come from.
     */
    @Override
    public void onConfigUpdated(PlayCtrl music, PlayCtrl voice, DoorLight doorLight, SoundLightConf soundLightConf) {}

    @Override
    public void onMediaAdded(MsgAddMedia.AddMedia message) {}

    @Override
    public void onCavcaPayed(MsgCavcaPayed.CavcaPayed message) {}

    @Override
    public void onMediaDeleted(MsgDelMedia.DelMedia message) {}

    @Override
    public void onExpression(MsgExpression.Expression message) {}

    @Override
    public void onSongTitled(MsgSongTitled.SongTitleInfo info) {}

    @Override
    public void onDiscoModeSwitched(MsgSwitchDiscoMode.SwitchDiscoMode message) {}

    @Override
    public void onLightSwitched(MsgSwitchLight.SwitchLight message) {}

    @Override
    public void onSoundSwitched(MsgSwitchSound.SwitchSound message) {}

    @Override
    public void onMediaTopped(MsgTopMedia.TopMedia message) {}

    /**
     * WebSocketManager calls this for every incoming text frame, after the matching handler has
     * run. The call happens even when no handler matched or parsing failed.
     */
    @Override
    public void onRawMessage(String text) {}

    @Override
    public void onPlayStarted() {}

    @Override
    public void onPlayPaused() {}

    @Override
    public void onPlayStopped() {}

    @Override
    public void onVolumeChanged() {}

    @Override
    public void onNextTrack() {}

    @Override
    public void onPreviousTrack() {}

    @Override
    public void onSeekStarted() {}

    @Override
    public void onSeekFinished() {}

    @Override
    public void onRepeatChanged() {}

    @Override
    public void onShuffleChanged() {}

    @Override
    public void onMuteChanged() {}

    @Override
    public void onLightOn() {}

    @Override
    public void onLightOff() {}

    @Override
    public void onDoorOpened() {}

    @Override
    public void onDoorClosed() {}

    @Override
    public void onScreenShown() {}

    @Override
    public void onScreenHidden() {}

    @Override
    public void onKeyPressed() {}

    @Override
    public void onKeyReleased() {}

    @Override
    public void onRoomEntered() {}

    @Override
    public void onRoomLeft() {}

    @Override
    public void onSubtitleToggled() {}

    @Override
    public void onLyricsToggled() {}

    @Override
    public void onBindPlaceSucceed() {}

    @Override
    public void onQueueUpdated() {}

    @Override
    public void onTrackRated() {}

    @Override
    public void onEffectApplied() {}

    @Override
    public void onEffectRemoved() {}

    @Override
    public void onSessionStarted() {}

    @Override
    public void onSessionEnded() {}

    @Override
    public void onAuthRefreshed() {}

    @Override
    public void onConnectionRetry() {}

    @Override
    public void onHeartbeat() {}

    @Override
    public void onTimeSynced() {}

    @Override
    public void onUpdateAvailable() {}

    @Override
    public void onCavcaSigned() {}

    /**
     * The server asks for the recording with this record id to be uploaded.
     */
    @Override
    public void onSongRecordConfigUpdate(String recordId) {}

    @Override
    public void onUpdateInstalled() {}

    @Override
    public void onDeviceReboot() {}

    @Override
    public void onDeviceReady() {}

    @Override
    public void onDeviceError() {}

    /**
     * WebSocketManager never calls this itself.
     */
    @Override
    public void onPairEvent(String s, String s1) {

    }

    /**
     * WebSocketManager sends disconnects to onError, not to this method.
     */
    @Override
    public void onDisconnected() {

    }

    /**
     * WebSocketManager passes true here from both its onConnected and onReconnected, so overriding
     * this method covers both connect and reconnect.
     */
    @Override
    public void onConnectionChanged(boolean state) {

    }

    /**
     * Receives the client's failure arguments unchanged. The parameter named Throwable holds text,
     * not an exception.
     */
    @Override
    public void onFailure(String Throwable, int messageId, boolean state) {

    }

    /**
     * WebSocketManager reports a connect through onConnectionChanged(true) rather than through
     * this method.
     */
    @Override
    public void onConnected() {

    }

    /**
     * Incoming text from WebSocketManager goes to onRawMessage, not to this method.
     */
    @Override
    public void onMessage(String text) {

    }

    /**
     * Carries the flag from the client's onDisconnected callback, so this is where a disconnect
     * arrives.
     */
    @Override
    public void onError(boolean error) {

    }
}
