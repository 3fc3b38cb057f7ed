package com.belbevio.muse.desktop.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of an audio EQ command for the system shell service. Only passed through to it.
 */
public class AudioEQParams {
    /**
     * The preset type, "0" to "7", or "8" for the custom EQ.
     */
    public String type;
    /**
     * The boost of every band, lowest band first.
     */
    public List<Integer> boost_list = new ArrayList<>();

    public AudioEQParams(String type, List<Integer> boostList) {
        this.type = type;
        this.boost_list = boostList == null ? new ArrayList<>() : new ArrayList<>(boostList);
    }
}
