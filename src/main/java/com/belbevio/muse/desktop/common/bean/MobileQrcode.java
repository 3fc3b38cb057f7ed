package com.belbevio.muse.desktop.common.bean;

/**
 * The QR code phones scan to control this box (or to pay).
 */
public class MobileQrcode {
    public String qrcode;
}
