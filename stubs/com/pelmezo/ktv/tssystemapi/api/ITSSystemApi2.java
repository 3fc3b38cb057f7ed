/*
 * Stand-in for the box's system API (TS system service): the handle the service gives a bound
 * client. Its parts keep their state in the service's SharedPreferences ("tssystemapi").
 */
package com.pelmezo.ktv.tssystemapi.api;

import android.content.SharedPreferences;

import com.pelmezo.ktv.tssystemapi.audio.AudioApi;
import com.pelmezo.ktv.tssystemapi.disp.DisplayApi;

public class ITSSystemApi2 {
    private final MiscApi miscApi;
    private final DisplayApi displayApi;
    private final AudioApi audioApi;
    private final NetApi netApi;

    public ITSSystemApi2(SharedPreferences state) {
        miscApi = new MiscApi(state);
        displayApi = new DisplayApi(state);
        audioApi = new AudioApi(state);
        netApi = new NetApi(state);
    }

    public MiscApi getMiscApi() {
        return miscApi;
    }

    public DisplayApi getDisplayApi() {
        return displayApi;
    }

    public AudioApi getAudioApi() {
        return audioApi;
    }

    public NetApi getNetApi() {
        return netApi;
    }
}
