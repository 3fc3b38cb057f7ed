package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the recharge option query.
 * The options to choose from, the header image of the recharge dialog and, when the offer ends,
 * its end as epoch milliseconds (0 for none).
 */
public class RechargeOptionResponse extends BaseResponse {
    public java.util.List<com.belbevio.muse.desktop.common.bean.RechargeOption> list;
    public String header_image;
    public long valid_to;
}
