/*
 * Assembles a skin package query through a Builder whose setters write straight into one request
 * instance created with the Builder.
 */
package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the skin package of a skin group, sized for this box's screen.
 */
public class SkinPackageGetRequest {
    private String device_id;
    private int app_vc;
    private int width;
    private int height;
    private String skin_group_id;

    public static class Builder {
        /**
         * The request exists from the Builder's construction and each setter mutates it, so fields
         * never set keep null or 0.
         */
        private final SkinPackageGetRequest request = new SkinPackageGetRequest();

        public Builder deviceId(String deviceId) {
            request.device_id = deviceId;
            return this;
        }

        public Builder appVC(int appVersionCode) {
            request.app_vc = appVersionCode;
            return this;
        }

        public Builder width(int width) {
            request.width = width;
            return this;
        }

        public Builder height(int height) {
            request.height = height;
            return this;
        }

        public Builder skinGroupId(String skinGroupId) {
            request.skin_group_id = skinGroupId;
            return this;
        }

        /**
         * Returns that same instance every time, so setting more fields after create() changes a
         * request already handed out.
         */
        public SkinPackageGetRequest create() {
            return request;
        }
    }
}
