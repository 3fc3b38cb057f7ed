/*
 * Holds the server's record of this box. Each string field starts empty rather than null, and only
 * the ticket number can be changed after loading.
 */
package com.belbevio.muse.desktop.common.bean;

/**
 * 包厢终端 (this box as the server knows it).
 */
public class Box {
    private String muse_name = "";
    private String lt_name = "";// 利通包厢名
    private String lt_server_ip = "";
    private String lt_server_port = "";
    private String ticket_no = "";// 开房单号
    private String fire_alarm_pic = "";// 消防报警图片 (cdn路径)
    // 1-已禁用
    private int disable;

    public String getMuseName() {
        return muse_name;
    }

    public String getLtName() {
        return lt_name;
    }

    public String getLtServerIp() {
        return lt_server_ip;
    }

    public String getLtServerPort() {
        return lt_server_port;
    }

    public String getTicketNo() {
        return ticket_no;
    }

    public void setTicketNo(String ticketNo) {
        this.ticket_no = ticketNo;
    }

    public String getFireAlarmPic() {
        return fire_alarm_pic;
    }

    public boolean isDisable() {
        // disable is read as a flag. Only the value 1 counts as disabled, so 0 or any other number
        // means enabled.
        return disable == 1;
    }
}
