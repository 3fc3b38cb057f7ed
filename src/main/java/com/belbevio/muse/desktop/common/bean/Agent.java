package com.belbevio.muse.desktop.common.bean;

/**
 * Texts set by the store's agent: the marquee and the tip shown in the footer.
 */
public class Agent {
    public String marquee;// 跑马灯
    public String footer_tip;// 底部提示
}
