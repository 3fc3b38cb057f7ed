/*
 * Exposes one static method, getTemplateFlag, which always returns 1.
 */
package com.belbevio.muse.desktop.feature.template;

public class TemplateStringDecoderV2 {

    public static int getTemplateFlag() {
        return 1;
    }
}
