package com.belbevio.muse.desktop.network.httpserver;

import com.belbevio.muse.desktop.common.bean.Agent;
import com.belbevio.muse.desktop.network.httpserver.request.AutoDeleteSongRequest;
import com.belbevio.muse.desktop.network.httpserver.request.PubPlayUpdateRequest;
import com.belbevio.muse.desktop.network.httpserver.request.SongDownloadUpdateRequest;
import com.belbevio.muse.desktop.network.httpserver.request.UdiskAddSongRequest;

/**
 * The app-side listener of the notices the local server (MLS) sends to the app's HTTP server.
 * DnsHttpServer delivers them, on the server's threads, to every listener added to it; extend
 * MlsListenerAdapter to take only some.
 */
public interface MlsListener {

    void onMlsReady();

    void onMlsCodeReport(int code, String arg);

    void onOpenRoom(String ticketNo);

    void onCloseRoom();

    void onCleanRoom();

    void onRoomCtrlOn();

    void onRoomCtrlOff();

    void onRoomStatusUpdate(String roomCtrl);

    void onStatusChanged(int first, int second);

    void onStateReset();

    void onTicketChanged(String ticketNo);

    void onRoomPair(String roomCode, String roomKey);

    void onServiceCall(String callStatus);

    void onServiceCancel(String cancelStatus);

    void onPowerOff();

    void onReboot();

    void onFireAlarmOn();

    void onFireAlarmOff();

    void onSongsChanged();

    void onSongDownloadUpdate(SongDownloadUpdateRequest request);

    void onAutoDeleteSong(AutoDeleteSongRequest request);

    void onPubPlayUpdate(PubPlayUpdateRequest request);

    void onUdiskAddSong(UdiskAddSongRequest request);

    void onQrcodeUpdate(String qrcode);

    /** The marquee the song server set (the body's "marquee", and "footer_tip" if it has one). */
    void onMarqueeUpdate(Agent agent);
}
