/* Stand-in for the thunder extension SDK's stored-image source (the SDK's renderer is not rebuilt). */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

/** An image kept in the layer's store, found by its path; the path is its key. */
public class StoreSource {

    public String path;

    public StoreSource(String path) {
        this.path = path;
    }

    public String getKey() {
        return path;
    }
}
