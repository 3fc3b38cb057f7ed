/*
 * Relays a light switch: the parsed SwitchLight goes to onLightSwitched on each non-null listener,
 * in list order. A null parse result ends dispatch with no call.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 切换灯光: {"cmd":"switchLight","id":".."}, id being the light command id (see PlayCtrl).
 */
public class MsgSwitchLight extends BaseMessage<MsgSwitchLight.SwitchLight> {
    public MsgSwitchLight(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.SWITCH_LIGHT;
    }

    @Override
    public void dispatch(String msg) {
        SwitchLight light = parse(msg);
        if (light == null) {
            return;
        }
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onLightSwitched(light);
            }
        }
    }

    public static class SwitchLight extends BaseMessage.Data {
        private String id;

        /**
         * Returns the light command id as sent, as a string; this class does not check it against
         * any PlayCtrl ids.
         */
        public String getId() {
            return id;
        }
    }
}
