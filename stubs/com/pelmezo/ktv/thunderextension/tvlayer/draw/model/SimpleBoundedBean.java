/* Stand-in for the thunder extension SDK's TV-layer drawable with a description (the SDK's renderer is not rebuilt). */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

/** A TV-layer drawable drawn from its description (position, size, source). */
public abstract class SimpleBoundedBean<T> extends DrawCommonBean {

    protected T info;

    public SimpleBoundedBean(T info) {
        this.info = info;
    }

    public T getInfo() {
        return info;
    }
}
