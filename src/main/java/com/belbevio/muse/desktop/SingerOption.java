/*
 * Holds one singer filter choice: the area and gender values, plus the resource ids and resolved
 * text of their labels.
 */
package com.belbevio.muse.desktop;

import java.util.ArrayList;
import java.util.List;

public class SingerOption {
    private String areaValue = "";
    private String genderValue = "";
    private int areaLabelRes = 0;
    private int typeLabelRes = 0;
    private String areaLabel = "";
    private String typeLabel = "";

    public SingerOption(String areaValue, int areaLabelRes, String areaLabel, String genderValue, int typeLabelRes, String typeLabel) {
        this.areaValue = areaValue;
        this.areaLabelRes = areaLabelRes;
        this.areaLabel = areaLabel;
        this.genderValue = genderValue;
        this.typeLabelRes = typeLabelRes;
        this.typeLabel = typeLabel;
    }

    public String getAreaValue() {
        return areaValue;
    }

    public String getGenderValue() {
        return genderValue;
    }

    /**
     * Builds a new two-element list on each call, with the area label id first and the type label
     * id second. Changing the list doesn't affect this option.
     */
    public List<Integer> getLabelResIds() {
        List<Integer> resIds = new ArrayList<>();
        resIds.add(Integer.valueOf(areaLabelRes));
        resIds.add(Integer.valueOf(typeLabelRes));
        return resIds;
    }
}
