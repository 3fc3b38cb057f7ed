package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

/**
 * The audio effector (效果器) connected to the box: its channel (brand) and model.
 */
public class Effector {
    private String channel = "";
    private String model = "";

    public Effector() {
    }

    public Effector(String channel, String model) {
        this.channel = channel;
        this.model = model;
    }

    public String getChannel() {
        return channel;
    }

    public String getModel() {
        return model;
    }

    /**
     * Empty while no effector has reported its model.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(model);
    }
}
