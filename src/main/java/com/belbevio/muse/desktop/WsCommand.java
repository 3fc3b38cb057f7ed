/*
 * Lists the command names carried in WebSocket messages, with each constant holding the exact
 * string used on the wire. toString returns that string rather than the constant name, and
 * WebSocketClient compares it against a message's cmd field.
 */
package com.belbevio.muse.desktop;

public enum WsCommand {
    // 通用
    PING("ping"),
    /**
     * The command WebSocketClient.handleMessage checks in order to mark a pong.
     */
    PONG("pong"),
    REBOOT("reboot"),
    UPGRADE("upgrade"),
    UPDATE_SKIN("updateSkin"),
    CALL_SERVICE("callService"),

    // 歌曲
    ADD_MEDIA("addMedia"),
    DEL_MEDIA("delMedia"),
    TOP_MEDIA("topMedia"),
    SWITCH_MEDIA("switchMedia"),
    SWITCH_PLAY_STATUS("switchPlayStatus"),

    // 音量
    INCR_MUSIC_VOLUME("incrMusicVolume"),
    DECR_MUSIC_VOLUME("decrMusicVolume"),
    SET_MUSIC_VOLUME("setMusicVolume"),

    INCR_MIC_VOLUME("incrMicVolume"),
    DECR_MIC_VOLUME("decrMicVolume"),
    SET_MIC_VOLUME("setMicVolume"),

    INCR_MIXED_VOLUME("incrMixedVolume"),
    DECR_MIXED_VOLUME("decrMixedVolume"),
    SET_MIXED_VOLUME("setMixedVolume"),

    INCR_TONE("incrTone"),
    STD_TONE("stdTone"),
    DECR_TONE("decrTone"),
    REPLAY("replay"),

    SWITCH_VOICE("switchVoice"),
    SWITCH_SILENCE_STATUS("switchSilenceStatus"),

    CLOSE_SOUND("closeSound"),
    OPEN_SOUND("openSound"),
    SWITCH_SOUND("switchSound"),

    // 表情
    EXPRESSION("expression"),

    CANCEL_SERVICE("cancelService"),

    SWITCH_LIGHT("switchLight"),
    SWITCH_SCREEN_STATUS("switchScreenStatus"),
    OPEN_LIGHT("openLight"),
    CLOSE_LIGHT("closeLight"),
    OPEN_AC("openAC"),
    CLOSE_AC("closeAC"),

    UPDATE_PLAY_CTRL_CONF("updatePlayCtrlConf"),
    SWITCH_DOOR_LIGHT("switchDoorLight"),
    SWITCH_AUTO_LIGHT("switchAutoLight"),
    SWITCH_DISCO_MODE("switchDiscoMode"),

    REPORT_BOX_SHOT("reportBoxShot"),
    REPORT_TV_SHOT("reportTvShot"),

    // 状态
    REPORT_STATUS("reportStatus"),
    /**
     * The wire string differs from the constant name here, so look commands up by their string,
     * not by name.
     */
    REPORT_FILE("getFiles"),
    REPORT_LOG("reportLog"),
    REPORT_CRASH_LOG("reportCrashLog"),

    BIND_PLACE_SUCCEED("bindPlaceSucceed"),
    SCREEN_ZOOM_IN("screenZoomIn"),
    SCREEN_ZOOM_OUT("screenZoomOut"),
    SCREEN_MOVE_LEFT("screenMoveLeft"),
    SCREEN_MOVE_RIGHT("screenMoveRight"),
    SCREEN_MOVE_UP("screenMoveUp"),
    SCREEN_MOVE_DOWN("screenMoveDown"),
    SCREEN_RESET("screenReset"),
    /**
     * The wire string capitalizes Screen, and matching with equals is case-sensitive.
     */
    SWITCH_FULLSCREEN("switchFullScreen"),

    OTT_ACTIVE_SUCCESS("ottActiveSuccess"),
    OTT_PAY_SUCCESS("ottPaySuccess"),

    SONG_TITLED("songTitled"),

    // 录音
    UPLOAD_SONG_RECORD("recordingUpload"),

    SWITCH_SONG_SCORE("switchSongScore"),

    /**
     * The wire strings of these two constants differ from their names.
     */
    CAVCA_SIGNED ("placeSigned"),
    CAVCA_PAYED ("boxCavcaPaid")

    ;

    private final String command;

    WsCommand(String command) {
        this.command = command;
    }

    /**
     * Overridden so string concatenation, logging and comparisons yield the wire string, while
     * name() and valueOf still use the constant name. Example: PONG.toString() is "pong", but
     * PONG.name() is "PONG".
     */
    @Override
    public String toString() {
        return command;
    }
}
