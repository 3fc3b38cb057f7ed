package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the state of a Cavca pay order (getCavcaOrderStatus).
 */
public class CavcaOrderStatusGetRequest {
}
