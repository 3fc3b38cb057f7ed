package com.belbevio.muse.desktop.network.http.response;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the room: open or not, its ticket, the services being called and the fire alarm.
 */
public class RoomStateResponse extends BaseResponse {
    // 包厢状态: 1-开房
    private int room_state;
    private String ticket_no;
    // 服务呼叫状态: 1-呼叫中
    private int call_status;
    // 正在呼叫的服务
    private List<String> call_types = new ArrayList<>();
    // 1-火警
    private int fire_alarm;

    public boolean isInOpenState() {
        return room_state == 1;
    }

    public String getTicketNo() {
        return ticket_no;
    }

    public int getCallStatus() {
        return call_status;
    }

    /**
     * Never null.
     */
    public List<String> getCallType() {
        if (call_types == null) {
            call_types = new ArrayList<>();
        }
        return call_types;
    }

    public boolean isFireAlarmOn() {
        return fire_alarm == 1;
    }
}
