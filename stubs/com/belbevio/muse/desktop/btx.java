/*
 * Stand-in for the cloud-storage upload SDK's configuration, bundled into the app under the
 * obfuscated name btx (builder btx.a): chunk size, the size from which a file counts as large,
 * connect and response timeouts in seconds, HTTPS or not, and the region's zone.
 * See README "Stand-ins".
 */
package com.belbevio.muse.desktop;

public final class btx {

    final int chunkSize;
    final int putThreshold;
    final int connectTimeout;
    final int responseTimeout;
    final boolean useHttps;
    final bsp zone;

    private btx(a builder) {
        this.chunkSize = builder.chunkSize;
        this.putThreshold = builder.putThreshold;
        this.connectTimeout = builder.connectTimeout;
        this.responseTimeout = builder.responseTimeout;
        this.useHttps = builder.useHttps;
        this.zone = builder.zone;
    }

    public static class a {
        private int chunkSize = 2 * 1024 * 1024;
        private int putThreshold = 4 * 1024 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps;
        private bsp zone = bso.O000000o;

        /** Chunk size in bytes. */
        public a O000000o(int chunkSize) {
            this.chunkSize = chunkSize;
            return this;
        }

        /** Size in bytes from which a file is sent in chunks. */
        public a O00000Oo(int putThreshold) {
            this.putThreshold = putThreshold;
            return this;
        }

        /** Connect timeout in seconds. */
        public a O00000o0(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /** Response timeout in seconds. */
        public a O00000o(int responseTimeout) {
            this.responseTimeout = responseTimeout;
            return this;
        }

        public a O000000o(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        /** The region; null keeps the default one. */
        public a O000000o(bsp zone) {
            if (zone != null) {
                this.zone = zone;
            }
            return this;
        }

        public btx O000000o() {
            return new btx(this);
        }
    }
}
