package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the licence recharge options (getRechargeOptions).
 */
public class RechargeOptionRequest {
}
