package com.pelmezo.android.stb.util.model;

/**
 * Body of the media-info answer that CommonHttpService.getAvInfo reads for a media URL: the
 * container's format block (duration in seconds as the server writes it, size in bytes).
 */
public class AvInfo {

    private Format format;

    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    public static class Format {
        private String duration;
        private long size;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
