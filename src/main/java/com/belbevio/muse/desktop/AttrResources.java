package com.belbevio.muse.desktop;

import com.huiaichang.sdm.desktoq.R;

/**
 * The app's declared view attributes, grouped per view: each group names the styleable array and
 * the indexes into it.
 */
public final class AttrResources {

    private AttrResources() {
    }

    /**
     * Attributes of MuseTextView.
     */
    public static final class MuseTextAttrs {
        public static final int[] MuseTextView = R.styleable.MuseTextView;
        public static final int MuseTextView_keepAlpha = R.styleable.MuseTextView_keepAlpha;
        public static final int MuseTextView_supportDoubleLang = R.styleable.MuseTextView_supportDoubleLang;
        public static final int MuseTextView_doubleLangNewLine = R.styleable.MuseTextView_doubleLangNewLine;
        public static final int MuseTextView_text = R.styleable.MuseTextView_text;
        public static final int MuseTextView_keepTextColor = R.styleable.MuseTextView_keepTextColor;
        public static final int MuseTextView_skinColorType = R.styleable.MuseTextView_skinColorType;

        private MuseTextAttrs() {
        }
    }
}
