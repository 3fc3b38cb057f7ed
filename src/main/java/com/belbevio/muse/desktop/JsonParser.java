package com.belbevio.muse.desktop;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;

import java.lang.reflect.Type;

/**
 * The app's JSON codec, for beans, requests, responses, web-socket messages and stored settings.
 * Beans map by their fields, private ones included and transient ones left out, under the field's
 * own name; getters and setters play no part. Null fields are left out of the output, and unknown
 * names in the input are skipped. A null or blank input reads as null. Malformed input throws
 * JsonParser.JsonException (unchecked). One instance is safe to share between threads.
 */
public class JsonParser {
    private final ObjectMapper mapper;

    public JsonParser() {
        mapper = JsonMapper.builder()
                .visibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
                .visibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
                .serializationInclusion(JsonInclude.Include.NON_NULL)
                .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                .disable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
                .enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
                .enable(MapperFeature.ALLOW_FINAL_FIELDS_AS_MUTATORS)
                .enable(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)
                .build();
    }

    /**
     * "null" for a null value.
     */
    public String toJson(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new JsonException("toJson " + (value == null ? null : value.getClass().getName()), e);
        }
    }

    /**
     * Same as toJson.
     */
    public String format(Object value) {
        return toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return read(json, mapper.constructType(type));
    }

    /**
     * For generic types, e.g. new TypeCapture&lt;List&lt;Song&gt;&gt;() {}.getType().
     */
    public <T> T fromJson(String json, Type type) {
        return read(json, mapper.constructType(type));
    }

    private <T> T read(String json, JavaType type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return mapper.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new JsonException("fromJson " + type, e);
        }
    }

    public static class JsonException extends RuntimeException {
        public JsonException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
