package com.belbevio.muse.desktop.common.bean;

/**
 * The recharge offer shown while paying to sing: fee in cents, a text where each "%s" stands for
 * the price, and the payment address for the QR code.
 */
public class PaysingRechargeOption {
    public int fee;// 分
    public String text;
    public String code_url;
}
