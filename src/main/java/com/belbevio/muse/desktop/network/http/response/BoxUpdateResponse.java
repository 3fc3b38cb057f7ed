package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.Box;
import com.belbevio.muse.desktop.common.bean.MobileQrcode;
import com.belbevio.muse.desktop.common.bean.Place;

/**
 * The box's own record after an update: the QR code phones scan, the place it belongs to, and
 * the box itself.
 */
public class BoxUpdateResponse extends BaseResponse {
    // 手机点歌二维码
    private MobileQrcode qrcode;
    private Place place;
    private Box box;

    public MobileQrcode getQrcode() {
        return qrcode;
    }

    public Place getPlace() {
        return place;
    }

    public Box getBox() {
        return box;
    }
}
