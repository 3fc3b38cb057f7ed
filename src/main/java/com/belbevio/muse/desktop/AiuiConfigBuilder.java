/*
 * One JSON object with the sections login, global, interact, speech, vad, asr and ivw is built and
 * returned as text. Every setting value is put as a string.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the AIUI agent's parameter text: login key, the user-fed 16 kHz audio, the interaction
 * and VAD settings, and the offline grammar and wake-up resources that AiuiSetup copied.
 */
public class AiuiConfigBuilder {

    private AiuiConfigBuilder() {
    }

    /**
     * A null key becomes an empty string. Any JSONException is logged and yields "{}" instead of a
     * partial config.
     */
    public static String createConfig(Context context, String xfKey) {
        try {
            JSONObject login = new JSONObject();
            login.put("key", xfKey == null ? "" : xfKey);

            JSONObject global = new JSONObject();
            global.put("scene", "main");

            JSONObject interact = new JSONObject();
            interact.put("interact_timeout", "60000");
            interact.put("result_timeout", "5000");

            JSONObject speech = new JSONObject();
            speech.put("data_source", "user");
            speech.put("interact_mode", "continuous");
            speech.put("wakeup_mode", "ivw");

            JSONObject vad = new JSONObject();
            vad.put("vad_enable", "1");
            vad.put("engine_type", "meta");

            JSONObject asr = new JSONObject();
            asr.put("res_type", "path");
            // The asr and ivw paths point into the files dir through AiuiSetup.getResourceFile.
            // They are set whether or not the copy succeeded.
            asr.put("res_path", AiuiSetup.getResourceFile(context, "aiui/res/grammar.bnf").getPath());

            JSONObject ivw = new JSONObject();
            ivw.put("res_type", "path");
            ivw.put("res_path", AiuiSetup.getResourceFile(context, "aiui/res/wakeup.jet").getPath());

            JSONObject config = new JSONObject();
            config.put("login", login);
            config.put("global", global);
            config.put("interact", interact);
            config.put("speech", speech);
            config.put("vad", vad);
            config.put("asr", asr);
            config.put("ivw", ivw);
            return config.toString();
        } catch (JSONException e) {
            Logger2.error(e, "AiuiConfigBuilder createConfig error.");
            return "{}";
        }
    }
}
