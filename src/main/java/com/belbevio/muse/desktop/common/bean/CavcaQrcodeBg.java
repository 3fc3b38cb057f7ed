package com.belbevio.muse.desktop.common.bean;

/**
 * The background of the CAVCA (版权) QR code panel. Only passed to the view that draws it.
 */
public class CavcaQrcodeBg {
}
