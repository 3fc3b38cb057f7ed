/*
 * Relays a sound effect switch: the parsed SwitchSound goes to onSoundSwitched on each non-null
 * listener, in list order. A null parse result ends dispatch with no call.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 切换音效: {"cmd":"switchSound","id":".."}, id being the sound effect (or EQ) id.
 */
public class MsgSwitchSound extends BaseMessage<MsgSwitchSound.SwitchSound> {
    public MsgSwitchSound(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.SWITCH_SOUND;
    }

    @Override
    public void dispatch(String msg) {
        SwitchSound sound = parse(msg);
        if (sound == null) {
            return;
        }
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onSoundSwitched(sound);
            }
        }
    }

    public static class SwitchSound extends BaseMessage.Data {
        private String id;

        public String getId() {
            // Returns the effect or EQ id as sent; no lookup or check is made here.
            return id;
        }
    }
}
