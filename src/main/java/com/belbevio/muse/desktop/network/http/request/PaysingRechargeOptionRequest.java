package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the pay-to-sing recharge options (getPaysingRechargeOption).
 */
public class PaysingRechargeOptionRequest {
}
