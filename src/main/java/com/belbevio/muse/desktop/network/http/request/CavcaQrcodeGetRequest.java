package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the QR code of a Cavca payment (getCavcaQrcode).
 */
public class CavcaQrcodeGetRequest {
}
