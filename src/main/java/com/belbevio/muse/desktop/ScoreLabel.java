/*
 * Plain holder of an index with a name and a text, both defaulting to empty strings.
 */
package com.belbevio.muse.desktop;

public class ScoreLabel {
    /**
     * 指示码
     */
    public int index;

    /**
     * 名称
     */
    public String name = "";

    /**
     * 文本
     */
    public String text = "";
}
