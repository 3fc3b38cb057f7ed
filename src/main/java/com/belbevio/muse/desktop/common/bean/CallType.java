package com.belbevio.muse.desktop.common.bean;

/**
 * One room service the guest can call (pay the bill, dice, cups, ...), with its icon and whether
 * it is being called.
 */
public class CallType {
    private final String serviceName;
    private final int iconRes;
    // 0-未呼叫 1-呼叫中
    private int status;

    public CallType(String serviceName, int iconRes) {
        this.serviceName = serviceName;
        this.iconRes = iconRes;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCalling() {
        return status == 1;
    }
}
