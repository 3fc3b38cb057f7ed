package com.belbevio.muse.desktop;

import android.text.TextUtils;

import com.belbevio.muse.ifly.bean.AiuiAnswer;
import com.iflytek.aiui.AIUIEvent;

import java.util.List;
import java.util.Map;

/**
 * Turns what the AIUI agent reports into an AiuiAnswer. A wake-up event's info names the
 * keyword heard by the offline grammar ({"keyword":"xia4 yi1 shou3", ...}); a result event's info
 * lists the results ({"data":[{"params":{"sub":"iat"},"content":[{"text":"..."}]}]}). The text
 * goes through AiuiIntentParser. Unreadable info gives an empty answer.
 */
public class AiuiAnswerParser {

    private AiuiAnswerParser() {
    }

    /** A recognition result: cloud or offline, as the result's sub type says. */
    public static AiuiAnswer parseEvent(AIUIEvent event, JsonParser recorder) {
        Map<?, ?> info = read(event.info, recorder);
        List<?> data = info == null ? null : asList(info.get("data"));
        if (data == null || data.isEmpty() || !(data.get(0) instanceof Map)) {
            return new AiuiAnswer();
        }
        Map<?, ?> result = (Map<?, ?>) data.get(0);
        Map<?, ?> params = asMap(result.get("params"));
        String sub = params == null ? null : asString(params.get("sub"));
        List<?> content = asList(result.get("content"));
        String text = null;
        if (content != null && !content.isEmpty() && content.get(0) instanceof Map) {
            text = asString(((Map<?, ?>) content.get(0)).get("text"));
        }
        Logger2.debug("AiuiAnswerParser result sub: %s, text: %s", sub, text);
        AiuiAnswer answer = AiuiIntentParser.getInstance().parse(text);
        // Results of the local grammar engine are offline ones.
        answer.setOffline("esr".equals(sub) || "asr".equals(sub));
        return answer;
    }

    /** A wake-up: the offline grammar's keyword. */
    public static AiuiAnswer parseInfo(String infoText, JsonParser recorder) {
        Map<?, ?> info = read(infoText, recorder);
        String keyword = info == null ? null : asString(info.get("keyword"));
        AiuiAnswer answer = AiuiIntentParser.getInstance().parse(keyword);
        answer.setOffline(true);
        return answer;
    }

    private static Map<?, ?> read(String text, JsonParser recorder) {
        if (TextUtils.isEmpty(text) || recorder == null) {
            return null;
        }
        try {
            return recorder.fromJson(text, Map.class);
        } catch (JsonParser.JsonException e) {
            Logger2.error(e, "AiuiAnswerParser bad info: %s", text);
            return null;
        }
    }

    private static Map<?, ?> asMap(Object o) {
        return o instanceof Map ? (Map<?, ?>) o : null;
    }

    private static List<?> asList(Object o) {
        return o instanceof List ? (List<?>) o : null;
    }

    private static String asString(Object o) {
        return o == null ? null : String.valueOf(o);
    }
}
