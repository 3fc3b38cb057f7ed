package com.belbevio.muse.desktop.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One light (or sound) scene of a play-control configuration: its id, its name and the song tags
 * it is used for.
 */
public class PlayCtrlItem {
    private String id;
    private String name;
    private List<String> tags = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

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
