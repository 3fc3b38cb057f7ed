package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports a paid Cavca song: who paid, the order, the price and the local file of the song.
 */
public class ReportCavcaChargeRequest {
    public String user_id;
    public String order_id;
    public int price;
    public String local_media_path;

    public ReportCavcaChargeRequest(String userId, String orderId, int price, String localMediaPath) {
        this.user_id = userId;
        this.order_id = orderId;
        this.price = price;
        this.local_media_path = localMediaPath;
    }
}
