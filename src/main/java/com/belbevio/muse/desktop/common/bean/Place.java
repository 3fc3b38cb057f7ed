package com.belbevio.muse.desktop.common.bean;

/**
 * 分店 (the store branch the box belongs to).
 */
public class Place {
    private String lt_name = "";// 利通分店名
    // 1-关房控制
    private int room_close_ctrl;

    public String getLtName() {
        return lt_name;
    }

    public boolean isRoomCloseCtrl() {
        return room_close_ctrl == 1;
    }
}
