/*
 * Holds the settings for one skin. The Builder collects a folder, skin name, default text, style
 * id and ratio; build derives four paths from them and the app's files directory, then copies all
 * values into the public fields of a new SkinConfig.
 */
package com.belbevio.muse.desktop.feature.template.bean;

import android.content.Context;
import android.text.TextUtils;

import com.huiaichang.sdm.desktoq.R;

public final class SkinConfig {

    public String folder;
    public String skinName;
    public String skinPath;
    public String baseDir;
    public String defaultDir;
    public String defaultSkinDir;
    public int styleId;
    public String defaultText;
    public float ratio;

    private SkinConfig(Builder builder) {
        folder = builder.folder;
        skinName = builder.skinName;
        skinPath = builder.skinPath;
        baseDir = builder.baseDir;
        defaultDir = builder.defaultDir;
        defaultSkinDir = builder.defaultSkinDir;
        styleId = builder.styleId;
        defaultText = builder.defaultText;
        ratio = builder.ratio;
    }

    public static final class Builder {

        /**
         * The Context is used only in build, for the files directory and the fallback text, and is
         * not copied into SkinConfig.
         */
        Context context;
        String folder;
        String skinName;
        String defaultText;
        String skinPath;
        String baseDir;
        String defaultDir;
        String defaultSkinDir;
        int styleId;
        float ratio;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSkinName(String skinName) {
            this.skinName = skinName;
            return this;
        }

        public Builder setFolder(String folder) {
            this.folder = folder;
            return this;
        }

        public Builder setDefaultText(String text) {
            this.defaultText = text;
            return this;
        }

        public Builder setStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public SkinConfig build() {
            // Only skinPath is relative; the other three start at the files directory. Example:
            // folder "theme", skin "blue" and files dir "/data/files" give skinPath
            // "theme/skin/blue", baseDir "/data/files/theme", defaultDir
            // "/data/files/theme_default" and defaultSkinDir
            // "/data/files/theme_default/skin/blue". An unset folder or skin name appears as the
            // text "null" in these paths.
            this.skinPath = folder + "/skin/" + this.skinName;
            this.baseDir = context.getFilesDir().getPath() + "/" + folder;
            this.defaultDir = context.getFilesDir().getPath() + "/" + folder + "_default";
            this.defaultSkinDir = context.getFilesDir().getPath() + "/" + folder + "_default/skin/"
                    + skinName;

            // A null or empty default text is replaced by the skin_ott_default string resource.
            if (TextUtils.isEmpty(defaultText)) {
                defaultText = context.getString(R.string.skin_ott_default);
            }

            return new SkinConfig(this);
        }
    }
}
