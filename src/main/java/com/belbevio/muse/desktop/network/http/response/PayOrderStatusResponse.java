package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the payment order status query.
 * status is STATUS_PAID once the order is paid.
 */
public class PayOrderStatusResponse extends BaseResponse {
    public static final int STATUS_PAID = 1;

    public int status;

    public boolean isPaid() {
        return isOK() && status == STATUS_PAID;
    }
}
