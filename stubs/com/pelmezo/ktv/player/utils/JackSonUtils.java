/* Stand-in for the thunder player SDK's Jackson helper (the SDK is not rebuilt). */
package com.pelmezo.ktv.player.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class JackSonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JackSonUtils() {
    }

    /** The JSON text of value, or "{}" when it cannot be written. */
    public static String writeValueAsString(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return "{}";
        }
    }
}
