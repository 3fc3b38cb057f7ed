package com.belbevio.muse.desktop;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the singer tabs (e.g. the mainland, Hong Kong/Taiwan, ... areas): its type and
 * the labels of its tabs as string resources.
 */
public class SingerTab {
    private final int type;
    private final List<Integer> labelResIds;

    public SingerTab(int type, List<Integer> labelResIds) {
        this.type = type;
        this.labelResIds = labelResIds == null ? new ArrayList<>() : labelResIds;
    }

    public int getType() {
        return type;
    }

    public List<Integer> getLabelResIds() {
        return labelResIds;
    }
}
