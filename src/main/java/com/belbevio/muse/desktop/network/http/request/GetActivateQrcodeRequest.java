package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the activation QR code (getActivateQrcode).
 */
public class GetActivateQrcodeRequest {
}
