package com.belbevio.muse.desktop;

/**
 * What the charge (pay-per-use) service tells ChargeManager after register.
 */
public interface ChargeCallback {

    /**
     * The box is paid up until expireDate; paymentInfoImageUrl is the picture to show for it.
     */
    void onEffective(String paymentInfoImageUrl, String expireDate, String autoCode);

    /**
     * Not paid: the free-trial picture and the mask shown over the video.
     */
    void onIneffective(String freeTrailImageUrl, String maskImageUrl);

    void onChargeError(String msg);
}
