/*
 * Implements each MlsListener callback as an empty body that reads none of its arguments, so a
 * subclass overrides only the notices it needs and every other notice is dropped with no effect.
 * The class holds no fields, so its calls leave no state behind. It is concrete and implements the
 * interface, so any method added to MlsListener without a default body must also get an empty
 * override here before this class compiles again.
 */
package com.belbevio.muse.desktop.network.httpserver;

import com.belbevio.muse.desktop.common.bean.Agent;
import com.belbevio.muse.desktop.network.httpserver.request.AutoDeleteSongRequest;
import com.belbevio.muse.desktop.network.httpserver.request.PubPlayUpdateRequest;
import com.belbevio.muse.desktop.network.httpserver.request.SongDownloadUpdateRequest;
import com.belbevio.muse.desktop.network.httpserver.request.UdiskAddSongRequest;

/**
 * An MlsListener that ignores every notice; subclasses override the ones they take.
 */
public class MlsListenerAdapter implements MlsListener {

    /**
     * A subclass that waits for the server to be ready must override this, because the default
     * gives no signal.
     */
    @Override
    public void onMlsReady() {
    }

    @Override
    public void onMlsCodeReport(int code, String arg) {
    }

    @Override
    public void onOpenRoom(String ticketNo) {
    }

    @Override
    public void onCloseRoom() {
    }

    @Override
    public void onCleanRoom() {
    }

    @Override
    public void onRoomCtrlOn() {
    }

    @Override
    public void onRoomCtrlOff() {
    }

    @Override
    public void onRoomStatusUpdate(String roomCtrl) {
    }

    @Override
    public void onStatusChanged(int first, int second) {
    }

    @Override
    public void onStateReset() {
    }

    @Override
    public void onTicketChanged(String ticketNo) {
    }

    @Override
    public void onRoomPair(String roomCode, String roomKey) {
    }

    @Override
    public void onServiceCall(String callStatus) {
    }

    @Override
    public void onServiceCancel(String cancelStatus) {
    }

    @Override
    public void onPowerOff() {
    }

    @Override
    public void onReboot() {
    }

    @Override
    public void onFireAlarmOn() {
    }

    @Override
    public void onFireAlarmOff() {
    }

    @Override
    public void onSongsChanged() {
    }

    /**
     * Download progress and errors stop here unless a subclass overrides this.
     */
    @Override
    public void onSongDownloadUpdate(SongDownloadUpdateRequest request) {
    }

    @Override
    public void onAutoDeleteSong(AutoDeleteSongRequest request) {
    }

    @Override
    public void onPubPlayUpdate(PubPlayUpdateRequest request) {
    }

    @Override
    public void onUdiskAddSong(UdiskAddSongRequest request) {
    }

    @Override
    public void onQrcodeUpdate(String qrcode) {
    }

    @Override
    public void onMarqueeUpdate(Agent agent) {
    }
}
