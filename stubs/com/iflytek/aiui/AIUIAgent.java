/* Stand-in for the iFlytek AIUI SDK's agent. The native speech engine is not here: the agent
 * recognises no speech. It keeps the state the app's commands put it in (command 7 wakes it to
 * working, the start/stop-record commands 2/22 and 3/23 report record events) and tells its
 * listener, so the app's own code runs. */
package com.iflytek.aiui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AIUIAgent {
    private static final int EVENT_STATE = 3;
    private static final int EVENT_START_RECORD = 11;
    private static final int EVENT_STOP_RECORD = 12;
    private static final int STATE_WORKING = 3;

    private static final Map<String, String> systemInfo = new HashMap<>();

    private final AIUIListener listener;
    private int state = 1;
    private boolean recording;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
    }

    public static void setSystemInfo(String key, String value) {
        systemInfo.put(key, value);
    }

    public static AIUIAgent createAgent(Context context, String config, AIUIListener listener) {
        return new AIUIAgent(listener);
    }

    public void sendMessage(AIUIMessage message) {
        if (message == null) {
            return;
        }
        switch (message.msgType) {
            case 7:
                if (state != STATE_WORKING) {
                    state = STATE_WORKING;
                    notify(new AIUIEvent(EVENT_STATE, state, 0, ""));
                }
                break;
            case 2:
            case 22:
                // Audio blocks (data set) are taken and dropped: nothing recognises them.
                if (message.data == null && !recording) {
                    recording = true;
                    notify(new AIUIEvent(EVENT_START_RECORD, 0, 0, ""));
                }
                break;
            case 3:
            case 23:
                if (recording) {
                    recording = false;
                    notify(new AIUIEvent(EVENT_STOP_RECORD, 0, 0, ""));
                }
                break;
            default:
                break;
        }
    }

    private void notify(AIUIEvent event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }
}
