package com.belbevio.muse.desktop.common.bean;

/**
 * One VIP recharge choice. Fees are in cents; pre_fee is the price before the discount.
 */
public class RechargeOption {
    public String id;
    public int fee;
    public int pre_fee;
    public int add_month_count;// 充值月数
    public String mad_display_top_left;// 左上角提示
    public String mad_display_middle_right;// 价格右侧提示
}
