package com.belbevio.muse.desktop.common.bean;

/**
 * A command for the device service, sent to it as JSON. Only the fields a command sets are
 * written; the rest stay null and are left out.
 */
public class DeviceCmd {
    private String cmd;
    private String id;// 灯光/音效id
    private String code;// 门口灯命令码
    private Integer type;// 音量类型: 0-百分比 1-绝对值
    private Integer volume;
    private Integer music_volume;
    private Integer mic_volume;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setMusicVolume(int musicVolume) {
        this.music_volume = musicVolume;
    }

    public void setMicVolume(int micVolume) {
        this.mic_volume = micVolume;
    }
}
