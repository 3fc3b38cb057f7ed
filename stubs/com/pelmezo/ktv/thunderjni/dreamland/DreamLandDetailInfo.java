/* Stand-in for the thunder JNI SDK's DreamLand (multi-window MV) description bean (the SDK is not rebuilt). */
package com.pelmezo.ktv.thunderjni.dreamland;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The MV windows of a DreamLand scene, read from its JSON. Each MV keeps the JSON properties this
 * bean does not name, so writing it back hands the renderer everything it was given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DreamLandDetailInfo {

    private List<MvBean> mv = new ArrayList<>();

    public List<MvBean> getMv() {
        return mv;
    }

    public void setMv(List<MvBean> mv) {
        this.mv = mv;
    }

    public static class MvBean {

        private List<FieldBean> field = new ArrayList<>();
        private final Map<String, Object> other = new LinkedHashMap<>();

        public List<FieldBean> getField() {
            return field;
        }

        public void setField(List<FieldBean> field) {
            this.field = field;
        }

        @JsonAnyGetter
        public Map<String, Object> getOther() {
            return other;
        }

        @JsonAnySetter
        public void setOther(String name, Object value) {
            other.put(name, value);
        }

        /** One window of an MV: its position and size on the 1280x720 screen. */
        public static class FieldBean {

            private int x;
            private int y;
            private int width;
            private int height;
            private final Map<String, Object> other = new LinkedHashMap<>();

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            @JsonAnyGetter
            public Map<String, Object> getOther() {
                return other;
            }

            @JsonAnySetter
            public void setOther(String name, Object value) {
                other.put(name, value);
            }
        }
    }
}
