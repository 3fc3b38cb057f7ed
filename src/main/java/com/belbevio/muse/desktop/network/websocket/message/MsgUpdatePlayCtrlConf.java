package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;
import com.belbevio.muse.desktop.common.bean.DoorLight;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.SoundLightConf;

import java.util.List;

/**
 * 更新灯光/功放控制配置: the same keys as the store's (Store): light_ctrl, sound_ctrl, the door
 * light codes door_light_open / door_light_close / door_light_clean, plus sound_light_conf.
 */
public class MsgUpdatePlayCtrlConf extends BaseMessage<MsgUpdatePlayCtrlConf.PlayCtrlConf> {
    public MsgUpdatePlayCtrlConf(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.UPDATE_PLAY_CTRL_CONF;
    }

    /**
     * Listeners get the light control first and the sound control second. The door light is
     * built as Store.getDoorLight builds it, so missing codes take DoorLight's defaults.
     */
    @Override
    public void dispatch(String msg) {
        PlayCtrlConf conf = parse(msg);
        if (conf == null) {
            return;
        }
        DoorLight doorLight = new DoorLight();
        doorLight.setOpen(conf.door_light_open);
        doorLight.setClose(conf.door_light_close);
        doorLight.setClean(conf.door_light_clean);
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onConfigUpdated(conf.light_ctrl, conf.sound_ctrl, doorLight, conf.sound_light_conf);
            }
        }
    }

    public static class PlayCtrlConf extends BaseMessage.Data {
        private PlayCtrl light_ctrl;
        private PlayCtrl sound_ctrl;
        private String door_light_open;
        private String door_light_close;
        private String door_light_clean;
        private SoundLightConf sound_light_conf;
    }
}
