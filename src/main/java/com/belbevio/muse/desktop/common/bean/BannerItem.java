package com.belbevio.muse.desktop.common.bean;

/**
 * One home banner the user can switch on or off: its link (href), its title and whether it is
 * chosen.
 */
public class BannerItem {
    private final String href;
    private final String title;
    private boolean selected;

    public BannerItem(String href, String title, boolean selected) {
        this.href = href;
        this.title = title;
        this.selected = selected;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
