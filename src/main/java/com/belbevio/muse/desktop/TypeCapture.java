package com.belbevio.muse.desktop;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type past erasure for JsonParser.fromJson: an anonymous subclass such as
 * new TypeCapture&lt;List&lt;Song&gt;&gt;() {} records List&lt;Song&gt; as its type argument.
 */
public abstract class TypeCapture<T> {
    private final Type type;

    protected TypeCapture() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeCapture needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
