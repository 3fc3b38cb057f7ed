package com.belbevio.muse.desktop.network.http.request;

/**
 * Exchanges a gift code for licence time (exchangeGiftCode).
 */
public class GiftCodeExchangeRequest {
    public String code;

    public GiftCodeExchangeRequest() {
    }

    public GiftCodeExchangeRequest(String code) {
        this.code = code;
    }
}
