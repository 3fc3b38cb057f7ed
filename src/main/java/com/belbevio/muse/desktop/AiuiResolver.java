package com.belbevio.muse.desktop;

import android.net.Uri;
import android.text.TextUtils;

import com.belbevio.muse.ifly.bean.AiuiAnswer;

/**
 * Reads a voice URI call (the query part of "huiaichang://?action=next", as AiBroadcastReceiver
 * hands it on) into an AiuiAnswer: the action name, and the index and volume some actions take,
 * and for "order_song" the song asked for ("action=order_song&song=…&singer=…", or "&id=…").
 * A URI without an action gives an empty answer.
 */
public class AiuiResolver {

    private AiuiResolver() {
    }

    public static AiuiAnswer resolve(String query) {
        AiuiAnswer answer = new AiuiAnswer();
        if (TextUtils.isEmpty(query)) {
            return answer;
        }
        Uri uri = Uri.parse("huiaichang://?" + query);
        answer.setAction(uri.getQueryParameter("action"));
        answer.setIndex(toInt(uri.getQueryParameter("index")));
        answer.setVolume(toInt(uri.getQueryParameter("volume")));
        answer.setId(uri.getQueryParameter("id"));
        answer.setSinger(uri.getQueryParameter("singer"));
        answer.setSong(uri.getQueryParameter("song"));
        return answer;
    }

    private static int toInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            Logger2.warn("AiuiResolver bad number: %s", value);
            return 0;
        }
    }
}
