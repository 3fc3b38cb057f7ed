package com.belbevio.muse.desktop;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The codec of the payloads the app exchanges with its servers: the JSON parameter maps that go
 * into a request's data (or encrypted_data) field, the encoded answers AesContentInterceptor
 * hands on, and the data of the phone's room-open call. A payload is the Base64 text, on one
 * line, of the JSON's UTF-8 bytes; the stand-in servers of stubs/ read and write
 * the same form.
 */
public final class PayloadEncoder {

    private PayloadEncoder() {
    }

    /** The payload carrying json; "" for a null json. */
    public static String encode(String json) {
        if (json == null) {
            return "";
        }
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The JSON a payload carries. Throws IllegalArgumentException when payload is not a payload
     * (not Base64); a null payload gives "".
     */
    public static String decode(String payload) {
        if (payload == null) {
            return "";
        }
        return new String(Base64.decode(payload.trim(), Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
