/*
 * Keeps one public, mutable static int that any code may read or overwrite.
 */
package com.belbevio.muse.desktop.ui.video.layout.main;

public class ThunderKeyHolder {
    public static int key = -775;
}
