/*
 * Holds the light state for playback: light ids read from a PlayCtrl, the current and saved light
 * ids, and pause, mute and AI auto-light flags. setPlayCtrl must be called before the id getters
 * return anything, because loadLightIds fills them only then. A pause or a mute locks the light
 * (isLightLocked) until it is cleared. recoverLastLight clears both flags and returns the id
 * stored by saveCurrentLight. Light codes come from a separately set DoorLight.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.DoorLight;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;

public class LightController {

    /**
     * Starts enabled.
     */
    private boolean aiAutoLight = true;

    private PlayCtrl playCtrl;

    private String openRoomLightId;
    private String closeRoomLightId;
    private String pauseLightId;
    private String discoLightId = "";
    private String muteLightId;

    // 当暂停时设置为true
    private boolean paused = false;
    private boolean muted = false;
    private String currentLightId = "";
    private String savedLightId;
    private DoorLight doorLight;

    public void setPlayCtrl(PlayCtrl playCtrl) {
        // A null or empty PlayCtrl is swapped for a new empty one, so loadLightIds never
        // dereferences null.
        this.playCtrl = playCtrl == null || playCtrl.isEmpty() 
            ? new PlayCtrl() : playCtrl;
        loadLightIds();
    }

    public PlayCtrl getPlayCtrl() {
        return this.playCtrl;
    }

    public void setDoorLight(DoorLight doorLight) {
        this.doorLight = doorLight;
    }

    /**
     * Returns an empty string until a DoorLight has been set.
     */
    public String getLightCode(String lightId) {
        return this.doorLight == null 
            ? "" : this.doorLight.getCodeByType(lightId);
    }

    private void loadLightIds() {
        this.openRoomLightId = playCtrl.getOpenRoomLightId();
        this.closeRoomLightId = playCtrl.getCloseRoomLightId();
        this.pauseLightId = playCtrl.getPauseLightId();
        this.muteLightId = playCtrl.getMuteLightId();
        // The disco id is found by the song tag "disco", not by a dedicated getter.
        this.discoLightId = playCtrl.getLightIdBySongTag("disco");
    }

    public String getOpenRoomLightId() {
        return this.openRoomLightId;
    }

    public String getCloseRoomLightId() {
        return this.closeRoomLightId;
    }

    /**
     * Sets the pause lock as a side effect; clearPaused, resetPauseAndMute and recoverLastLight
     * undo it.
     */
    public String pauseAndGetLightId() {
        this.paused = true;
        return this.pauseLightId;
    }

    public String getDiscoLightId() {
        return this.discoLightId;
    }

    public void clearPaused() {
        this.paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * The mute lock is set only when autoLight is true; otherwise the id is returned and nothing
     * is locked.
     */
    public String muteAndGetLightId(boolean autoLight) {
        if (autoLight) {
            this.muted = true;
        }
        return this.muteLightId;
    }

    public void clearMute() {
        this.muted = false;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public void resetPauseAndMute() {
        clearPaused();
        clearMute();
    }

    public void toggleAiAutoLight() {
        this.aiAutoLight = !this.aiAutoLight;
    }

    public void setAiAutoLight(boolean autoLight) {
        Logger2.info("LightCtrl setAiAutoLight: %s", autoLight);
        this.aiAutoLight = autoLight;
    }

    public boolean isAiAutoLight() {
        return this.aiAutoLight;
    }

    public boolean isLightLocked() {
        return this.paused || this.muted;
    }

    /**
     * Example: saveCurrentLight, then pauseAndGetLightId, then this call returns the saved id and
     * unlocks. The result is null if saveCurrentLight was never called.
     */
    public String recoverLastLight() {
        Logger2.info("LightCtrl recoverLastLight: %s", this.savedLightId);
        resetPauseAndMute();
        return this.savedLightId;
    }

    public void saveCurrentLight() {
        this.savedLightId = getCurrentLightId();
        Logger2.info("LightCtrl PlayCtrl saveCurrentLight: %s", this.savedLightId);
    }

    public String getCurrentLightId() {
        return this.currentLightId;
    }

    public void setCurrentLightId(String currentLightId) {
        this.currentLightId = currentLightId;
    }

    public boolean isCurrentLight(String lightId) {
        // A null or empty id counts as already current.
        return TextUtils.isEmpty(lightId) || lightId.equals(this.currentLightId);
    }

    public boolean hasPauseLight() {
        return !TextUtils.isEmpty(this.pauseLightId);
    }

    public boolean hasMuteLight() {
        return !TextUtils.isEmpty(this.muteLightId);
    }

    public boolean isPlayCtrlEmpty() {
        return playCtrl == null || playCtrl.isEmpty();
    }
}
