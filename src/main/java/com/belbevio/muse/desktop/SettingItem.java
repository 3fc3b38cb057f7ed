package com.belbevio.muse.desktop;

/**
 * One row of a settings page: a title (a string resource, or a text that replaces it), an
 * optional subtitle, and either a switch or a click action. Hidden rows stay in the page's list
 * but are not shown.
 */
public class SettingItem {
    /** Receives a click on the row. */
    public interface OnClickAction {
        void onClick(SettingItem item);
    }

    /** Receives the new state of the row's switch. */
    public interface OnToggleAction {
        void onToggle(SettingItem item, boolean checked);
    }

    private final String key;
    private final int titleResId;
    private String title;
    private String subtitle;
    private boolean visible = true;
    private final boolean switchable;
    private boolean checked;
    private OnClickAction clickAction;
    private OnToggleAction toggleAction;

    public SettingItem(String key, int titleResId, boolean switchable) {
        this.key = key;
        this.titleResId = titleResId;
        this.switchable = switchable;
    }

    /** The settings tree's name of the row. */
    public String getKey() {
        return key;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /** The text that replaces the title resource, or null. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSwitchable() {
        return switchable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClickAction(OnClickAction clickAction) {
        this.clickAction = clickAction;
    }

    public void setToggleAction(OnToggleAction toggleAction) {
        this.toggleAction = toggleAction;
    }

    /** A click: a switch row flips its state, any other row runs its click action. */
    public void performClick() {
        if (switchable) {
            checked = !checked;
            if (toggleAction != null) {
                toggleAction.onToggle(this, checked);
            }
        } else if (clickAction != null) {
            clickAction.onClick(this);
        }
    }
}
