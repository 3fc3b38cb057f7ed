package com.belbevio.muse.desktop.network.http.request;

/**
 * Creates a pay order for a recharge option (createPayOrder).
 */
public class PayOrderCreateRequest {
    /** The id of the chosen RechargeOption. */
    public String option_id;

    public PayOrderCreateRequest() {
    }

    public PayOrderCreateRequest(String optionId) {
        this.option_id = optionId;
    }
}
