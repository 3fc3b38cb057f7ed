/*
 * Holds one media entry's descriptive fields and optional raw bytes, exposed through getters only.
 * hasContent reports whether either a non-empty text or a non-empty byte array is present.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

/**
 * 存储媒体信息
 */
public class MediaItem {
    private String key;
    private String name;
    private long size;
    private String path;
    private String mimeType;
    private String url;
    private String text;
    private byte[] data;

    public MediaItem(String key, String name, long size, String path, String mimeType, String url, byte[] data) {
        this.key = key;
        this.name = name;
        this.size = size;
        this.path = path;
        this.mimeType = mimeType;
        this.url = url;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either gives false.
     */
    public boolean hasText() {
        return !TextUtils.isEmpty(text);
    }

    public boolean hasContent() {
        return hasText() || hasData();
    }

    /**
     * A null array and a zero-length array both count as no data.
     */
    public boolean hasData() {
        return data != null && data.length > 0;
    }
}
