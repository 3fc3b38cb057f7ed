package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the box's QR code (getQrcode).
 */
public class GetQrcodeRequest {
}
