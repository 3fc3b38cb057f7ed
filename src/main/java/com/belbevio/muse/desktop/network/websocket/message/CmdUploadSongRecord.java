/*
 * Parses the whole message into UploadSongRecord and passes its record_id to
 * onSongRecordConfigUpdate on each non-null listener of the shared list, in list order. A null
 * parse result ends dispatch with no call.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 上传录音 (cmd "recordingUpload"): the server asks for the recording of record_id,
 * e.g. {"cmd":"recordingUpload","record_id":".."}.
 */
public class CmdUploadSongRecord extends BaseMessage<CmdUploadSongRecord.UploadSongRecord> {
    public CmdUploadSongRecord(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.UPLOAD_SONG_RECORD;
    }

    @Override
    public void dispatch(String msg) {
        // parse reads the type argument of this class's direct superclass, so the class must
        // extend BaseMessage with a concrete type, as it does here.
        UploadSongRecord record = parse(msg);
        if (record == null) {
            return;
        }
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onSongRecordConfigUpdate(record.record_id);
            }
        }
    }

    public static class UploadSongRecord extends BaseMessage.Data {
        private String record_id;
    }
}
