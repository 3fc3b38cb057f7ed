package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.PaysingRechargeOption;

/**
 * Answer to the Paysing recharge option query; option is null when none is offered.
 */
public class PaysingRechargeOptionResponse extends BaseResponse {
    public PaysingRechargeOption option;
}
