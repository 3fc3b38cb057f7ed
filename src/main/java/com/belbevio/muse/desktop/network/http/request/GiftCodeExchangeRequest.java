package com.belbevio.muse.desktop.network.http.request;

/**
 * Exchanges a gift code for licence time (exchangeGiftCode).
 */
public class GiftCodeExchangeRequest {
}
