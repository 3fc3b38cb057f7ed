package com.belbevio.muse.desktop;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Main-server client step (MuseHttpService): a successful text answer that is not JSON is an
 * encoded payload, which is handed on decoded by PayloadEncoder, the codec of the server's
 * payloads. JSON and markup answers, answers without a text type (downloads) and failed answers
 * pass unchanged.
 */
public class AesContentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null || !isText(body.contentType())) {
            return response;
        }
        MediaType type = body.contentType();
        String text = body.string();
        String trimmed = text.trim();
        String content = text;
        if (!trimmed.isEmpty() && "{[<".indexOf(trimmed.charAt(0)) < 0) {
            try {
                content = PayloadEncoder.decode(trimmed);
            } catch (RuntimeException e) {
                // Left as it came: the converter then reports the body it could not read.
                Logger2.e("AesContentInterceptor %s: %s", response.request().url().encodedPath(), e.getMessage());
            }
        }
        return response.newBuilder().body(ResponseBody.create(type, content)).build();
    }

    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json"));
    }
}
