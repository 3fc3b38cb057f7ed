package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the playlist adverts; vip is 1 while the box's VIP is valid, else 0.
 */
public class GetPlaylistAdvertRequest {
    public int vip;

    public GetPlaylistAdvertRequest(int vip) {
        this.vip = vip;
    }
}
