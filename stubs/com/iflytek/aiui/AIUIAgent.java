/* Stand-in for the iFlytek AIUI SDK's agent. The native speech engine is not here: the agent
 * hears no audio. It keeps the state the app's commands put it in (command 7 wakes it to
 * working, the start/stop-record commands 2/22 and 3/23 report record events) and tells its
 * listener, so the app's own code runs. What it "recognises" is handed to it: the broadcast
 * RECOGNIZE ("text": the recognised text, "sub": the result's engine, iat unless given) becomes,
 * while it records, the result event the SDK sends (EVENT_RESULT, info
 * {"data":[{"params":{"sub":…},"content":[{"text":…}]}]}). */
package com.iflytek.aiui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AIUIAgent {
    /** The broadcast that hands the stand-in a recognised text. */
    public static final String ACTION_RECOGNIZE = "com.iflytek.aiui.standin.RECOGNIZE";
    private static final int EVENT_RESULT = 1;
    private static final int EVENT_STATE = 3;
    private static final int EVENT_START_RECORD = 11;
    private static final int EVENT_STOP_RECORD = 12;
    private static final int STATE_WORKING = 3;

    private static final Map<String, String> systemInfo = new HashMap<>();

    private final AIUIListener listener;
    private int state = 1;
    private boolean recording;

    /** The newest agent hears the texts; the app replaces its agent on restart. */
    private static AIUIAgent current;
    private static Context registeredOn;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
    }

    public static void setSystemInfo(String key, String value) {
        systemInfo.put(key, value);
    }

    public static AIUIAgent createAgent(Context context, String config, AIUIListener listener) {
        current = new AIUIAgent(listener);
        if (context != null && registeredOn != context.getApplicationContext()) {
            registeredOn = context.getApplicationContext();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (current != null) {
                        current.recognised(intent.getStringExtra("text"), intent.getStringExtra("sub"));
                    }
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_RECOGNIZE);
            if (Build.VERSION.SDK_INT >= 33) {
                registeredOn.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registeredOn.registerReceiver(receiver, filter);
            }
        }
        return current;
    }

    /** A text heard while recording comes back as a result event; otherwise nothing listens. */
    private void recognised(String text, String sub) {
        if (!recording || text == null) {
            Log.i("AIUIAgent", "not recording, dropped: " + text);
            return;
        }
        try {
            JSONObject params = new JSONObject().put("sub", sub == null ? "iat" : sub);
            JSONObject content = new JSONObject().put("text", text);
            JSONObject result = new JSONObject().put("params", params).put("content", new JSONArray().put(content));
            String info = new JSONObject().put("data", new JSONArray().put(result)).toString();
            notify(new AIUIEvent(EVENT_RESULT, 0, 0, info));
        } catch (JSONException e) {
            Log.e("AIUIAgent", "result " + text, e);
        }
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

    /** Ends the agent, as the SDK's destroy does: it hears no more texts. */
    public void destroy() {
        if (current == this) {
            current = null;
        }
    }

    private void notify(AIUIEvent event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }
}
