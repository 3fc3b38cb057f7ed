package com.belbevio.muse.desktop;

/**
 * One key of the on-screen keyboards. The text keyboards use the key code (for printable keys
 * the character it types), the label shown and the value; the word-limit keyboard names the
 * same fields code, text and extra text and adds a type (0 the "all" key, 2 the title, 3 a
 * number). selected marks a letter key that leads to a candidate.
 */
public class KeyItem {

    private int keyCode;
    private String label;
    private String value;
    private int type;
    private boolean selected;

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Same as getKeyCode. */
    public int getCode() {
        return keyCode;
    }

    public void setCode(int code) {
        this.keyCode = code;
    }

    /** Same as getLabel. */
    public String getText() {
        return label;
    }

    public void setText(String text) {
        this.label = text;
    }

    /** Same as getValue. */
    public String getExtraText() {
        return value;
    }
}
