package com.belbevio.muse.desktop;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter over the app's JsonParser: a request body is written as JSON, and a response
 * body is read as JSON into the declared type (generic types included). Retrofit's own converters
 * come first, so ResponseBody and Void results never reach this factory.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final JsonParser parser;

    private GsonConverterFactory(JsonParser parser) {
        this.parser = parser;
    }

    public static GsonConverterFactory create(JsonParser parser) {
        if (parser == null) {
            throw new NullPointerException("parser == null");
        }
        return new GsonConverterFactory(parser);
    }

    /**
     * With a JsonParser of its own.
     */
    public static GsonConverterFactory create() {
        return create(new JsonParser());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                Object value = parser.fromJson(body.string(), type);
                // An empty body has no value; RxJava refuses null items, so it fails the call.
                if (value == null) {
                    throw new IOException("empty response body for " + type);
                }
                return value;
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON, parser.toJson(value));
    }
}
