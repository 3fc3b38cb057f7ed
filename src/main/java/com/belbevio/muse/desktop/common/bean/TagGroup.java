package com.belbevio.muse.desktop.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of song tags. The list can be changed in place.
 */
public class TagGroup {
    private List<String> tags = new ArrayList<>();

    /**
     * Never null.
     */
    public List<String> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }
}
