package com.belbevio.muse.common.bean;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * The colours of a skin, read from the template's colorStyle.json. Colours are "#RRGGBB" or
 * "#AARRGGBB" strings; an empty or unreadable one reads as white.
 */
public class GlobalColorStyleBean {
    public Text text = new Text();

    /**
     * Text colours. type: 0 a clamped gradient, 1 a mirrored gradient, 2 a flat colour; any other
     * value (the default -1) leaves the text's own colour.
     */
    public static class Text {
        public int type = -1;
        public String color1Start;
        public String color1End;
        public String color2;
        public String color3;
        public String color4Start;
        public String color4End;

        public int getColor1Start() {
            return parse(color1Start);
        }

        public int getColor1End() {
            return parse(color1End);
        }

        public int getColor2() {
            return parse(color2);
        }

        public int getColor3() {
            return parse(color3);
        }

        public int getColor4Start() {
            return parse(color4Start);
        }

        public int getColor4End() {
            return parse(color4End);
        }

        private static int parse(String color) {
            if (TextUtils.isEmpty(color)) {
                return Color.WHITE;
            }
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                return Color.WHITE;
            }
        }
    }
}
