package com.belbevio.muse.desktop.common.bean;

/**
 * The phone-control QR code the server configured, kept in the settings as JSON. The code only
 * stores and passes it on; none of its fields are read here.
 */
public class RemoteMobileQrcode {
}
