/*
 * Builds Retrofit converters that share one Jackson mapper. create rejects a null mapper. Each
 * response converter resolves its declared type once, then reads every body's character stream
 * into that type. Each request converter serializes the value to bytes and sends them as UTF-8
 * JSON.
 */
package com.belbevio.muse.desktop;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter over a Jackson ObjectMapper given by the caller: request bodies are written
 * as JSON, response bodies read as JSON into the declared type.
 */
public final class ConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectMapper mapper;

    private ConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public static ConverterFactory create(ObjectMapper mapper) {
        if (mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        return new ConverterFactory(mapper);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The JavaType is built once, when Retrofit asks for a converter for this declared type,
        // rather than on every response.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        return body -> {
            try {
                return mapper.readValue(body.charStream(), javaType);
            } finally {
                // Closing in finally frees the response body even when Jackson throws on malformed
                // JSON; the read error still reaches the caller.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON, mapper.writeValueAsBytes(value));
    }
}
