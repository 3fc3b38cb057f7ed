/*
 * Relays a disco mode switch: the parsed SwitchDiscoMode goes to onDiscoModeSwitched on each
 * non-null listener, in list order. A null parse result ends dispatch with no call.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 蹦迪模式: {"cmd":"switchDiscoMode","mode":1}; mode 0 turns it off.
 */
public class MsgSwitchDiscoMode extends BaseMessage<MsgSwitchDiscoMode.SwitchDiscoMode> {
    public MsgSwitchDiscoMode(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.SWITCH_DISCO_MODE;
    }

    @Override
    public void dispatch(String msg) {
        SwitchDiscoMode discoMode = parse(msg);
        if (discoMode == null) {
            return;
        }
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onDiscoModeSwitched(discoMode);
            }
        }
    }

    public static class SwitchDiscoMode extends BaseMessage.Data {
        /**
         * Starts at 0, so unless the parser sets it from the message, the switch reads as mode 0,
         * which turns the mode off.
         */
        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
